/*
 * Shows a list dialog for choosing kg or lbs and passes the choice to a listener. The constructor
 * builds the display strings in mUnits order, so onItemSelected turns a list position back into a
 * unit. restoreSelection marks the unit given at construction.
 */
package app.units.picker;

import android.content.Context;

import app.measure.WeightUnit;
import app.core.base.ui.dialog.base.ListSelectionDialog;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeightUnitPicker extends ListSelectionDialog implements ListSelectionDialog.OnItemSelectedListener {

    /**
     * This order sets both the item texts and the selection indexes.
     */
    public final List<WeightUnit> mUnits = Arrays.asList(
        WeightUnit.KG,
        WeightUnit.LBS
    );
    public final WeightUnit mSelectedUnit;

    public final Context mContext;

    public final WeightUnitListener mListener;

    public WeightUnitPicker(Context context, WeightUnit selectedUnit, WeightUnitListener listener) {
        super(context);
        mContext = context;
        mListener = listener;

        setTitle(R.string.settings_label_option_weight_unit);
        ArrayList<String> weightUnitTexts = new ArrayList<>();
        for (WeightUnit weightUnit : mUnits) {
            weightUnitTexts.add(mContext.getString(weightUnit.getNameResId()));
        }
        items = weightUnitTexts;
        // Routes the dialog's item clicks back to onItemSelected on this object.
        onItemSelectedListener = WeightUnitPicker.this;
        mSelectedUnit = selectedUnit;
    }

    @Override
    public void onItemSelected(int position) {
        // A position of 0 selects KG.
        mListener.select(mUnits.get(position));
    }

    public interface WeightUnitListener {
        void select(WeightUnit unit);
    }

    @Override
    public void restoreSelection() {
        super.restoreSelection();
        // A unit that is missing from mUnits, or a null unit, gives index -1.
        setSelectedIndex(mUnits.indexOf(mSelectedUnit));
    }
}
