/*
 * Helpers for reading contacts through Android's contacts provider: a serializable holder for the
 * fields gathered per contact, column reads that turn null into an empty string, a selection
 * clause for one contact id, and cursor dumps for debugging. The resolver and context are
 * lateinit, so reading either before it is assigned throws.
 */
package app.contact.loader

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.provider.ContactsContract.CommonDataKinds
import app.AppConfig
import com.crashlytics.android.Crashlytics
import java.io.Serializable
import java.util.Date

class ContactHelper {
    lateinit var resolver: ContentResolver
    lateinit var context: Context

    /**
     * Names default to empty strings, while every other field stays null until a value is found.
     */
    data class ContactDetails(var id: String? = null,
                              var firstName: String = "",
                              var lastName: String = "",
                              var email: String? = null,
                              var phoneMobile: String? = null,
                              var birthday: Date? = null,
                              var streetName: String? = null,
                              var zipCode: String? = null,
                              var city: String? = null
    ) : Serializable {
    }

    fun getColumnString(cursor: Cursor, columnName: String): String {
        val index = cursor.getColumnIndex(columnName)
        // A SQL NULL value comes back as an empty string, so callers never get null.
        return cursor.getString(index) ?: ""
    }

    /**
     * The id is written straight into the clause text, so "42" yields contact_id = 42.
     */
    fun contactIdSelection(contactId: String?) = CommonDataKinds.Phone.CONTACT_ID + " = ${contactId}"

    fun logCursor(message: String, cursor: Cursor) {
        // The whole cursor is dumped only when debug logging is on in the app config.
        if (AppConfig.debugLogging) {
            Crashlytics.log(message + " : " + DatabaseUtils.dumpCursorToString(cursor))
        }
    }
}
