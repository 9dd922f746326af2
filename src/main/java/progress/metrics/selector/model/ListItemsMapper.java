/*
 * Maps a freshly loaded definition list onto display rows, matching each definition by key against
 * the given items so an existing row keeps its checked flag across a reload. The output follows
 * the definitions' order.
 */
package progress.metrics.selector.model;

import java.util.ArrayList;
import java.util.List;

import common.presentation.adapter.ListItem;
import rx.functions.Func1;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * Turns found definitions into rows, reusing the row a definition already has among the given
 * items so it keeps its checked state.
 */
public class ListItemsMapper<T, R> implements Func1<List<BodyMetricDefinition>, List<ListItem>> {
    public final List<ListItem> items;

    public ListItemsMapper(List<ListItem> items) {
        this.items = items;
    }

    @Override
    public List<ListItem> call(List<BodyMetricDefinition> definitions) {
        List<ListItem> results = new ArrayList<>();
        for (BodyMetricDefinition definition : definitions) {
            BodyMetricsListItem found = null;
            // This is a linear scan for each definition, so n definitions against m items cost up
            // to n×m key compares. The first matching row wins, and header or divider rows are
            // skipped by the instanceof test.
            for (ListItem item : items) {
                if (item instanceof BodyMetricsListItem && ((BodyMetricsListItem) item).definition.key.equals(definition.key)) {
                    found = (BodyMetricsListItem) item;
                    break;
                }
            }
            // An unmatched definition gets a new unchecked row, and so does every definition when
            // items is empty.
            results.add(found != null ? found : new BodyMetricsListItem(definition, false));
        }
        return results;
    }
}
