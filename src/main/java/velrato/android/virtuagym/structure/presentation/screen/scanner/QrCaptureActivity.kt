/*
 * Turns a scanned code's text into an action. onCreate wires its collaborators from the app
 * component, then either shows an error for a missing extra or validates the text on a main-thread
 * coroutine. handleScanResult branches on the KIND constants, and every branch but the import
 * finishes the activity at once. The import runs as an Rx subscription held in subscriptions, and
 * onDestroy clears it and cancels the coroutine scope, so neither calls back into a destroyed
 * screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import app.android.common.structure.data.api.ApiClient
import app.core.main.structure.presentation.screen.scanner.QrContentImporter
import app.core.main.structure.presentation.screen.scanner.validateQrCode
import app.db.activitydef.ActivityDefinitionRepository
import app.di.ActivityComponent
import app.di.ComponentProvider
import app.network.api.ApiServices
import app.plan.definition.PlanDefinitionQueries
import app.plan.sync.Logger
import app.scanner.neohealth.NeoHealthScaleQrHandler
import app.scanner.neohealth.ScaleQrDependencies
import com.squareup.moshi.Moshi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import platform.app.common.BaseApplication
import rx.subscriptions.CompositeSubscription
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrContentJsonModel

/**
 * The QR scanner. The camera is a device this build has no part of: the scanned text is handed
 * in as EXTRA_SCAN_RESULT, then checked (validateQrCode) and dispatched by its kind.
 */
class QrCaptureActivity : BaseActivity() {

    /** The API the parser reads stored QR content from, made on first use. */
    class RetrofitApiClient(context: Context) {
        /**
         * Kotlin's lazy builds the ApiServices only when apiService.value is first read, and by
         * default it is synchronized, so every later read gets that same client.
         */
        val apiService: Lazy<ApiClient> = lazy {
            ApiServices(context, BaseApplication.AppContext.getApiBaseUrl(), null).apiClient
        }
    }

    /**
     * These four are assigned in onCreate from the app and activity components; being lateinit,
     * reading one before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitApiClient: RetrofitApiClient
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository
    lateinit var planDefinitionRepository: PlanDefinitionQueries
    lateinit var navigator: Navigator
    private lateinit var component: ActivityComponent
    val subscriptions = CompositeSubscription()
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_capture)
        val appComponent = ComponentProvider.getComponent(this)
        component = appComponent.activityComponent(this)
        retrofitApiClient = RetrofitApiClient(applicationContext)
        activityDefinitionRepository = appComponent.activityDefinitionRepository()
        planDefinitionRepository = appComponent.planDefinitionQueries()
        navigator = component.navigator
        val content = intent.getStringExtra(EXTRA_SCAN_RESULT)
        // With no scanned text the error message stays on screen, the activity remains open and
        // nothing is validated.
        if (content == null) {
            showError(R.string.unrecognized_qr_code)
            return
        }
        scope.launch { validateQrCode(content) }
    }

    override fun onDestroy() {
        subscriptions.clear()
        scope.cancel()
        super.onDestroy()
    }

    fun showError(messageId: Int) {
        findViewById<TextView>(R.id.qr_capture_message).setText(messageId)
    }

    /**
     * Acts on a known code: an activity definition (1) or plan (2) by remote id goes back to the
     * caller, an lfconnect (3) or deep link (4) is opened, a scale measurement (5) is saved and
     * QR content (6) is imported.
     */
    fun handleScanResult(value: String, kind: Int) {
        when (kind) {
            KIND_ACTIVITY, KIND_PLAN -> {
                // value must be a decimal whole number, since toLong() throws
                // NumberFormatException otherwise; for example "120" with kind 2 gives the caller
                // RESULT_KIND 2 and RESULT_REMOTE_ID 120L.
                setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_KIND, kind).putExtra(RESULT_REMOTE_ID, value.toLong()))
                finish()
            }
            KIND_LFCONNECT, KIND_DEEPLINK -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(value))
                // resolveActivity returns null when no installed activity handles the URI; then
                // nothing is started, yet the activity still finishes.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
                finish()
            }
            KIND_SCALE -> {
                NeoHealthScaleQrHandler(ScaleQrDependencies(component)).invoke(value)
                finish()
            }
            // Only this branch can leave the activity open, on a parse or import failure; a kind
            // outside 1 to 6 matches no branch and does nothing.
            KIND_CONTENT -> importContent(value)
        }
    }

    private fun importContent(json: String) {
        val model = try {
            // Moshi's reflective adapter fills the public fields of QrContentJsonModel; malformed
            // JSON throws and is caught below, and a literal null yields null, so both paths reach
            // the same error.
            Moshi.Builder().build().adapter(QrContentJsonModel::class.java).fromJson(json)
        } catch (e: Exception) {
            null
        }
        if (model == null) {
            showError(R.string.unrecognized_qr_code)
            return
        }
        val importer: QrContentImporter = component.qrContentImporter()
        // On success the counts go into the message, RESULT_OK is set without data and the
        // activity finishes; on error the failure is logged and the generic error shown, leaving
        // the screen open.
        subscriptions.add(importer.importContent(model).subscribe({ result ->
            findViewById<TextView>(R.id.qr_capture_message).text =
                    getString(R.string.qr_content_imported, result.activityCount, result.bodyMetricCount)
            setResult(Activity.RESULT_OK)
            finish()
        }, { error ->
            Logger.logException(error)
            showError(R.string.unrecognized_qr_code)
        }))
    }

    companion object {
        const val EXTRA_SCAN_RESULT = "extra_scan_result"
        const val RESULT_KIND = "result_kind"
        const val RESULT_REMOTE_ID = "result_remote_id"
        const val KIND_ACTIVITY = 1
        const val KIND_PLAN = 2
        const val KIND_LFCONNECT = 3
        const val KIND_DEEPLINK = 4
        const val KIND_SCALE = 5
        const val KIND_CONTENT = 6
    }
}
