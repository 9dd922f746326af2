// Stand-in for the Kotlin Android Extensions accessors of layout fragment_activity_player_page (no
// compiler plugin builds them here): each property looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_activity_player_page

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.R
import ui.video.view.VideoPlayerView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityHistoryWidget
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.MusclesWidget
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView

val Fragment.video: VideoPlayerView get() = requireView().findViewById(R.id.video)
val Fragment.video_click_overlay_override: View get() = requireView().findViewById(R.id.video_click_overlay_override)
val Fragment.scroll_view: ScrollView get() = requireView().findViewById(R.id.scroll_view)
val Fragment.level_icon: ImageView get() = requireView().findViewById(R.id.level_icon)
val Fragment.level_value: TextView get() = requireView().findViewById(R.id.level_value)
val Fragment.heart_rate_image: ImageView get() = requireView().findViewById(R.id.heart_rate_image)
val Fragment.external_source_image: ImageView get() = requireView().findViewById(R.id.external_source_image)
val Fragment.external_source_name: TextView get() = requireView().findViewById(R.id.external_source_name)
val Fragment.equipment_divider: View get() = requireView().findViewById(R.id.equipment_divider)
val Fragment.equipment_list: RecyclerView get() = requireView().findViewById(R.id.equipment_list)
val Fragment.cardio_data_collection: CardioDataCollectionView get() = requireView().findViewById(R.id.cardio_data_collection)
val Fragment.strength_data_collection: StrengthSetCollectionView get() = requireView().findViewById(R.id.strength_data_collection)
val Fragment.history_divider: View get() = requireView().findViewById(R.id.history_divider)
val Fragment.history_widget: ActivityHistoryWidget get() = requireView().findViewById(R.id.history_widget)
val Fragment.primary_muscle_title: TextView get() = requireView().findViewById(R.id.primary_muscle_title)
val Fragment.primary_muscle_groups: TextView get() = requireView().findViewById(R.id.primary_muscle_groups)
val Fragment.secondary_muscle_title: TextView get() = requireView().findViewById(R.id.secondary_muscle_title)
val Fragment.secondary_muscle_groups: TextView get() = requireView().findViewById(R.id.secondary_muscle_groups)
val Fragment.muscles_widget: MusclesWidget get() = requireView().findViewById(R.id.muscles_widget)
val Fragment.personal_note_container: LinearLayout get() = requireView().findViewById(R.id.personal_note_container)
val Fragment.personal_note_text: TextView get() = requireView().findViewById(R.id.personal_note_text)
val Fragment.personal_note_edit: ImageView get() = requireView().findViewById(R.id.personal_note_edit)
val Fragment.workout_note_container: LinearLayout get() = requireView().findViewById(R.id.workout_note_container)
val Fragment.workout_note_text: TextView get() = requireView().findViewById(R.id.workout_note_text)
val Fragment.workout_note_edit: ImageView get() = requireView().findViewById(R.id.workout_note_edit)
val Fragment.add_note_container: TextView get() = requireView().findViewById(R.id.add_note_container)
val Fragment.pro_only_label: TextView get() = requireView().findViewById(R.id.pro_only_label)
val Fragment.pro_only_overlay: LinearLayout get() = requireView().findViewById(R.id.pro_only_overlay)
val Fragment.pro_only_overlay_button: Button get() = requireView().findViewById(R.id.pro_only_overlay_button)
