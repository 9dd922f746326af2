/*
 * Checks what starting the application leaves behind under Robolectric: the Virtuagym application
 * set as BaseApplication.instance and given to the component graph, the database opened with a
 * known set of tables and its version preference, and five notification channels. A second test
 * marks an empty database file with an older version and opens it through ClientDatabaseHelper.
 * This checks that the upgrade adds the expected tables and not others.
 */
package app.start;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.di.ComponentProvider;
import client.database.ClientDatabaseHelper;
import platform.app.common.BaseApplication;
import velrato.android.virtuagym.Virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * A subset of the tables the started database must hold; containsAll lets other tables exist
     * too.
     */
    private static final List<String> TABLES = Arrays.asList(
            "achievement_definition", "achievement_instance", "actinst", "activitydef", "banner",
            "bodymetricdef", "bodymetrics", "check_in_barcode", "club", "club_feature", "club_goal",
            "club_member", "club_subscribed_content", "custom_home_screen_settings", "food_plan",
            "habit", "member_permission", "navigation_item", "plan_instance", "socialupdate");

    @Test
    public void applicationStartsOpensTheDatabaseAndCreatesItsChannels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Virtuagym);
        assertSame(app, BaseApplication.instance);
        assertSame(app, ComponentProvider.getComponent(app).parentComponent.requiredDependency());

        Set<String> tables = tableNames(Virtuagym.database.getReadableDatabase());
        assertTrue(tables.toString(), tables.containsAll(TABLES));
        // The version preference must read 116; the 0 default would show it was never written.
        assertEquals(116, BaseApplication.AppContext.getInt("database_tables_version", 0));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> channels = new HashSet<>();
        // The channels may appear after start, so the manager is polled every 100 ms, at most 50
        // times, until five ids are seen. Clearing the set each round counts only the channels
        // present at that moment.
        for (int i = 0; i < 50 && channels.size() < 5; i++) {
            Thread.sleep(100);
            channels.clear();
            for (NotificationChannel channel : manager.getNotificationChannels()) {
                channels.add(channel.getId());
            }
        }
        assertEquals(5, channels.size());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("class_reminder").getImportance());
    }

    @Test
    public void upgradeCreatesTheTablesOfTheVersionsBetween() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db"), null);
        // A non-zero version on an existing file makes the helper upgrade from 103 instead of
        // creating the database afresh.
        old.setVersion(103);
        old.close();

        Set<String> tables = tableNames(new ClientDatabaseHelper(app, "old.db").getWritableDatabase());

        // The upgrade from 103 must add habit, club_goal and club_subscribed_content, but
        // food_plan and actinst must stay absent.
        assertTrue(tables.toString(), tables.containsAll(Arrays.asList("habit", "club_goal", "club_subscribed_content")));
        assertFalse(tables.contains("food_plan"));
        assertFalse(tables.contains("actinst"));
    }

    private static Set<String> tableNames(SQLiteDatabase database) {
        Set<String> names = new HashSet<>();
        // The bound parameter limits the query to rows of type table, so indexes and views in
        // sqlite_master are not counted.
        try (Cursor cursor = database.rawQuery("select name from sqlite_master where type = ?", new String[]{"table"})) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
