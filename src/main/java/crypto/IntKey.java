/*
 * Mutable int wrapper used as a hash key; its equality and hash depend on id alone.
 */
package crypto;

class IntKey {
    int id;

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof IntKey){
            return ((IntKey) obj).id == id;
        }
        return false;
    }
}
