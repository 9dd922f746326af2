/*
 * Moshi fills it from one bodyMetrics element; a missing value key leaves the primitive at 0.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

/**
 * One body metric value of a /qrcontent/json/ code.
 */
public class QrCodeContentBodyMetricJsonModel {
    public String type;
    public float value;
    public String unit;
}
