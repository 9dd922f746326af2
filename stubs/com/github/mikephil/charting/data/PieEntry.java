// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieEntry (no registry serves the
// library): one slice's value, as PieDataSetFactory builds it.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;

    public PieEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
