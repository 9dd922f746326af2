/*
 * Sets up the application process: the constructor fixes the preferences file and the static app
 * configuration, attachBaseContext enables multidex, and onCreate runs startup in order. That
 * order is crash reporting, base initialisation, the shared database, component implementations,
 * then the dependency component that needs them. Notification channel creation, a remote config
 * fetch and three static assignments follow. The two static helpers, createNotificationChannels
 * and styleActionBar, are called from outside the lifecycle methods as well as from onCreate.
 */
package velrato.android.virtuagym;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;

import androidx.appcompat.app.ActionBar;
import androidx.multidex.MultiDex;

import platform.app.common.AppFlags;
import platform.app.common.BaseApplication;
import platform.app.common.module.feature.notification.NotificationChannels;
import platform.app.common.module.feature.profile.ViewUtils;
import app.pro.dialog.ProComponentFactory;
import app.remoteconfig.RemoteConfigListener;
import app.remoteconfig.RemoteConfigProvider;
import platform.app.common.module.resource.ProfileIconResolver;
import app.rx.ErrorLogger;
import platform.app.core.AppConfig;
import app.di.AppComponent;
import app.di.ComponentProvider;
import client.database.ClientDatabaseHelper;
import platform.app.external.component.contract.PrimaryComponent;
import platform.app.external.component.contract.SecondaryComponent;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

import dagger.internal.Preconditions;

import z2.j;
import z2.p;
import z2.x.h;
import z2.x.i_2;
import z2.x.t;

public class Virtuagym extends BaseApplication {

    public Virtuagym() {
        // The preferences file name and a second string are handed to BaseApplication before any
        // other setup runs.
        super("VirtuaGym.prefs", "PREFS_SECRET_PLACEHOLDER");

        // These static flags are set in the constructor, so they already hold when the base
        // class's onCreate and any later code read them.
        AppFlags.enabled = false;

        AppConfig.appName = "cma";
        AppConfig.debugMode = true;
        AppConfig.versionCode = 16070;
    }

    /**
     * Notification channels can only be created from version
     * Build.VERSION_CODES.O upwards.
     */
    public static void createNotificationChannels(Virtuagym virtuagym) {
        // All channels are collected first and registered with a single createNotificationChannels
        // call at the end. Android keeps a channel's importance once it exists on a device, so
        // changing these constants does not alter channels already created.
        ArrayList<NotificationChannel> channels = new ArrayList<>();

        // IMPORTANCE_MIN together with disabled lights and vibration keeps synchronisation notices
        // silent and out of the way.
        NotificationChannel virtuagymSynchronisation = new NotificationChannel(
                "virtuagym_synchronisation",
                "Virtuagym - Synchronisation",
                NotificationManager.IMPORTANCE_MIN
        );
        virtuagymSynchronisation.enableLights(false);
        virtuagymSynchronisation.enableVibration(false);
        channels.add(virtuagymSynchronisation);

        NotificationChannel virtuagymPushNotifications = new NotificationChannel(
                "virtuagym_push_notifications",
                "Virtuagym - Push Notifications",
                NotificationManager.IMPORTANCE_LOW
        );
        virtuagymPushNotifications.enableLights(false);
        virtuagymPushNotifications.enableVibration(true);
        channels.add(virtuagymPushNotifications);

        NotificationChannel virtuagymNeoHealthGoReminders= new NotificationChannel(
                "virtuagym_neo_health_go_reminders",
                "Virtuagym - Neo Health Go",
                NotificationManager.IMPORTANCE_LOW
        );
        virtuagymNeoHealthGoReminders.enableLights(false);
        virtuagymNeoHealthGoReminders.enableVibration(false);
        channels.add(virtuagymNeoHealthGoReminders);

        // The ids for this channel and the class reminder come from NotificationChannels, so code
        // posting with the same enum value lands in these channels.
        NotificationChannel workoutReminder = new NotificationChannel(
                NotificationChannels.WORKOUT.getNotificationChannel(),
                "Virtuagym - Workout Reminder",
                NotificationManager.IMPORTANCE_LOW
        );
        workoutReminder.enableLights(false);
        workoutReminder.enableVibration(true);
        channels.add(workoutReminder);

        // This is the only channel with IMPORTANCE_HIGH and lights enabled, so event reminders are
        // the most prominent notifications.
        NotificationChannel classReminder = new NotificationChannel(
                NotificationChannels.CLASS_REMINDER.getNotificationChannel(),
                "Virtuagym - Event Reminder",
                NotificationManager.IMPORTANCE_HIGH
        );
        classReminder.enableLights(true);
        classReminder.enableVibration(true);
        channels.add(classReminder);

        // The service is looked up through the application context, so the call does not depend on
        // any activity.
        NotificationManager notificationManager = (NotificationManager) virtuagym.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannels(channels);
    }

    /**
     * Applies the default action bar style to the given {@code actionBar}.
     * @param actionBar The {@code support.ActionBar} to apply the styles to.
     * @param context Will be the {@code Activity} which holds the given
     *                {@code actionBar}, used for resolving style information.
     */
    public static void styleActionBar(final ActionBar actionBar, final Context context) {
        // The primary color is resolved against the passed context, so it follows that activity's
        // theme.
        actionBar.setBackgroundDrawable(new ColorDrawable(BaseApplication.getPrimaryColor(context)));

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing multidex here, before onCreate, makes classes in secondary dex files loadable
        // for the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Crash reporting is set up before super.onCreate, so failures during base initialisation
        // can already be captured.
        final com.crashlytics.android.Crashlytics crashlyticsKit = new com.crashlytics.android.Crashlytics.Builder()
                .core(new com.crashlytics.android.core.CrashlyticsCore.Builder()
                        .disabled(false)
                        .build()
                )
                .build();
        io.fabric.sdk.android.Fabric.with(this, crashlyticsKit);

        super.onCreate();

        instance = this;
        MultiDex.install(this);

        // The helper is stored in the static database field, and its writable database is
        // requested immediately, during startup.
        Virtuagym.database = new ClientDatabaseHelper(getBaseContext(), "virtuagym.db");
        Virtuagym.database.getWritableDatabase();

        // These implementations must be assigned before any component resolving
        // them is requested.
        ViewUtils.iconResolver = new ProfileIconResolver() {};
        ProComponentFactory.secondaryComponent = new ActivityComponentProviderImpl();
        ProComponentFactory.primaryComponent = new ViewComponentProviderImpl();

        AppComponent component = (AppComponent) ComponentProvider.getComponent(this);

        // The check throws with this message if the required dependency is null, which stops
        // startup at this point.
        Preconditions.checkNotNull(component.parentComponent.requiredDependency(), "Cannot return null from a non-@Nullable component method");

        // The version check sits inside the callback because NotificationChannel exists only from
        // Android O. Older devices skip channel creation but still reach the final call.
        j.f createNotificationsChannelFunction = new j.f() {
            @Override
            public void call(Object subscriber) {
                p innerSubscriber = (p) subscriber;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Virtuagym.createNotificationChannels(Virtuagym.this);
                }

                innerSubscriber.b(0);
            }
        };
        (new j<>(createNotificationsChannelFunction)).l(Schedulers.io()).k(z2.t.e.a, new ErrorLogger());


        // Remote config values are fetched and activated once per start.
        final x0.f.c.p.e remoteConfig = new RemoteConfigProvider().initRemoteConfig();
        final RemoteConfigListener<Void> remoteConfigListener = new RemoteConfigListener<>(remoteConfig);
        remoteConfig.fetch().e(Runnable::run, task -> {
            // The fetch task is passed to the listener built on the same remote config instance
            // and then returned unchanged.
            remoteConfigListener.a(task);
            return task;
        });

        t.b = new h();
        t.c = new i_2();
        t.d = new z2.x.j();
    }

    /**
     * This field stays null until onCreate runs, so anything reading it earlier sees null.
     */
    public static ClientDatabaseHelper database;

    /**
     * These have no members of their own. onCreate assigns them to ProComponentFactory before the
     * app component is requested.
     */
    public static class ActivityComponentProviderImpl implements SecondaryComponent {
    }

    public static class ViewComponentProviderImpl implements PrimaryComponent {
    }

}
