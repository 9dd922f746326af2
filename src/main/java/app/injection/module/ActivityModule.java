package app.injection.module;

/** Module of the activity-scoped components. */
public class ActivityModule {
}
