/*
 * Empty final class with no fields or methods.
 */
package app.devsettings.model;

public final class DevSettingsPlaceholder {

}
