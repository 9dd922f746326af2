/*
 * Receives a message list through Moshi. @Json maps result and group_id, while the other fields
 * read keys of their own names, such as username.
 */
package velrato.android.common.structure.domain.api.group.response;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The API's answer to a message list request: its result list of messages.
 */
public class GroupMessageListGetResponse {
    @Json(name = "result")
    public List<Message> messages;

    /** One message as the API gives it. */
    public static class Message {
        public long id;
        @Json(name = "group_id")
        public int groupId;
        public String username;
        public String message;
    }
}
