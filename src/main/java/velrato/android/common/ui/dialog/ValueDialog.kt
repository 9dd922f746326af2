package velrato.android.common.ui.dialog

import android.content.Context

/**
 * The value picker dialog that screens build; the listener reads the value as a ValueFloatDialog.
 */
class ValueDialog(context: Context) : ValueFloatDialog(context)
