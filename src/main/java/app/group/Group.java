/*
 * The constructor sets the four API fields. excludeSelf starts false and changes only when a
 * screen sets it. fromJson reads every key with a default rather than throwing.
 */
package app.group;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A group of the club, as the API lists it; handed between screens as an extra.
 */
public class Group implements Serializable {
    public int groupId;
    public String name;
    public String avatar;
    public boolean joined;
    /** Set by the screen that lists the members when the user should not be among them. */
    public boolean excludeSelf;

    public Group(int groupId, String name, String avatar, boolean joined) {
        this.groupId = groupId;
        this.name = name;
        this.avatar = avatar;
        this.joined = joined;
    }

    public boolean isJoined() {
        return joined;
    }

    /** A group from the API's JSON; the id is in group_id or else id. */
    public static Group fromJson(JSONObject json) {
        // Example: {"id": 7} gives group 7, not joined. A missing group_id falls back to id, and
        // with neither key the id is 0.
        return new Group(json.optInt("group_id", json.optInt("id")), json.optString("name"),
                json.optString("avatar"), json.optBoolean("joined"));
    }
}
