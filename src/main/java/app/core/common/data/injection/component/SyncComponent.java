/*
 * Exposes the signed-in user profile to the sync service.
 */
package app.core.common.data.injection.component;

import user.profile.UserProfile;

/**
 * What the sync service takes from its component.
 */
public interface SyncComponent {
    UserProfile userProfile();
}
