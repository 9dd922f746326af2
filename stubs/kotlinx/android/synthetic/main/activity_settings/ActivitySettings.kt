// Stand-in for the Kotlin Android Extensions accessors of layout activity_settings (no compiler plugin
// builds them here): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_settings

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.structure.presentation.widget.settings.SettingsNavigationView
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * Every read calls findViewById; the plugin's accessors cache each view in the activity after the
 * first lookup.
 */
val Activity.root_view: LinearLayout get() = findViewById(R.id.root_view)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.scroll_view: ScrollView get() = findViewById(R.id.scroll_view)
val Activity.dev_settings: SettingsNavigationView get() = findViewById(R.id.dev_settings)
val Activity.account_settings: SettingsNavigationView get() = findViewById(R.id.account_settings)
val Activity.player_settings: SettingsNavigationView get() = findViewById(R.id.player_settings)
val Activity.notification_settings: SettingsNavigationView get() = findViewById(R.id.notification_settings)
val Activity.privacy_settings: SettingsNavigationView get() = findViewById(R.id.privacy_settings)
val Activity.help_settings: SettingsNavigationView get() = findViewById(R.id.help_settings)
val Activity.access_settings: SettingsNavigationView get() = findViewById(R.id.access_settings)
val Activity.sync_settings: SettingsNavigationView get() = findViewById(R.id.sync_settings)
val Activity.logout_settings: SettingsNavigationView get() = findViewById(R.id.logout_settings)
val Activity.empty_spacing: View get() = findViewById(R.id.empty_spacing)
val Activity.app_version: TextView get() = findViewById(R.id.app_version)
