// Stand-in for com.google.android.gms.fitness.data.DataType (Google Play services, not served by any registry: plain stand-in), with the obfuscated constant names the tree reads: t = TYPE_WEIGHT, u = TYPE_HEIGHT. The x0.f.a.d Fit stand-in takes them as plain objects.
package com.google.android.gms.fitness.data;

public final class DataType {
    /** TYPE_WEIGHT. */
    public static final DataType t = new DataType("com.google.weight");
    /** TYPE_HEIGHT. */
    public static final DataType u = new DataType("com.google.height");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
