/*
 * A test of StreamItemClickListener on a StreamItemViewHolder that wraps a bare TextView, wired to
 * a fresh ItemToggleBus and to the shared StreamItemDetailBus. One events list records, in order,
 * what each bus emits, so the final assertion checks both what happened and in what order.
 */
package app.community;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.modules.fitness.structure.presentation.screen.stream.detail.StreamItemDetailBus;
import app.modules.fitness.structure.presentation.screen.stream.detail.model.StreamItem;
import app.modules.fitness.structure.presentation.screen.stream.detail.view.bus.ItemToggleBus;
import app.modules.fitness.structure.presentation.screen.stream.detail.view.holder.StreamItemViewHolder;
import unnamed.StreamItemClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StreamItemClickTest {

    @Test
    public void aClickPostsTheIdAndTheToggleSelectsThenDeselects() {
        ItemToggleBus toggles = new ItemToggleBus();
        StreamItemViewHolder holder = new StreamItemViewHolder(new TextView(RuntimeEnvironment.getApplication()), new StreamItemViewHolder.Owner(toggles));
        // The holder has to post to the same shared bus the test subscribes to below.
        holder.bus = StreamItemDetailBus.shared;
        holder.item = new StreamItem();
        holder.item.id = 42;
        List<Object> events = new ArrayList<>();
        // The subscriptions are made before any click, since only events emitted after this point
        // are recorded.
        StreamItemDetailBus.shared.itemClicks.getObservable().subscribe(events::add);
        toggles.getSelected().subscribe(item -> events.add("selected " + item.count));
        toggles.getDeselected().subscribe(item -> events.add("deselected " + item.count));

        // A listener built with 0 posts the item's id, 42, on the detail bus.
        new StreamItemClickListener(0, holder).onClick(holder.itemView);
        // A listener built with 2 toggles the item: this first toggle marks it selected, activates
        // the view and emits a selected item with count 1.
        new StreamItemClickListener(2, holder).onClick(holder.itemView);
        assertTrue(holder.item.selected);
        assertTrue(holder.itemView.isActivated());
        // The same toggle again deselects it, sets the text to "0" and emits a deselected item
        // with count 0.
        new StreamItemClickListener(2, holder).onClick(holder.itemView);

        assertFalse(holder.item.selected);
        assertEquals("0", ((TextView) holder.itemView).getText().toString());
        assertEquals(List.of(42, "selected 1", "deselected 0"), events);
    }
}
