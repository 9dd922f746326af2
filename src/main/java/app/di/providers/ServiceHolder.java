package app.di.providers;

import w2.y;

/**
 * Bare holder whose session field stays null until something assigns it.
 */
public class ServiceHolder {
    public y session;
}
