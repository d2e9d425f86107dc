/*
 * Empty package-private class with no members.
 */
package crypto;

class Placeholder2 {

}
