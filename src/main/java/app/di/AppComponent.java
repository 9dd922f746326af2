package app.di;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import app.core.common.data.injection.component.SyncComponentImpl;
import app.resources.ResourceProvider;
import app.sync2.MetricsProvider;

import app.auth.AuthProvider;
import app.data.user.UserRepository;
import app.di.components.SyncComponentBuilder;
import app.format.DpConverter;
import app.injection.Injector;
import app.injection.component.ViewSubcomponentImpl;
import app.injection.view.ViewComponent;
import app.resources.ContextResourceProvider;
import velrato.android.common.structure.presentation.keyboard.SoftKeyboardController;
import velrato.android.virtuagym.Virtuagym;
import w2.y;

/**
 * The application component, built on the root component it depends on. It is also what
 * app.ui.viewutils hands out as the application component, and it builds the activity and view
 * components.
 */
public class AppComponent extends SyncComponentBuilder implements Injector {
    public final SyncComponentBuilder parentComponent;
    public final SoftKeyboardController softKeyboardController;

    public AppComponent(SyncComponentBuilder parentComponent) {
        super(parentComponent.context);
        this.parentComponent = parentComponent;
        this.softKeyboardController = new SoftKeyboardController(parentComponent.context);
    }

    /** Ends the session: the repository that signs the user in and out. */
    public AuthProvider sessionHandler() {
        return new UserRepository(context);
    }

    /** Converts dp to pixels with the application's display metrics. */
    public DpConverter dimensionConverter() {
        DpConverter converter = new DpConverter();
        converter.resources = new ContextResourceProvider(context);
        return converter;
    }

    private y httpClient;

    /** The plain HTTP client for fetching a URL as it is, made once per component. */
    public synchronized y httpClient() {
        if (httpClient == null) {
            httpClient = new y();
        }
        return httpClient;
    }

    /** The app's database, opened by the Application at start. */
    public SQLiteDatabase database() {
        return Virtuagym.database.getWritableDatabase();
    }

    @Override
    public ViewComponent viewComponent(View view) {
        return new ViewSubcomponentImpl(this, null);
    }

    @Override
    public ActivityComponent activityComponent(FragmentActivity activity) {
        return new ActivityComponent(activity, this);
    }

    @Override
    public SyncComponentBuilder applicationComponent() {
        return this;
    }

    /** The sync plans the sync service runs. */
    public MetricsProvider metricsProvider() {
        return SyncComponentImpl.syncManager(this);
    }

    public Context context() {
        return context;
    }

    public Context applicationContext() {
        return context;
    }

    public ResourceProvider resourceProvider() {
        return new ContextResourceProvider(context);
    }
}
