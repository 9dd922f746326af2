/*
 * Shows the user's birthday, height, distance unit and weight unit, and lets each be changed
 * through its own picker. onCreate builds a ProfileSettingsPresenter over the injected user
 * settings and makes this activity its view. The unit pickers write the new unit into that
 * profile, redraw the rows with refreshProfile and ask the presenter to send the profile. The
 * birthday and height rows hand this activity to BirthdayPickerCallback and
 * HeightDialogClickListener. Every row path reads the presenter with !!, so the presenter must
 * exist before any row is tapped or redrawn.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.common.dialog.date.DatePickerDialog
import app.di.ComponentProvider
import app.feature.tracking.event.Screen
import app.profile.settings.dialogs.BirthdayPickerCallback
import app.profile.settings.dialogs.HeightDialogClickListener
import app.units.picker.DistanceUnitPicker
import app.units.picker.WeightUnitPicker
import platform.app.common.BaseApplication
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.presenter.ProfileSettingsPresenter
import java.text.DateFormat

/**
 * The account settings: birthday, height, and the distance and weight units. Each change is
 * stored and the profile sent to the server.
 */
class AccountSettingsActivity : BaseActivity(), ProfileSettingsPresenter.ProfileSettingsView {

    private var presenter: ProfileSettingsPresenter? = null

    /**
     * Null until onCreate has run.
     */
    fun profileSettingsPresenter(): ProfileSettingsPresenter? = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_settings)
        val component = ComponentProvider.getComponent(this)
        // Created before the rows are wired and before refreshProfile, which reads presenter!! and
        // would throw on null.
        presenter = ProfileSettingsPresenter(this, component.userSettings()).also { it.view = this }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.settings_account)
        displayBackArrow(toolbar)

        findViewById<TextView>(R.id.birthday_row).setOnClickListener {
            DatePickerDialog(this).apply {
                // The picker opens on the stored birthday.
                date = BaseApplication.AppContext.getUserBirthday()
                setDialogListener(BirthdayPickerCallback(this@AccountSettingsActivity))
            }.show()
        }
        findViewById<TextView>(R.id.height_row).setOnClickListener(HeightDialogClickListener(this))
        findViewById<TextView>(R.id.distance_unit_row).setOnClickListener {
            val userDetails = presenter!!.userDetails
            // The callback changes the presenter's profile object in place, so the refreshProfile
            // and saveProfile that follow read the new unit.
            DistanceUnitPicker(this, userDetails.distanceUnit) { unit ->
                userDetails.setDistanceUnit(unit)
                refreshProfile()
                presenter!!.saveProfile()
            }.show()
        }
        findViewById<TextView>(R.id.weight_unit_row).setOnClickListener {
            val userDetails = presenter!!.userDetails
            WeightUnitPicker(this, userDetails.getWeightUnit()) { unit ->
                userDetails.setWeightUnit(unit)
                refreshProfile()
                presenter!!.saveProfile()
            }.show()
        }
        // Fills the rows once the presenter exists.
        refreshProfile()
    }

    override fun onResume() {
        super.onResume()
        component().analyticsTracker().trackScreen(Screen.SETTINGS_ACCOUNT)
    }

    private fun component() = ComponentProvider.getComponent(this)

    override fun showBirthday(birthday: String) {
        findViewById<TextView>(R.id.birthday_value).text = birthday
    }

    /** Shows the stored profile values. */
    override fun refreshProfile() {
        val userDetails = presenter!!.userDetails
        val prefs = BaseApplication.AppContext
        // The birthday and height rows keep their layout text until a value is stored, so a
        // missing key shows no default date or height.
        if (prefs.preferences.contains("profile.birthdate")) {
            showBirthday(DateFormat.getDateInstance(DateFormat.MEDIUM).format(prefs.getUserBirthday().time))
        }
        if (prefs.preferences.contains("profile.length")) {
            findViewById<TextView>(R.id.height_value).text = userDetails.heightText
        }
        // The unit rows have no guard and always show the profile's current unit.
        findViewById<TextView>(R.id.distance_unit_value).setText(userDetails.distanceUnit.nameResId)
        findViewById<TextView>(R.id.weight_unit_value).setText(userDetails.getWeightUnit().nameResId)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }
}
