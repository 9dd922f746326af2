/*
 * Empty interface; the type alone marks the resolvers that ViewUtils stores.
 */
package platform.app.common.module.resource;

public interface ProfileIconResolver {
}
