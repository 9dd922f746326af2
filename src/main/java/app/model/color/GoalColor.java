/*
 * Marker subtype of AccentColor for goal colours, adding no methods.
 */
package app.model.color;

public interface GoalColor extends AccentColor {
}
