/*
 * onCreate sets up the list, the members button and the MessageRequester, then loads page 1. Each
 * load is a coroutine in scope on the main thread, and a successful one appends its rows to the
 * adapter's. page is shared by the scroll listener and loadPage. onDestroy cancels scope so that
 * no load outlives the screen.
 */
package app.group

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.android.common.structure.domain.model.message.GroupMessage
import app.common.list.ListItem
import app.community.rows.TextRowAdapter
import app.data.message.request.MessageRequester
import app.di.ComponentProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A group's screen: its messages, a page more at the end of the list, and an action that lists its members.
 */
class GroupActivity : AppCompatActivity() {

    private val scope = MainScope()
    private lateinit var requester: MessageRequester
    /**
     * The latest page asked for. It is raised before each scroll load and lowered again when that
     * load fails.
     */
    private var page = 1
    /**
     * Rows read "user: message". The cast holds because loadPage adds only MessageItem rows.
     */
    val adapter = TextRowAdapter({ (it as MessageItem).message.let { m -> "${m.userName}: ${m.message}" } }, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group)
        setTitle(R.string.groups)
        val groupId = intent.getIntExtra(EXTRA_GROUP_ID, 0)
        val component = ComponentProvider.get(this)
        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@GroupActivity)
            adapter = this@GroupActivity.adapter
            // The next page of messages loads at the end of the list.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Example: with page 1 shown, a downward scroll that leaves nothing below
                    // raises page to 2 and asks for page 2.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadPage(++page)
                    }
                }
            })
        }
        // Only the id is known here, so name and avatar go as null and joined as true.
        findViewById<Button>(R.id.members).setOnClickListener {
            // The members list of the group's own screen leaves the user out.
            component.navigator().openGroupMembers(Group(groupId, null, null, true).apply { excludeSelf = true })
        }
        requester = MessageRequester(applicationContext, component.user())
        loadPage(page)
    }

    /** Adds the page (from 1) of the group's messages to the list. */
    private fun loadPage(page: Int) {
        scope.launch {
            // A failure winds page back only if no later load has raised it since. For example,
            // page 3 failing while page is still 3 sets it to 2, so the next scroll to the end
            // asks for 3 again. A failed load adds nothing.
            val messages = try {
                requester.getFromGroups(intent.getIntExtra(EXTRA_GROUP_ID, 0), page, PAGE_SIZE)
            } catch (e: Exception) {
                // The page is asked for again at the next scroll to the end.
                if (this@GroupActivity.page == page) this@GroupActivity.page = page - 1
                return@launch
            }
            // The new rows go after those already shown, in the order the loads finish.
            adapter.setItems(adapter.rows + messages.map { MessageItem(it) })
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    class MessageItem(val message: GroupMessage) : ListItem {
        override val itemId: Long = message.remoteId
        override val viewType: Int = 0
    }

    companion object {
        const val EXTRA_GROUP_ID = "extra_group_id"
        const val PAGE_SIZE = 20
    }
}
