/*
 * Fetches the input method system service straight from the module's Context on each get(), unlike
 * the connectivity and Wi-Fi factories, which go through the application context first; the cast
 * assumes the service type, and a null result becomes a NullPointerException.
 */
package app.di.providers;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Preconditions;

public final class InputMethodManagerFactory implements javax.inject.Provider {
    public final ApplicationModule module;

    public InputMethodManagerFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override // javax.inject.Provider
    public Object get() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.module.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Preconditions.checkNotNull(inputMethodManager, "Cannot return null from a non-@Nullable @Provides method");
        return inputMethodManager;
    }
}
