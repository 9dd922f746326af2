/*
 * Two constants whose ordinals follow declaration order: GO is 0 and ONE is 1.
 */
package app.session.flavor.mode;

/**
 * The screen set a factory belongs to: GO for the standard screens, ONE for the alternate ones.
 */
public enum Mode {
    GO,
    ONE
}
