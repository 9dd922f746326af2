/*
 * Builds a list screen in code from a string array, titles it with the user's primary club once
 * the presenter has loaded it, and sends a tapped option as feedback. The club loads in a
 * main-thread coroutine scope, and each send runs in an Rx subscription. Both are stopped in
 * onDestroy, so no toast or title change arrives after the activity is gone.
 */
package app.feedback.options

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.android.common.structure.data.api.request.JsonApiRequest
import app.barcode.result.ResultDataSource
import app.data.api.error.ApiErrorCode
import app.data.errors.ApiException
import app.di.ComponentProvider
import app.feedback.options.club.FeedbackOptionsPresenter
import app.feedback.options.club.injectClub
import app.request.feedback.FeedbackRequest
import app.resources.ids.ArrayIds
import i.a.d.d.b.h.club.ClubRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.sweatequityfit.R

/** The feedback options (the feedback_options array) under the name of the user's primary club; a picked option is sent as feedback. */
class FeedbackOptionsActivity : AppCompatActivity() {

    private val scope = MainScope()
    private val subscriptions = CompositeSubscription()
    lateinit var presenter: FeedbackOptionsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than injected, on the application component's database, before the
        // coroutine below uses it.
        presenter = FeedbackOptionsPresenter(ClubRepository(ComponentProvider.getComponent(this).database()))
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, resources.getStringArray(ArrayIds.feedback_options))
            // The tapped row's text is what gets sent as the reason, not its index.
            setOnItemClickListener { parent, _, position, _ -> send(parent.getItemAtPosition(position).toString()) }
        })
        scope.launch {
            injectClub(presenter)
            // With no club loaded, the activity keeps its existing title.
            title = presenter.club?.name ?: title
        }
    }

    /** Sends the picked option as the feedback's reason; a toast tells that it was sent, or the server's error. */
    private fun send(reason: String) {
        val request = object : JsonApiRequest() {
            override fun getUrl() = "feedback"
            override fun getBody() = FeedbackRequest(reason)
        }
        // The request runs on io, and the result comes back on the main thread, where the toasts
        // are shown.
        subscriptions.add(ResultDataSource(applicationContext).fetch(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ Toast.makeText(this, R.string.feedback_sent, Toast.LENGTH_LONG).show() }, {
                    Toast.makeText(this, ApiErrorCode.of((it as ApiException).response.errorDetail).messageId, Toast.LENGTH_LONG).show()
                }))
    }

    override fun onDestroy() {
        subscriptions.clear()
        // Stopped before super.onDestroy so that no pending result reaches a destroyed activity.
        scope.cancel()
        super.onDestroy()
    }
}
