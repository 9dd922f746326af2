package app.feedback.options

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.di.ComponentProvider
import app.feedback.options.club.FeedbackOptionsPresenter
import app.feedback.options.club.injectClub
import app.resources.ids.ArrayIds
import i.a.d.d.b.h.club.ClubRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The feedback options (the feedback_options array) under the name of the user's primary club. */
class FeedbackOptionsActivity : AppCompatActivity() {

    private val scope = MainScope()
    lateinit var presenter: FeedbackOptionsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = FeedbackOptionsPresenter(ClubRepository(ComponentProvider.getComponent(this).database()))
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, resources.getStringArray(ArrayIds.feedback_options))
        })
        scope.launch {
            injectClub(presenter)
            title = presenter.club?.name ?: title
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
