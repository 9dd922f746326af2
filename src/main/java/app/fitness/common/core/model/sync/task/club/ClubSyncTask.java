/*
 * Downloads the user's clubs and the primary club's home tiles, banners and features. call first
 * fetches "user/<id>/clubs", replaces each club's row and, for the primary club, stores its
 * settings. When a primary club is set, it then fetches that club's three lists at once and
 * replaces its rows in navigation_item, banner and club_feature. The CLUB sync point moves to the
 * start time only when every step succeeded, and the success value is the number of clubs stored.
 * A failure ends the step with onError, and rows and settings written before it stay.
 */
package app.fitness.common.core.model.sync.task.club;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import app.barcode.result.ResultDataSource;
import app.barcode.result.model.TimestampedResponse;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;
import i.a.d.d.b.h.club.ClubSchema;
import platform.app.common.BaseApplication;
import user.profile.UserProfile;
import z2.j;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for clubs: reads the user's clubs from the server into the club table; the first
 * becomes the primary club when none is set. The primary club's fields become the primary_club.*
 * settings, the user's membership there the member.* ids, and its home tiles, banners and features
 * replace the ones stored for it. Then moves the CLUB sync point on.
 */
public class ClubSyncTask extends BaseSyncTask {
    /**
     * These are read as booleans and stored under primary_club.<name>; a field absent or null in
     * the response keeps its stored value.
     */
    private static final String[] BOOLEAN_SETTINGS = {"custom_home_screen_enabled", "player_enabled", "privacy_enabled",
            "hide_gender", "booking_only", "is_freemium_coaching", "use_background_image", "hide_open_in_browser"};
    private static final String[] STRING_SETTINGS = {"name", "homescreen_background_color", "homescreen_tile_border_color",
            "background_image", "background_overlay_color"};
    private static final String[] MEMBER_IDS = {"club_member_id", "external_member_id"};
    /**
     * Fields copied from each navigation item into its row, with booleans stored as 1 or 0.
     */
    private static final String[] TILE_COLUMNS = {"menu_item_visible", "menu_item_label", "menu_item_order",
            "menu_item_icon_android", "menu_item_bottom_divider", "home_screen_visible", "home_screen_label",
            "home_screen_order", "home_screen_picture", "item_background_color", "pro_only", "app_link",
            "web_link_authentication_method", "deleted"};
    private static final String[] BANNER_COLUMNS = {"title", "image", "link", "app_link", "app_link_data", "valid_from",
            "valid_till", "target", "deleted", "modified", "created"};

    public ResultDataSource dataSource;
    public SQLiteDatabase database;
    public UserProfile userDetails;

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Timestamp syncStarted = Timestamp.Companion.now();
            long userId = userDetails.getUserId();
            fetch("user/" + userId + "/clubs").subscribe(response -> {
                int stored = 0;
                try {
                    JSONArray clubs = new JSONObject(response.body).getJSONArray("result");
                    for (int i = 0; i < clubs.length(); i++) {
                        JSONObject club = clubs.getJSONObject(i);
                        ContentValues values = new ContentValues();
                        values.put("id", club.getLong("id"));
                        values.put("name", club.optString("name"));
                        values.put("domain", club.optString("domain"));
                        values.put("logo", club.optString("logo", null));
                        // Opening hours are kept as the JSON text of the array, or as NULL when
                        // the club has none.
                        values.put("hours", club.has("hours") ? club.getJSONArray("hours").toString() : null);
                        // The club table has no key on id, so the club's row is replaced by hand.
                        database.delete(ClubSchema.Companion.getClubTable(), "id = ?", new String[]{String.valueOf(club.getLong("id"))});
                        database.insertWithOnConflict(ClubSchema.Companion.getClubTable(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
                        // With no primary club yet, the first club in the list becomes the primary
                        // one; commit writes synchronously, before the check below.
                        if (BaseApplication.AppContext.getPrimaryClubId() == 0) {
                            BaseApplication.AppContext.preferences.edit().putLong("primary_club.club_id", club.getLong("id")).commit();
                        }
                        // Only the primary club's fields reach the settings.
                        if (BaseApplication.AppContext.getPrimaryClubId() == club.getLong("id")) {
                            storeSettings(club);
                        }
                        stored++;
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                // A user in no club keeps 0 here, so the step ends without fetching any tile,
                // banner or feature lists.
                long clubId = BaseApplication.AppContext.getPrimaryClubId();
                if (clubId == 0) {
                    ClubTypeUpdater.update(ClubType.CLUB, syncStarted);
                    subscriber.onSuccess(stored);
                    return;
                }
                // A final copy of the count, since the lambda below cannot use stored, which the
                // loop changed.
                int count = stored;
                String path = "club/" + clubId + "/";
                // The three requests run together, and Arrays::asList keeps their order: index 0
                // holds navigation items, 1 banners and 2 features.
                Single.zip(fetch(path + "navigation_item"), fetch(path + "banner"), fetch(path + "feature"), Arrays::asList)
                        .subscribe(lists -> {
                            try {
                                replace("navigation_item", "navigation_item_id", clubId, lists.get(0), TILE_COLUMNS);
                                replace("banner", "id", clubId, lists.get(1), BANNER_COLUMNS);
                                // club_feature rows keep no item id, only the club, name and
                                // enabled columns.
                                replace("club_feature", null, clubId, lists.get(2), "name", "enabled");
                            } catch (Exception e) {
                                subscriber.onError(e);
                                return;
                            }
                            // Reached only after all three tables were replaced.
                            ClubTypeUpdater.update(ClubType.CLUB, syncStarted);
                            subscriber.onSuccess(count);
                        }, subscriber::onError);
            }, subscriber::onError);
        }
    }

    /**
     * Request for the given path; only buildUrl is overridden.
     */
    private j<TimestampedResponse> fetch(String url) {
        return dataSource.fetch(new UploadRequest() {
            @Override
            public String buildUrl() {
                return url;
            }
        });
    }

    /** The primary club's fields, each under the primary_club.* name and type its reader uses; absent fields stay as they are. */
    private static void storeSettings(JSONObject club) throws JSONException {
        SharedPreferences.Editor settings = BaseApplication.AppContext.preferences.edit();
        for (String name : BOOLEAN_SETTINGS) {
            // isNull is also true for an absent field, so the stored value is kept in that case.
            if (!club.isNull(name)) {
                settings.putBoolean("primary_club." + name, club.getBoolean(name));
            }
        }
        for (String name : STRING_SETTINGS) {
            if (!club.isNull(name)) {
                settings.putString("primary_club." + name, club.getString(name));
            }
        }
        if (!club.isNull("superclub_id")) {
            settings.putLong("primary_club.superclub_id", club.getLong("superclub_id"));
        }
        if (!club.isNull("coach_app_membership_max_clients")) {
            settings.putInt("primary_club.coach_app_membership_max_clients", club.getInt("coach_app_membership_max_clients"));
        }
        if (!club.isNull("background_overlay_opacity")) {
            // Stored as a float, so a value such as 0.35 is narrowed to float precision.
            settings.putFloat("primary_club.background_overlay_opacity", (float) club.getDouble("background_overlay_opacity"));
        }
        // The user's membership at the primary club: without one the ids stay empty.
        settings.putLong("member.member_id", club.optLong("member_id"));
        // Unlike the primary_club settings these are always written: an absent or null id becomes
        // "", and an absent member_id above becomes 0.
        for (String name : MEMBER_IDS) {
            settings.putString("member." + name, club.isNull(name) ? "" : club.getString(name));
        }
        // commit writes the settings synchronously, before the club loop goes on.
        settings.commit();
    }

    /**
     * Replaces the club's rows of the table with the listed items: the item's id (when the table
     * keeps one) and its fields of the given columns, true and false as 1 and 0.
     */
    private void replace(String table, String idColumn, long clubId, TimestampedResponse response, String... columns)
            throws JSONException {
        // Parsed before the delete, so a body without "result" leaves the club's old rows
        // untouched.
        JSONArray items = new JSONObject(response.body).getJSONArray("result");
        // All of the club's old rows go first, so items missing from the new list disappear.
        database.delete(table, "club_id = ?", new String[]{String.valueOf(clubId)});
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            ContentValues row = new ContentValues();
            row.put("club_id", clubId);
            if (idColumn != null) {
                // getLong throws when the item has no "id".
                row.put(idColumn, item.getLong("id"));
            }
            for (String column : columns) {
                // opt gives null for an absent field, and isNull covers that case and JSON null,
                // so such columns are left out of the row and take the table's default.
                Object value = item.opt(column);
                if (value instanceof Boolean) {
                    row.put(column, (Boolean) value ? 1 : 0);
                } else if (!item.isNull(column)) {
                    // Other values go in as their text, e.g. the number 3 as "3" and a nested
                    // object as its JSON.
                    row.put(column, value.toString());
                }
            }
            // insertOrThrow throws on a failed insert; the caller turns that into onError, and the
            // deletes and inserts already done are not undone.
            database.insertOrThrow(table, null, row);
        }
    }
}
