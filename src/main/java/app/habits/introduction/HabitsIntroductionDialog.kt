package app.habits.introduction

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.R
import app.common.dialog.text.TextDialog

/**
 * Introduces the habits; its positive button hands the dialog to the callback. One the system
 * recreates has no callback, and its positive button closes it.
 */
class HabitsIntroductionDialog(private val callback: TextDialog.Callback? = null) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.habits_introduction_title)
                .setMessage(R.string.habits_introduction_text)
                .setPositiveButton(R.string.habits_introduction_start, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        // Set once shown, so the button hands the dialog over instead of closing it at once.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { callback?.onPositiveClick(dialog) ?: dialog.dismiss() }
        }
        return dialog
    }
}
