/*
 * Declares an empty final class with no fields or methods of its own.
 */
package crypto;

public final class GamesPlaceholder {
}
