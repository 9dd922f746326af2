/*
 * Empty marker type implemented by the activity subcomponent.
 */
package app.injection.component;

public interface ActivitySubcomponent {
}
