/*
 * Lists the two units an Energy value can carry, KCAL and KJ.
 */
package app.measure;

public enum EnergyUnit {
    KCAL,
    KJ
}
