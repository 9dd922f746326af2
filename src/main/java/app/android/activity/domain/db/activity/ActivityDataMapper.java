package app.android.activity.domain.db.activity;

/**
 * Writer of activity rows that PlanDefinitionWriter is handed; it calls no member of it.
 */
public class ActivityDataMapper {
}
