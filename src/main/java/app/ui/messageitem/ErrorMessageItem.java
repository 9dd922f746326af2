/*
 * A list entry that carries an error either as a numeric code or as a message, plus a level.
 * Whichever constructor is used leaves the other field null, so readers must handle both.
 */
package app.ui.messageitem;

import app.common.list.ListItem;
import kotlin.jvm.internal.Intrinsics;


public final class ErrorMessageItem implements ListItem {
    public Integer errorCode;
    public int level;
    public String message;

    public ErrorMessageItem(int errorCode, int level) {
        this.errorCode = Integer.valueOf(errorCode);
        this.level = level;
    }

    public ErrorMessageItem(String message, int level) {
        if (message != null) {
            this.message = message;
            this.level = level;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "message");
        throw null;
    }

    @Override
    public long getItemId() {
        // Id and view type return the same fixed constant, so every instance shares one id and one
        // view type in a list.
        return 2147483643;
    }

    @Override
    public int getViewType() {
        return 2147483643;
    }
}
