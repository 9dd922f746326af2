/*
 * Adds no members; it only inherits ActivityComponentProvider's contract under this name.
 */
package platform.app.external.component.contract;

import app.injection.provider.ActivityComponentProvider;

public interface SecondaryComponent extends ActivityComponentProvider {
}
