/*
 * Runs a metric-name search each time the search text changes. It builds an SQL query over the
 * body metric definition table, sends it to the interactor's repository, and subscribes
 * SearchResultAction to the results. The presenter's interactor, its view, the view's current
 * items and the interactor's repository must all be present, and they are checked in that order.
 * The first one that is missing throws before any query runs. Each resulting subscription is added
 * to the presenter's subscriptions.
 */
package progress.metrics.selector.adapter;

import android.database.DatabaseUtils;

import app.database.query.QueryBuilder;
import app.util.helpers.CommonHelpers;
import i.a.d.d.b.h.bodymetric.BodyMetricDefSchema;
import common.extensions.ViewUtils;
import data.bodymetric.definition.BodyMetricDefinitionRepository;
import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.common.structure.presentation.widget.search.SearchBar;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import progress.metrics.selector.model.BodyMetricsInteractor;
import progress.metrics.selector.model.ListItemsMapper;
import progress.metrics.selector.presenter.BodyMetricsPresenter;
import progress.metrics.selector.presenter.SearchResultAction;
import z2.r;

import java.util.List;

public final class SearchQueryListener implements SearchBar.OnQueryTextChangedListener {

    public final ProgressMetricsSelectorActivity activity;

    public SearchQueryListener(ProgressMetricsSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryTextChanged(String query) {
        BodyMetricsPresenter presenter = this.activity.getPresenter();
        BodyMetricsInteractor bodyMetricsInteractor = presenter.interactor;
        // Stays null when the query is null, which later becomes the match-everything condition.
        String str2 = null;
        if (bodyMetricsInteractor != null) {
            BodyMetricsPresenter.BodyMetricsView bodyMetricsView = presenter.view;
            if (bodyMetricsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            } else {
                List items = bodyMetricsView.getItems();
                if (items != null) {
                    BodyMetricDefinitionRepository bodyMetricDefinitionRepository = bodyMetricsInteractor.repository;
                    if (bodyMetricDefinitionRepository != null) {
                        if (query != null) {
                            // The trimmed text is wrapped in % on both sides for a substring
                            // match. DatabaseUtils.sqlEscapeString then quotes it and doubles any
                            // single quote. For example, query "  arm " becomes '%arm%', giving
                            // the condition <name column> LIKE '%arm%'. A query of o'b gives
                            // '%o''b%'.
                            String sqlEscapeString = DatabaseUtils.sqlEscapeString(CommonHelpers.newBuilderChar('%').append(StringsKt.trim((CharSequence) query).toString()).append('%').toString());
                            StringBuilder sb = new StringBuilder();
                            String str3 = BodyMetricDefSchema.nameColumn;
                            sb.append(str3);
                            sb.append(" LIKE ");
                            sb.append(sqlEscapeString);
                            str2 = sb.toString();
                        }
                        if (str2 == null) {
                            // WHERE 1 is true for every row, so a null query lists all
                            // definitions.
                            str2 = "1";
                        }
                        // Assembles FROM the body metric table, WHERE the condition above, and
                        // ORDER BY the ord column ascending, so results come back in that column's
                        // order.
                        QueryBuilder newRequestBuilder = CommonHelpers.newRequestBuilder();
                        String[] strArr = new String[1];
                        strArr[0] = BodyMetricDefSchema.bodyMetricTable;
                        newRequestBuilder.addList("FROM", strArr);
                        newRequestBuilder.addComparison("WHERE", str2);
                        String[] strArr2 = new String[1];
                        StringBuilder sb2 = new StringBuilder();
                        String str4 = BodyMetricDefSchema.ordColumn;
                        sb2.append(str4);
                        sb2.append(" ASC");
                        strArr2[0] = sb2.toString();
                        newRequestBuilder.addList("ORDER BY", strArr2);
                        QueryBuilder.SqlQuery build = newRequestBuilder.build();
                        Intrinsics.checkExpressionValueIsNotNull(build, "sqlQuery");
                        // The view's items as they are at this moment are given to a
                        // ListItemsMapper, which is applied to the repository's query result.
                        z2.j observable = bodyMetricDefinitionRepository.query(build).d(new ListItemsMapper<>(items));
                        Intrinsics.checkExpressionValueIsNotNull(observable, "syveVioDefinitionRepo\u2026results\n                }");
                        // SearchResultAction receives the presenter and the raw, untrimmed query,
                        // not the trimmed text used in the condition.
                        r subscription = ViewUtils.subscribe(ViewUtils.applySchedulers(observable), new SearchResultAction(presenter, query));
                        presenter.subscriptions.a(subscription);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("syveVioDefinitionRepository");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(null, "items");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bodyMetricsInteractor");
            throw null;
        }
    }
}
