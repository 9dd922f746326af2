package app.core.main.structure.presentation.screen.scanner.result

/**
 * What a QR content import stored: the numbers of activities and body metric values, and the
 * first body metric type it met (null when none).
 */
data class ImportResult(val activityCount: Int, val bodyMetricCount: Int, val bodyMetricType: String?)
