/*
 * Tests QR scanning by passing a code through the app navigator's qr_scanner route from a bare
 * activity. The capture activity is then built from the intent that route recorded. Before each
 * test a local server starts, and the preferences get user id 7, weight 80 and the server address.
 * Results are checked by counting rows in the app's activity and body metric tables, or through
 * the started intent and the on-screen message. Scans complete off the main thread, so waitFor
 * idles the main looper until the screen finishes or shows text. parserRules calls
 * QrCodeParser.parse directly.
 */
package app.scanner

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.activitydefinition.ActivityDefinition
import app.activitydefinition.ActivityDefinitionMapper
import app.android.common.structure.data.api.ApiClient
import app.config.QrCodeParser
import app.db.activitydef.ActivityDefinitionDataMapper
import app.di.ComponentProvider
import app.model.bodymetric.BodyMetricDefinitionMapper
import app.navigation.ChsNavigator
import app.preload2.BodyMetricPreloader
import com.bluelinelabs.logansquare.LoganSquare
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.app.common.BaseApplication
import standin.StandInServer
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity

/** A scanned code, handed in through the club home's qr_scanner route, and the parser's rules. */
@RunWith(RobolectricTestRunner::class)
class QrScanTest {

    private lateinit var server: StandInServer

    @Before
    fun signIn() {
        server = StandInServer.start()
        // User id 7 matches the user_id filter in contentCodeImportsActivitiesAndBodyMetrics.
        // commit() makes all three values readable before any screen is built.
        BaseApplication.AppContext.preferences.edit().putInt("profile.user_id", 7).putFloat("profile.weight", 80f)
                .putString("dev.test_server_id", server.address()).commit()
    }

    @After
    fun stopServer() = server.stop()

    private fun scan(text: String): QrCaptureActivity {
        val start = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Uri.encode escapes braces, quotes and slashes, so the whole code arrives as a single
        // content parameter.
        ChsNavigator(start).open("qr_scanner?content=" + Uri.encode(text))
        // The route only records an intent on the shadow, so the scanner is built here from that
        // intent.
        return Robolectric.buildActivity(QrCaptureActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
    }

    private fun waitFor(done: () -> Boolean) {
        // 200 rounds with a 25 ms sleep give the roughly 5 s named in the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("nothing after 5 s")
    }

    /**
     * where is pasted into the SQL as a condition; "1" counts every row. use closes the cursor
     * after the count is read.
     */
    private fun count(table: String, where: String): Int =
            Virtuagym.database.readableDatabase.rawQuery("SELECT COUNT(*) FROM $table WHERE $where", null).use {
                it.moveToFirst(); it.getInt(0)
            }

    /** The exercise definition 12 ("Run") that the codes' activities name, stored as the preload stores it. */
    private fun storeRunDefinition() {
        val mapper = ActivityDefinitionMapper()
        // The mapper's userDetailsProvider is taken from the app's component before fromJsonModels
        // runs.
        mapper.userDetailsProvider = ComponentProvider.getComponent(RuntimeEnvironment.getApplication()).exerciseUser()
        // toBlocking().value() waits for the insert, so definition 12 exists before any scan
        // refers to it.
        ActivityDefinitionDataMapper().insertActivityDefinitions(mapper.fromJsonModels(LoganSquare.parseList(
                "[{\"act_id\":12,\"name\":\"Run\",\"url_id\":\"run\",\"type\":2,\"difficulty\":2,\"met\":8,\"search\":\"run\",\"has_distance\":1}]",
                ActivityDefinitionJsonModel::class.java)) as List<ActivityDefinition>).toBlocking().value()
    }

    @Test
    fun contentCodeImportsActivitiesAndBodyMetrics() {
        storeRunDefinition()

        // Only the first activity has a definition id and only the first body metric has a type.
        // Expecting one row of each, and a message of one each, shows that the other entries are
        // skipped.
        val scanner = scan("https://club.example/qrcontent/json/{\"activities\":[{\"activityDefinitionId\":12,\"durationSeconds\":1800," +
                "\"distance\":5,\"distanceUnit\":\"km\"},{\"calories\":10}],\"bodyMetrics\":[{\"type\":\"weight\",\"value\":79.5,\"unit\":\"kg\"},{\"value\":3}]}")

        waitFor { scanner.isFinishing }
        // The condition "1" counts every stored activity.
        assertEquals(1, count("actinst", "1"))
        assertEquals(1, count("bodymetrics", "type = 'weight' AND user_id = 7 AND dirty = 1"))
        assertEquals("1 activities and 1 measurements imported", scanner.findViewById<TextView>(R.id.qr_capture_message).text.toString())
    }

    @Test
    fun importedActivitiesTakeTheDaysNextOrdersInTurn() {
        storeRunDefinition()

        val scanner = scan("https://club.example/qrcontent/json/{\"activities\":[{\"activityDefinitionId\":12},{\"activityDefinitionId\":12}]}")

        waitFor { scanner.isFinishing }
        assertEquals(2, count("actinst", "1"))
        // Exactly one of the two rows sits one below the maximum ord, so the imports got
        // consecutive orders, for example 4 and 5. Equal orders would give 0.
        assertEquals(1, count("actinst", "ord = (SELECT MAX(ord) FROM actinst) - 1"))
    }

    @Test
    fun importedBodyFatKeepsItsOwnUnitForAUserInPounds() {
        // This user is set to pounds for weight.
        BaseApplication.AppContext.preferences.edit().putBoolean("profile.weight_uses_metric", false).commit()
        val definitions = BodyMetricPreloader(RuntimeEnvironment.getApplication())
        definitions.definitionConverter = BodyMetricDefinitionMapper()
        // The body metric definitions are loaded through the preloader's callback, and the test
        // waits for the load before scanning.
        z2.j<Any>(definitions.LoadCallback()).toBlocking().value()

        val scanner = scan("https://club.example/qrcontent/json/{\"bodyMetrics\":[{\"type\":\"weight\",\"value\":79.8,\"unit\":\"kg\"}," +
                "{\"type\":\"body_fat\",\"value\":21,\"unit\":\"%\"}]}")

        waitFor { scanner.isFinishing }
        // Although the user uses pounds, the weight keeps kg and 79.8, and body fat keeps % and
        // 21.
        assertEquals(1, count("bodymetrics", "type = 'weight' AND unit = 'kg' AND ABS(value - 79.8) < 0.01"))
        assertEquals(1, count("bodymetrics", "type = 'body_fat' AND unit = '%' AND value = 21"))
    }

    @Test
    fun unknownCodeShowsTheError() {
        val scanner = scan("just some text")
        // An unknown code does not finish the screen, so the wait is for the message text to
        // appear.
        waitFor { scanner.findViewById<TextView>(R.id.qr_capture_message).text.isNotEmpty() }
        assertEquals(scanner.getString(R.string.unrecognized_qr_code), scanner.findViewById<TextView>(R.id.qr_capture_message).text.toString())
    }

    @Test
    fun scaleCodeSavesTheMeasuredWeight() {
        val scanner = scan("[3, 30]")
        waitFor { scanner.isFinishing }
        // The weight from the scale code is stored with manual = 0.
        assertEquals(1, count("bodymetrics", "type = 'weight' AND manual = 0 AND ABS(value - 79.8) < 0.01"))
    }

    @Test
    fun regularLinkOpensTheWebPage() {
        val scanner = scan("https://example.org/page")
        waitFor { scanner.isFinishing }
        // The web page intent is recorded on the scanner's own shadow, not on the starting
        // activity's.
        val intent = shadowOf(scanner).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun parserRules() = runBlocking {
        val api = ApiClient(OkHttpClient(), "http://127.0.0.1:1/")
        // assertEquals compares the whole QrCode. JSON with a type and an id gives that type, that
        // id and empty content.
        assertEquals(QrCodeParser.QrCode("activity", 12, ""), QrCodeParser.parse("{\"type\":\"activity\",\"id\":12}", api))
        // An id of 0 is kept as it is.
        assertEquals(0L, QrCodeParser.parse("{\"type\":\"plan\",\"id\":0}", api)!!.id)
        // JSON without a type gives null.
        assertNull(QrCodeParser.parse("{\"id\":3}", api))
        // A JSON array gives the scale measurement type.
        assertEquals("neo_health_scale_measurement", QrCodeParser.parse("[1,2]", api)!!.type)
        assertEquals(QrCodeParser.QrCode("/qrcontent/json/", QrCodeParser.NO_ID, "{}"), QrCodeParser.parse("x/qrcontent/json/{}", api))
        assertNull(QrCodeParser.parse("x/qrcontent/json/abc", api))
        assertEquals("regular_link", QrCodeParser.parse("http://example.org", api)!!.type)
        assertNull(QrCodeParser.parse("ftp://example.org", api))
    }
}
