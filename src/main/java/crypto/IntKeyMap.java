/*
 * Maps int keys to values by setting the id of one reused IntKey before each get or put; keys
 * lists every key that was put, duplicates included.
 */
package crypto;

import java.util.ArrayList;
import java.util.HashMap;

public class IntKeyMap<T> {
    ArrayList<Integer> keys = new ArrayList<>();
    private final HashMap<IntKey, T> map = new HashMap<>();
    private final IntKey k = new IntKey();

    public T get(int i) {
        k.id = i;
        T t = map.get(k);
        return t;
    }

    public void put(int i, T v) {
        k.id = i;
        map.put(k, v);
        keys.add(i);
    }
}
