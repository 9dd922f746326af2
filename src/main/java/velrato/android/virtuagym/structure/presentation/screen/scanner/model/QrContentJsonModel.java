/*
 * QrCaptureActivity parses a scanned code into this with Moshi; a list whose key is missing stays
 * null rather than empty.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import java.util.List;

/**
 * The content of a /qrcontent/json/ code: activities to plan and body metric values to store.
 */
public class QrContentJsonModel {
    public List<QrCodeContentActivityJsonModel> activities;
    public List<QrCodeContentBodyMetricJsonModel> bodyMetrics;
}
