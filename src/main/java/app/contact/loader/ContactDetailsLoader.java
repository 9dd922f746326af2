/*
 * Loads one picked contact from the Android contacts provider and passes the filled details object
 * to the subscriber's b method. The first query reads the row at the given URI for its id and
 * display name. Only when an id was found do five more queries run against the data tables, each
 * filtered by that id: structured name, phone, e-mail, postal address and birthday. Each query
 * runs and closes its cursor before the next one starts, and later values overwrite earlier ones
 * on the same details object.
 */
package app.contact.loader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.crashlytics.android.Crashlytics;

import app.plan.sync.Logger;
import app.util.helpers.CommonHelpers;

import java.text.SimpleDateFormat;
import java.util.Locale;

import z2.j;
import z2.p;

// Reads name, phone, e-mail, address and birthday of the picked contact and emits them.
public final class ContactDetailsLoader<T> implements j.f {
    public final Uri uri;
    public final ContactHelper helper;

    @Override
    public void call(Object obj) {
        p subscriber = (p) obj;

        ContactHelper.ContactDetails contactDetails = new ContactHelper.ContactDetails();
        ContactHelper helper = this.helper;
        Uri uri = this.uri;
        ContentResolver contentResolver = helper.resolver;
        // With no resolver no query runs, yet the details object is still logged and emitted at
        // the end.
        if (contentResolver != null) {
            Cursor query = contentResolver.query(uri, null, null, null, null);
            if (query != null) {
                // Only the first row is read; any further rows at the URI are ignored.
                if (query.moveToFirst()) {
                    contactDetails.setId(helper.getColumnString(query, "_id"));
                    // The display name is only a fallback first name; the structured name query
                    // below overwrites it when it finds a row.
                    contactDetails.setFirstName(helper.getColumnString(query, "display_name"));
                }
                query.close();
            }
        }
        // Every later query needs this id, so without it the emitted details hold at most what the
        // first query found.
        String contactId = contactDetails.getId();
        if (contactId != null) {
            if (contentResolver != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(helper.contactIdSelection(contactId));
                builder.append(' ');
                builder.append(" AND mimetype = ?");
                CommonHelpers.appendFourStrings(builder, " AND", " (", " data2 IS NOT NULL", " OR ");
                // The selection keeps rows of this contact whose mimetype, bound through the ?, is
                // the structured name type and that have a given name (data2) or a family name
                // (data3).
                String selection = CommonHelpers.appendTwoStringsReturn(builder, " data3 IS NOT NULL", " )");
                Cursor query2 = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{"data2", "data3"}, selection, new String[]{"vnd.android.cursor.item/name"}, null);
                if (query2 != null) {
                    helper.logCursor("Name", query2);
                    if (query2.moveToFirst()) {
                        contactDetails.setFirstName(helper.getColumnString(query2, "data2"));
                        contactDetails.setLastName(helper.getColumnString(query2, "data3"));
                    }
                    query2.close();
                }
            }
            if (contentResolver != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(helper.contactIdSelection(contactId));
                builder.append(' ');
                builder.append("AND data1 IS NOT NULL ");
                CommonHelpers.appendFourStrings(builder, "AND ", "(", "data2 = 2 ", "OR ");
                // Despite its name this string is the WHERE clause, not a sort order: it admits
                // only numbers of type mobile (2), main (12) or home (1), so a contact whose only
                // number is a work number gets no phone.
                String sortOn = CommonHelpers.buildFourStrings(builder, "data2 = 12 ", "OR ", "data2 = 1 ", ")");
                // mobile numbers first, then main, then home
                Cursor query3 = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"data1", "data2"}, sortOn, null, "CASE data2  WHEN 2 THEN 1 WHEN 12 THEN 2 ELSE 3 END, data2 ASC");
                if (query3 != null) {
                    helper.logCursor("Phone", query3);
                    if (query3.moveToFirst()) {
                        // The first row after sorting is stored as the mobile number even when it
                        // is a main or home number, e.g. a contact with only a home number gets
                        // that number here.
                        contactDetails.setPhoneMobile(helper.getColumnString(query3, "data1"));
                    }
                    query3.close();
                }
            }
            if (contentResolver != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(helper.contactIdSelection(contactId));
                builder.append(" AND data1 IS NOT NULL");
                String selection = builder.toString();
                // Sorting on the type column puts the lowest type code first, so a home address
                // (1) is taken before a work address (2).
                Cursor query4 = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{"data1", "data2"}, selection, null, "data2 ASC");
                if (query4 != null) {
                    helper.logCursor("Email", query4);
                    if (query4.moveToFirst()) {
                        contactDetails.setEmail(helper.getColumnString(query4, "data1"));
                    }
                    query4.close();
                }
            }
            if (contentResolver != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(helper.contactIdSelection(contactId));
                // Work addresses (type 2) are excluded; the rest are sorted by type so a home
                // address (1) comes before an "other" one (3).
                builder.append(" AND data2 != 2");
                String selection = builder.toString();
                Cursor query5 = contentResolver.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, new String[]{"data4", "data7", "data9", "data2"}, selection, null, "data2 ASC");
                if (query5 != null) {
                    helper.logCursor("Postal", query5);
                    // moveToNext from the start position reads the first row on the first pass, so
                    // no separate moveToFirst is needed.
                    while (true) {
                        if (!query5.moveToNext()) {
                            break;
                        }
                        // Each row overwrites street, city and zip together, so the three fields
                        // always come from the same address. With rows of type 0 then 1, the type
                        // 0 fields are written first and then replaced by the home row.
                        contactDetails.setStreetName(helper.getColumnString(query5, "data4"));
                        contactDetails.setCity(helper.getColumnString(query5, "data7"));
                        contactDetails.setZipCode(helper.getColumnString(query5, "data9"));
                        int type = query5.getInt(query5.getColumnIndex("data2"));
                        // stop at the home address, otherwise the last one read is kept
                        if (type == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME) break;
                    }
                    query5.close();
                }
            }
            if (contentResolver != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(helper.contactIdSelection(contactId));
                builder.append(' ');
                builder.append("AND mimetype = ? ");
                // Event rows of type 3, the birthday type, with a date in data1; the event
                // mimetype is bound through the ?.
                String selection = CommonHelpers.appendTwoStringsReturn(builder, "AND data2 = 3 ", "AND data1 IS NOT NULL");
                Cursor query6 = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{"data1"}, selection, new String[]{"vnd.android.cursor.item/contact_event"}, null);
                if (query6 != null) {
                    helper.logCursor("Birthday", query6);
                    if (query6.moveToFirst()) {
                        String birthdayDate = helper.getColumnString(query6, "data1");
                        if (birthdayDate.length() > 0) {
                            try {
                                // Only values in yyyy-MM-dd form parse; any other form throws,
                                // which is caught and logged, and the birthday stays unset.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                contactDetails.setBirthday(simpleDateFormat.parse(birthdayDate));
                            } catch (Exception e) {
                                Logger.logMessage("Import from contact, birthday parse failed for : " + birthdayDate);
                            }
                        }
                    }
                    query6.close();
                }
            }
        }
        // Logs the whole details object on every call, found or not.
        Crashlytics.log("Contact Details: " + contactDetails);
        // Emitted once per call, whatever the queries found, even when every field is still empty.
        subscriber.b(contactDetails);
    }

    public ContactDetailsLoader(ContactHelper contactHelper, Uri uri) {
        this.helper = contactHelper;
        this.uri = uri;
    }
}
