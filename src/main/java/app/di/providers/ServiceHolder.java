/*
 * Holds an OkHttpClient in a public field that stays null until assigned.
 */
package app.di.providers;

import okhttp3.OkHttpClient;

public class ServiceHolder {
    public OkHttpClient session;
}
