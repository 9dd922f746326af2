package app.data.message.request

import app.android.common.structure.domain.model.message.GroupMessage
import kotlin.jvm.internal.Ref
import velrato.android.common.structure.domain.api.group.response.GroupMessageListGetResponse
import retrofit2.Response

internal class GetByRemoteIdCoroutine(
    private val requester: MessageRequester,
    private val remoteId: Int,
    private val messageRef: Ref.ObjectRef<GroupMessage?>
) {
    suspend operator fun invoke() {
        val response: Response<GroupMessageListGetResponse> = requester.apiClient
            .messageListApi()
            .fetchMessages(remoteId)

        // A missing body, from an error response or an empty reply, becomes an empty list instead
        // of null.
        val messages = response.body()?.messages ?: listOf()
        // firstOrNull() yields null when the mapped list is empty, so the ref is only
        // set when at least one message came back.
        requester.messageMapper.map(messages).firstOrNull()?.let { messageRef.element = it }
    }
}
