package app.di;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.auth.AuthProvider;
import app.data.user.UserRepository;
import app.di.components.SyncComponentBuilder;
import app.format.DpConverter;
import app.injection.Injector;
import app.injection.component.ViewSubcomponentImpl;
import app.injection.view.ViewComponent;
import app.model.color.ClubColor;
import app.model.color.GoalColor;
import app.resources.ContextResourceProvider;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.presentation.keyboard.SoftKeyboardController;
import velrato.android.virtuagym.Virtuagym;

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

    /** The club's primary colour, for goal visuals. */
    public GoalColor goalColor() {
        return () -> BaseApplication.getPrimaryColor(context);
    }

    /** The club's primary colour, for club visuals. */
    public ClubColor clubColor() {
        return () -> BaseApplication.getPrimaryColor(context);
    }

    public ClubColor primaryColor() {
        return clubColor();
    }
}
