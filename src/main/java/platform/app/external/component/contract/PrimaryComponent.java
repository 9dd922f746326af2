/*
 * Adds no members; it only inherits ViewComponentProvider's contract under this name.
 */
package platform.app.external.component.contract;

import app.injection.provider.ViewComponentProvider;

public interface PrimaryComponent extends ViewComponentProvider {
}
