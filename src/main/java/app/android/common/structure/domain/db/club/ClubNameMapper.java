/*
 * Reads the first column of the first row as the club name and closes the cursor however the read
 * ends. An empty result fails with IllegalStateException, so the Rx step errors instead of
 * emitting null.
 */
package app.android.common.structure.domain.db.club;

import android.database.Cursor;

import i.a.d.d.b.h.club.ClubRepository;
import rx.functions.Func1;

/** The club name from the first row of a name query; closes the cursor. */
public class ClubNameMapper implements Func1<Cursor, String> {
    public final ClubRepository clubRepository;

    public ClubNameMapper(ClubRepository clubRepository) {
        this.clubRepository = clubRepository;
    }

    @Override
    public String call(Cursor cursor) {
        try {
            if (!cursor.moveToFirst()) {
                throw new IllegalStateException("no club row");
            }
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }
}
