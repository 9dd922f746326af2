/*
 * One-argument function object that hands each list of graph entries to the presenter's
 * updateGraphStats and returns Unit.
 */
package app.heartrate.graph;

import app.common.graph.entry.GraphEntry;

import java.util.List;

import y1.Unit;
import y1.v.b.Function1;
import y1.v.c.Lambda;

public final class GraphEntriesConsumer extends Lambda implements Function1<List<? extends GraphEntry>, Unit> {
    public final HeartRatePresenter presenter;

    @Override
    public Unit invoke(List<? extends GraphEntry> graphEntries) {
        HeartRatePresenter presenter = this.presenter;
        // The cast changes only the static type; the same list instance reaches the presenter.
        presenter.updateGraphStats((List<GraphEntry>) graphEntries);
        return Unit.INSTANCE;
    }

    public GraphEntriesConsumer(HeartRatePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
