/*
 * Shows a list dialog for choosing km or miles and reports the choice to a listener. The
 * constructor turns each unit in mUnits into its display string in the same order, so
 * onItemSelected maps a list position straight back to a unit. restoreSelection marks the unit
 * passed in at construction.
 */
package app.units.picker;

import android.content.Context;

import app.measure.DistanceUnit;
import app.core.base.ui.dialog.base.ListSelectionDialog;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DistanceUnitPicker extends ListSelectionDialog implements ListSelectionDialog.OnItemSelectedListener {

    /**
     * This order sets both the item texts and the selection indexes.
     */
    public final List<DistanceUnit> mUnits = Arrays.asList(
        DistanceUnit.KM,
        DistanceUnit.MILES
    );
    public final DistanceUnit mSelectedUnit;

    public final Context mContext;

    public final DistanceUnitListener mListener;

    public DistanceUnitPicker(Context context, DistanceUnit selectedUnit, DistanceUnitListener listener) {
        super(context);
        mContext = context;
        mListener = listener;

        setTitle(R.string.settings_label_option_distance_unit);
        ArrayList<String> distanceUnitTexts = new ArrayList<>();
        for (DistanceUnit distUnit : mUnits) {
            distanceUnitTexts.add(mContext.getString(distUnit.getNameResId()));
        }
        items = distanceUnitTexts;
        // Routes the dialog's item clicks back to onItemSelected on this object.
        onItemSelectedListener = DistanceUnitPicker.this;
        mSelectedUnit = selectedUnit;
    }

    @Override
    public void onItemSelected(int position) {
        // A position of 1 selects MILES.
        mListener.select(mUnits.get(position));
    }

    public interface DistanceUnitListener {
        void select(DistanceUnit unit);
    }

    @Override
    public void restoreSelection() {
        super.restoreSelection();
        // A selected unit that is not in mUnits, or a null unit, gives index -1.
        setSelectedIndex(mUnits.indexOf(mSelectedUnit));
    }
}
