/*
 * Final class with no fields or methods, so its instances carry no state.
 */
package app.misc;

public final class EmptyHolder extends Object {
}
