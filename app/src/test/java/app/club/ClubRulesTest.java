/*
 * Checks three small lookups the club pages depend on. The first is a SQL column fragment that
 * counts a feature's enabled rows in the app's database. The second is the mapping from barcode
 * type ids to types. The third is the mapping from integers to navigation item visibilities, where
 * both mappings throw on unknown input.
 */
package app.club;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.barcode.type.BarcodeType;
import app.club.db.feature.FeatureCountQuery;
import app.database.model.Column;
import app.di.ComponentProvider;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** Rules the club pages rest on: feature counts, barcode types, navigation item visibility. */
@RunWith(RobolectricTestRunner.class)
public class ClubRulesTest {

    @Test
    public void aFeatureCountColumnCountsOnlyEnabledRowsOfThatFeature() {
        SQLiteDatabase db = ComponentProvider.getComponent(RuntimeEnvironment.getApplication()).database();
        // Three rows: an enabled and a disabled "habits" row, and an enabled "player" row, so a
        // count of enabled "habits" rows is exactly 1.
        db.insert("club_feature", null, feature(1, "habits", 1));
        db.insert("club_feature", null, feature(2, "habits", 0));
        db.insert("club_feature", null, feature(3, "player", 1));
        String sql = new FeatureCountQuery().countColumnSql(new Column("habits"));
        // The fragment follows SELECT with no WHERE, so it must aggregate the whole table into one
        // row and name its column after the feature, or the column lookup below fails.
        try (Cursor cursor = db.rawQuery("SELECT " + sql + " FROM club_feature", null)) {
            cursor.moveToFirst();
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("habits")));
        }
    }

    @Test
    public void unknownBarcodeTypesAndNavigationVisibilitiesThrow() {
        assertEquals(BarcodeType.CODE_39, BarcodeType.fromId("code_39"));
        // "qr" has no barcode type, so the lookup throws rather than returning null.
        assertThrows(IllegalArgumentException.class, () -> BarcodeType.fromId("qr"));
        assertEquals(NavigationItem.Visibility.NON_PRO_MEMBERS, NavigationItem.Visibility.fromInt(2));
        // 2 maps to a visibility but 3 maps to none, and the lookup throws the visibility's own
        // exception.
        assertThrows(NavigationItem.Visibility.UnknownNavigationItemVisibility.class, () -> NavigationItem.Visibility.fromInt(3));
    }

    /**
     * Builds one club_feature row, where enabled is stored as an integer.
     */
    private static ContentValues feature(long clubId, String name, int enabled) {
        ContentValues values = new ContentValues();
        values.put("club_id", clubId);
        values.put("name", name);
        values.put("enabled", enabled);
        return values;
    }
}
