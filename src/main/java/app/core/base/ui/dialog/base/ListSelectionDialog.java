/*
 * Builds its single-choice ListView in onCreate from items, marks the stored selection on each
 * onStart, and on a tap reports the position, then dismisses.
 */
package app.core.base.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of options of which one is marked. Tapping an option reports its position to the
 * listener and closes the dialog.
 */
public class ListSelectionDialog extends Dialog {
    /**
     * Fill before the dialog is first shown, because onCreate hands this list to the adapter.
     */
    public List<String> items = new ArrayList<>();
    public OnItemSelectedListener onItemSelectedListener;
    private ListView listView;
    /**
     * -1 means nothing is marked.
     */
    private int selectedIndex = -1;

    public ListSelectionDialog(Context context) {
        super(context);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            }
            dismiss();
        });
        setContentView(listView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so a reopened dialog marks the stored index again.
        restoreSelection();
    }

    /** Marks the option chosen before; subclasses say which one. */
    public void restoreSelection() {
        setSelectedIndex(selectedIndex);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Before onCreate the index is only stored, and it is marked at onStart; a negative index
        // marks no row.
        if (listView != null && index >= 0) {
            listView.setItemChecked(index, true);
        }
    }
}
