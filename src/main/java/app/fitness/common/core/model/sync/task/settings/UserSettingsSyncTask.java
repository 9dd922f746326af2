/*
 * Copies every field of every object in the server's "result" array into the shared preferences
 * through one editor, choosing the preference type from the JSON value's Java type. The count it
 * reports is the number of fields written, so two objects of three fields each give 6. The editor
 * is applied only after the whole array has been walked, so a JSON error stores nothing.
 */
package app.fitness.common.core.model.sync.task.settings;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.barcode.result.ResultDataSource;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;
import platform.app.common.BaseApplication;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for user settings: reads the user's settings from the server (user/settings) and
 * keeps each field in the preferences as "usersettings.<field>" (for example usersettings.avatar_type),
 * the prefix that logout clears.
 */
public class UserSettingsSyncTask extends BaseSyncTask {
    public ResultDataSource dataSource;

    public Single<Number> sync() {
        return Single.create(new Sync());
    }

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            dataSource.fetch(new UploadRequest() {
                @Override
                public String buildUrl() {
                    return "user/settings";
                }
            }).subscribe(response -> {
                SharedPreferences.Editor editor = BaseApplication.AppContext.preferences.edit();
                int stored = 0;
                try {
                    JSONArray items = new JSONObject(response.body).getJSONArray("result");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject settings = items.getJSONObject(i);
                        // stored grows in the loop's update clause, once per key; a key repeated
                        // in a later object overwrites the earlier value but is counted again.
                        for (Iterator<String> keys = settings.keys(); keys.hasNext(); stored++) {
                            String key = keys.next();
                            Object value = settings.get(key);
                            String name = "usersettings." + key;
                            // Integer is checked before Long and Long before Number: org.json
                            // gives Integer for small whole numbers, so 42 goes to putInt,
                            // 5000000000 to putLong and 1.5 to putFloat.
                            if (value instanceof Integer) {
                                editor.putInt(name, (Integer) value);
                            } else if (value instanceof Long) {
                                editor.putLong(name, (Long) value);
                            } else if (value instanceof Number) {
                                editor.putFloat(name, ((Number) value).floatValue());
                            } else if (value instanceof Boolean) {
                                editor.putBoolean(name, (Boolean) value);
                            } else {
                                // Strings land here unchanged; nested objects and arrays are
                                // stored as their JSON text.
                                editor.putString(name, String.valueOf(value));
                            }
                        }
                    }
                } catch (JSONException e) {
                    subscriber.onError(e);
                    return;
                }
                editor.apply();
                subscriber.onSuccess(stored);
            }, subscriber::onError);
        }
    }
}
