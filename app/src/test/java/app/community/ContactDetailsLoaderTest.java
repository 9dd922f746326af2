/*
 * Checks ContactDetailsLoader against a fake contacts ContentProvider registered under the
 * contacts authority. OneContact answers every query with one fixed row, chosen by the URI path or
 * by the first selection argument. The test builds the loader for contact 7, waits for its result
 * with toBlocking().value(), and checks each detail it assembled from those rows.
 */
package app.community;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.contact.loader.ContactDetailsLoader;
import app.contact.loader.ContactHelper;
import z2.j;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailsLoaderTest {

    /** A contacts provider with one contact: answers each kind of row the loader asks for. */
    public static class OneContact extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String path = uri.getPath();
            if (path.startsWith("/contacts")) {
                // The contact row has fixed columns, with id 7 matching the URI the test loads.
                return rows(new String[]{"_id", "display_name"}, "7", "Ann Smith");
            } else if (path.startsWith("/data/phones")) {
                // Data rows use the caller's projection, so each value sits under a column the
                // loader asked for. The projection must have exactly as many columns as values
                // given.
                return rows(projection, "0612345678", "2");
            } else if (path.startsWith("/data/emails")) {
                return rows(projection, "ann@example.org", "1");
            } else if (path.startsWith("/data/postals")) {
                return rows(projection, "Main St 1", "Utrecht", "1234 AB", "1");
            } else if (args != null && args[0].endsWith("/name")) {
                return rows(projection, "Ann", "Smith");
            }
            return rows(projection, "1990-05-17");
        }

        /**
         * MatrixCursor rejects a row whose value count differs from its column count.
         */
        private static Cursor rows(String[] columns, Object... values) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(values);
            return cursor;
        }

        /**
         * Only query returns content; the type and write calls return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void readsNamePhoneEmailAddressAndBirthdayOfThePickedContact() {
        // Registering under ContactsContract.AUTHORITY makes queries to the contacts URIs reach
        // OneContact.
        Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
        ContactHelper helper = new ContactHelper();
        // The helper's resolver is set by hand to the application's resolver, which routes to the
        // registered provider.
        helper.resolver = RuntimeEnvironment.getApplication().getContentResolver();

        ContactHelper.ContactDetails details = new j<ContactHelper.ContactDetails>(
                new ContactDetailsLoader<>(helper, Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"))).toBlocking().value();

        assertEquals("Ann", details.getFirstName());
        assertEquals("Smith", details.getLastName());
        assertEquals("0612345678", details.getPhoneMobile());
        assertEquals("ann@example.org", details.getEmail());
        assertEquals("Utrecht", details.getCity());
        // Date.getYear counts from 1900, so the birthday 1990-05-17 gives 90.
        assertEquals(1990 - 1900, details.getBirthday().getYear());
    }
}
