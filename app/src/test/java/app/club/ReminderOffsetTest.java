/*
 * Checks that offsets stored in seconds map to reminder choices: 900 s reads as 15 minutes and
 * 86400 s as 1 day, while 60 s has no entry and the map gives null.
 */
package app.club;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reminder.offset.ReminderOffset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A stored offset in seconds finds its reminder, which reads in its own unit. */
@RunWith(RobolectricTestRunner.class)
public class ReminderOffsetTest {
    @Test
    public void secondsFindTheOffsetAndItsTextUsesItsUnit() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("15 minutes before class", ReminderOffset.Companion.getMap().get(900L).toDisplayableString(context));
        assertEquals("1 day before class", ReminderOffset.Companion.getMap().get(86400L).toDisplayableString(context));
        assertNull(ReminderOffset.Companion.getMap().get(60L));
    }
}
