/*
 * Final class with no fields, methods or declared constructors.
 */
package crypto;

public final class EmptyMarker
{
}
