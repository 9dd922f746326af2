package app.common.dialog.text;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.common.dialog.text.base.listener.DialogListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void descriptionDialogShowsItsTextsAndItsButtonsReachTheListener() {
        List<String> calls = new ArrayList<>();
        DescriptionDialog dialog = new DescriptionDialog(activity, R.string.search, "Sure?", R.string.dialog_button_ok, R.string.cancel);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void onConfirm(Dialog d) {
                calls.add("confirm");
                assertSame(dialog, d);
            }

            @Override
            public void onCancel(Dialog d) {
                calls.add("cancel");
                d.dismiss();
            }
        });
        dialog.show();

        assertEquals("Search", text(dialog, R.id.dialog_title));
        assertEquals("Sure?", text(dialog, R.id.text));
        assertEquals("OK", text(dialog, R.id.dialog_confirm));
        assertEquals("Cancel", text(dialog, R.id.dialog_cancel));

        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theInfoTextDialogHasOneButtonThatClosesItThroughItsDismissCallback() {
        TextDialog dialog = new DialogFactory(activity).createTextDialog("About this field");
        dialog.dismissCallback = Dialog::dismiss;
        dialog.show();

        assertEquals("About this field", text(dialog, R.id.text));
        assertFalse(dialog.findViewById(R.id.dialog_cancel).isShown());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
