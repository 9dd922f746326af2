/*
 * Fetches one page of a group's messages for the current client and maps them into GroupMessage
 * models.
 */
package app.data.message.request

import velrato.android.common.structure.domain.api.group.response.GroupMessageListGetResponse
import app.android.common.structure.domain.model.message.GroupMessage
import retrofit2.Response

internal class GetFromGroupsCoroutine(
    private val requester: MessageRequester,
    private val groupId: Int,
    private val offset: Int,
    private val limit: Int
) {
    suspend operator fun invoke(): List<GroupMessage> {
        // offset and limit below 1 are raised to 1 before sending, so offset 0 goes out as 1 and
        // limit -3 goes out as 1.
        val response: Response<GroupMessageListGetResponse> = requester.apiClient
            .groupMessageApi()
            .fetchGroupMessages(
                resourceId = groupId,
                clientId = requester.userDetails.clientId,
                offset = offset.coerceAtLeast(minimumValue = 1),
                limit = limit.coerceAtLeast(minimumValue = 1)
            )

        // A missing response body maps to an empty list.
        val messages = response.body()?.messages ?: listOf()

        return requester.messageMapper.map(messages)
    }
}
