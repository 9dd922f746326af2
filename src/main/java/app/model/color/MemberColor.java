/*
 * Marker subtype of AccentColor for member colours, adding no methods.
 */
package app.model.color;

public interface MemberColor extends AccentColor {
}
