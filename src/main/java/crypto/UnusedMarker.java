/*
 * Declares an empty package-private class with no members.
 */
package crypto;

class UnusedMarker {
}
