/*
 * Builds Retrofit services on the app's HTTP client and turns the API's message list answers into
 * GroupMessage values. Both public reads pass this requester, with its apiClient and
 * messageMapper, to a separate coroutine object that does the read.
 */
package app.data.message.request

import android.content.Context
import app.android.common.structure.domain.model.message.GroupMessage
import app.data.user.UserRepository
import app.network.api.ApiServices
import platform.app.common.BaseApplication
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import user.profile.UserProfile
import velrato.android.common.structure.domain.api.group.response.GroupMessageListGetResponse

/**
 * Reads group messages from the API: a page of a group's messages, or one message by its id.
 */
class MessageRequester(context: Context, val userDetails: UserProfile) {

    val apiClient = MessageApiClient(context)

    val messageMapper = MessageMapper()

    /** A page of the group's messages (offset is the page, from 1). */
    suspend fun getFromGroups(groupId: Int, offset: Int, limit: Int): List<GroupMessage> =
        GetFromGroupsCoroutine(this, groupId, offset, limit)()

    /** The message with the id, or null when the API has none. */
    suspend fun getByRemoteId(remoteId: Int): GroupMessage? {
        // The coroutine fills message.element, which starts as null.
        val message = kotlin.jvm.internal.Ref.ObjectRef<GroupMessage?>()
        try {
            // A NoSuchElementException from the coroutine is swallowed, so that case returns null,
            // as does a run that leaves the reference unset.
            GetByRemoteIdCoroutine(this, remoteId, message)()
        } catch (e: NoSuchElementException) {
        }
        return message.element
    }

    /** The message services on the app's HTTP client, against the API set in the preferences. */
    class MessageApiClient(private val context: Context) {
        /**
         * Built on first use, so the base URL is read from BaseApplication at that moment and
         * later changes to the setting do not reach this client.
         */
        private val retrofit by lazy {
            val baseUrl = BaseApplication.AppContext.getApiBaseUrl()
            // The HTTP client comes from a new ApiServices with a fresh UserRepository, and Moshi
            // converts the JSON bodies.
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(ApiServices(context, baseUrl, UserRepository(context)).httpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
        }

        /**
         * Each call creates a new service proxy from the one shared Retrofit instance.
         */
        fun messageListApi(): MessageListApi = retrofit.create(MessageListApi::class.java)

        fun groupMessageApi(): GroupMessageApi = retrofit.create(GroupMessageApi::class.java)
    }

    interface MessageListApi {
        /**
         * The remote id goes in the ids query, e.g. message?ids=42 for id 42.
         */
        @GET("message")
        suspend fun fetchMessages(@Query("ids") remoteId: Int): Response<GroupMessageListGetResponse>
    }

    interface GroupMessageApi {
        /**
         * The group id fills the path, and the club id, page and limit go in the query, e.g.
         * group/7/message?club_id=3&page=2&limit=20.
         */
        @GET("group/{resource_id}/message")
        suspend fun fetchGroupMessages(
            @Path("resource_id") resourceId: Int,
            @Query("club_id") clientId: Long,
            @Query("page") offset: Int,
            @Query("limit") limit: Int
        ): Response<GroupMessageListGetResponse>
    }

    class MessageMapper {
        /**
         * Ids are kept as given, and a null username or message becomes an empty string.
         */
        fun map(messages: List<GroupMessageListGetResponse.Message>): List<GroupMessage> =
            messages.map { GroupMessage(it.id, it.groupId, it.username ?: "", it.message ?: "") }
    }
}
