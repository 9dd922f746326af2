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
 * A group's screen: the first page of its messages, and an action that lists its members.
 */
class GroupActivity : AppCompatActivity() {

    private val scope = MainScope()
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
        }
        findViewById<Button>(R.id.members).setOnClickListener {
            // The members list of the group's own screen leaves the user out.
            component.navigator().openGroupMembers(Group(groupId, null, null, true).apply { excludeSelf = true })
        }
        val requester = MessageRequester(applicationContext, component.user())
        scope.launch {
            val messages = try {
                requester.getFromGroups(groupId, 0, PAGE_SIZE)
            } catch (e: Exception) {
                emptyList()
            }
            adapter.setItems(messages.map { MessageItem(it) })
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
