/*
 * Shows the selected coach client's screen, titled with the stored username, and keeps the
 * activation card's visibility up to date.
 */
package app.coach.client

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import platform.app.common.BaseApplication
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientCard

/**
 * The selected coach client's screen (Navigator.openClient): shows the activation card while the
 * client is not activated.
 */
class SelectedClientActivity : AppCompatActivity() {

    private lateinit var activationCard: ActivateCoachClientCard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selected_client)
        // An unset username leaves the title empty.
        title = BaseApplication.prefs.preferences.getString("selected_coach_client.username", "")
        activationCard = findViewById(R.id.activate_coach_client_card)
    }

    override fun onResume() {
        super.onResume()
        // Visibility is checked again on every resume, so a change made elsewhere shows on return.
        activationCard.updateCardVisibility()
    }

    override fun onPause() {
        // The card is told first, while the activity is still resumed.
        activationCard.onViewPaused()
        super.onPause()
    }
}
