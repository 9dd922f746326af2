/*
 * Builds a new alert dialog each time the fragment creates one, so the dialog returns after the
 * fragment is recreated. The upgrade button builds a Navigator from the activity at click time,
 * and the cancel button only closes the dialog.
 */
package app.common.upgrade

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator

/**
 * Offers a coach at the client limit the membership upgrade.
 */
class UpgradeMembershipDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.warning_limit_clients_reached)
            .setPositiveButton(R.string.upgrade_membership) { _, _ -> Navigator(requireActivity()).navigateToUpgrade() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
