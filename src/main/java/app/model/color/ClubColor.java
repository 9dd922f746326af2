/*
 * Marker subtype of AccentColor for club colours, adding no methods.
 */
package app.model.color;

public interface ClubColor extends AccentColor {
}
