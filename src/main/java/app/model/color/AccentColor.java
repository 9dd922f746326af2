/*
 * Contract for anything that supplies a single int colour through getColor.
 */
package app.model.color;

public interface AccentColor {
  int getColor();
}
