// Stand-in for the Kotlin Android Extensions accessors of layout activity_dev_settings (no compiler plugin
// builds them here): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_dev_settings

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * Each read calls findViewById again; the plugin's accessors keep a per-activity cache of views
 * already found.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.devsettings_server_selection: LinearLayout get() = findViewById(R.id.devsettings_server_selection)
val Activity.devsettings_use_acceptance: SwitchCompat get() = findViewById(R.id.devsettings_use_acceptance)
val Activity.devsettings_use_test: SwitchCompat get() = findViewById(R.id.devsettings_use_test)
val Activity.devsettings_server_id: BrandAwareEditText get() = findViewById(R.id.devsettings_server_id)
val Activity.devsettings_act_as_user_options: LinearLayout get() = findViewById(R.id.devsettings_act_as_user_options)
val Activity.devsettings_account_act_as_user: SwitchCompat get() = findViewById(R.id.devsettings_account_act_as_user)
val Activity.devsettings_act_as_user_id: BrandAwareEditText get() = findViewById(R.id.devsettings_act_as_user_id)
val Activity.devsettings_test_account_club_id_options: LinearLayout get() = findViewById(R.id.devsettings_test_account_club_id_options)
val Activity.devsettings_test_account_club_id: BrandAwareEditText get() = findViewById(R.id.devsettings_test_account_club_id)
