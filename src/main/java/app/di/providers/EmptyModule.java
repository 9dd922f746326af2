/*
 * Declares no members, so instances carry neither state nor behavior.
 */
package app.di.providers;

public class EmptyModule {
}
