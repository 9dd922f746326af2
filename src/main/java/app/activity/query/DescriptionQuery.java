/*
 * Builds a query for every description row whose activity id equals the given id. It runs the
 * query as an RxJava Single and maps the resulting cursor to a list of ActivityDescription
 * objects. The injected DescriptionMapper converts each row.
 */
package app.activity.query;

import app.android.activity.domain.model.description.ActivityDescription;
import app.database.query.CursorListMapper;
import app.database.query.QueryBuilder;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;

import app.util.helpers.CommonHelpers;

public final class DescriptionQuery {

    /**
     * Must be injected before queryDescriptions runs, because it is handed to the list mapper
     * there.
     */
    @Inject
    public DescriptionMapper mapper;

    @NotNull
    public final Single<List<ActivityDescription>> queryDescriptions(long activityId) {
        QueryBuilder queryBuilder = CommonHelpers.newRequestBuilder();
        queryBuilder.addList("FROM", new String[]{DescriptionTable.TABLE});
        queryBuilder.addComparison("WHERE", DescriptionTable.ACTIVITY_ID);
        // Supplies the value compared against ACTIVITY_ID in the condition added on the line
        // above.
        queryBuilder.whereEquals(activityId);
        QueryBuilder.SqlQuery query = queryBuilder.build();
        Single<List<ActivityDescription>> descriptions =
                CommonHelpers.buildSingleFromDetails(query).map(new CursorListMapper<>(mapper));
        return descriptions;
    }
}
