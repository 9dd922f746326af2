/*
 * Holds one activity's catalogue data and derives the display choices made from it. Several values
 * pick a female variant when avatarType is FEMALE and that variant is non-empty, otherwise the
 * default field. Media selection runs hosted video first, then YouTube, then a still image that
 * falls back to a fixed default path. Rest periods are read per set through hasRestAfterSetAt and
 * then getRestAfterSet.
 */
package app.activitydefinition

import android.text.TextUtils
import app.activity.instruction.DurationUnit
import app.common.base.domain.data.entity.avatar.UserDetails
import app.activity.category.ActivityCategory
import app.activity.tag.ActivityTag
import app.format.Duration
import app.android.activity.domain.model.description.ActivityDescription as Instruction
import app.util.unsafeLazy
import velrato.android.activity_core.domain.model.activitydefinition.Type
import java.io.Serializable
import java.util.concurrent.TimeUnit

data class ActivityDefinition(
    val remoteId: Long,
    val name: String,
    val urlId: String,
    val isAddable: Boolean,
    val searchField: String,
    val type: Type,
    val difficulty: ActivityCategory,
    val equipment: String?,
    val equipmentKeys: List<String>?,
    val primaryMuscleGroups: String?,
    val primaryMuscleGroupKeys: List<String>?,
    val secondaryMuscleGroups: String?,
    val secondaryMuscleGroupKeys: List<String>?,
    val duration: Duration = Duration(0, TimeUnit.SECONDS),
    val videoFileName: String?,
    val femaleVideoFileName: String?,
    val stillFileName: String?,
    val femaleStillFileName: String?,
    val thumb: String?,
    val femaleThumb: String?,
    val order: Int,
    val gpsTrackable: Boolean,
    val met: Float,
    val clubId: Long?,
    val isProOnly: Boolean,
    val usesWeights: Boolean,
    val readOnly: Boolean,
    val isClass: Boolean,
    val hasDistance: Boolean,
    val has3dAnimation: Boolean,
    val avatarRotation: Float?,
    val avatarScale: Float?,
    val isYogaActivity: Boolean,
    val isStandingAnimation: Boolean,
    val setType: DurationUnit = DurationUnit.REPS,
    val repsInSets: List<Int>?,
    val secondsInSets: List<Int>?,
    val restAfterSets: List<Int>? = mutableListOf(),
    val restPeriodAfterExercise: Int,
    val youtubeId: String?,
    val femaleYoutubeId: String?,
    val avatarType: UserDetails,
    val tags: List<ActivityTag> = emptyList()
) : Serializable {

  /**
   * Declared in the class body, so it is left out of the data class's equals, hashCode, toString
   * and copy.
   */
  var instructions: List<Instruction> = mutableListOf()

  /**
   * These are mutable, shared by every instance, and not referenced by any member shown here.
   */
  companion object {
    var defaultRepsInSets = intArrayOf(12, 10, 8)
    var defaultSpacing = 10.0f
    var defaultScale = 120.0f
    var defaultRotation = 80.0f
  }

  /**
   * Callers are expected to check hasRestAfterSetAt first, because a null list or an index at or
   * past the end throws.
   */
  fun getRestAfterSet(currentSetCounter: Int): Int {
    return restAfterSets!![currentSetCounter]
  }

  val title: String get() = name

  /**
   * Strips every character other than ASCII letters, digits and spaces, then collapses runs of
   * spaces; for example "Push-Up  (Wide)" becomes "PushUp Wide".
   */
  val normalizedName: String by unsafeLazy {
    name.replace("[^A-Za-z0-9 ]".toRegex(), "").replace(" +".toRegex(), " ")
  }

  /**
   * With the default duration of 0 seconds this is false.
   */
  @JvmField val hasDuration = unsafeLazy {
    duration.totalSeconds > 0
  }

  // Hosted video first, then a YouTube video, then a club's or the default still image.
  val videoSourceType: String
    get() = when {
      // Both checks accept either the default or the female field, so an activity with only a
      // female video still counts as hosted video; a null clubId is treated as 0.
      hasVideoFile.value -> "virtuagym_video"
      hasYoutubeId.value -> "custom_video"
      (clubId ?: 0) > 0 -> "custom_static"
      else -> "virtuagym_static"
    }

  val hasInstructions: Boolean by unsafeLazy {
    instructions.isNotEmpty()
  }

  @JvmField val hasRestPeriodAfterExercise = unsafeLazy {
    restPeriodAfterExercise > 0
  }

  @JvmField val hasYoutubeId = unsafeLazy {
    !youtubeId.isNullOrEmpty() || !femaleYoutubeId.isNullOrEmpty()
  }

  /**
   * A FEMALE avatar with an empty femaleYoutubeId falls back to youtubeId, which may itself be
   * null.
   */
  val genderYoutubeId: String? by unsafeLazy {
    if (avatarType == UserDetails.FEMALE && !femaleYoutubeId.isNullOrEmpty()) {
      femaleYoutubeId
    } else {
      youtubeId
    }
  }

  @JvmField val hasVideoFile = unsafeLazy {
    !TextUtils.isEmpty(videoFileName) || !TextUtils.isEmpty(femaleVideoFileName)
  }

  val genderVideoFileName: String? by unsafeLazy {
    if (avatarType == UserDetails.FEMALE && !femaleVideoFileName.isNullOrEmpty()) {
      femaleVideoFileName
    } else {
      videoFileName
    }
  }

  val genderThumbFileName: String? by unsafeLazy {
    if (avatarType == UserDetails.FEMALE && !femaleThumb.isNullOrEmpty()) {
      femaleThumb
    } else {
      thumb
    }
  }

  /**
   * Only null triggers the default path; an empty stillFileName is returned unchanged.
   */
  val stillImageWithDefault: String? by unsafeLazy {
    stillFileName ?: "/images/default-act-image.jpg"
  }

  /**
   * Falls back to the default still, so this is null only if stillImageWithDefault is null.
   */
  val femaleStillFileNameOrDefault: String? by unsafeLazy {
    femaleStillFileName ?: stillImageWithDefault
  }

  private val cardioType: Boolean by unsafeLazy {
    type == Type.CARDIO
  }

  @JvmField val strengthType = unsafeLazy {
    type == Type.STRENGTH
  }

  fun hasRestAfterSetAt(currentSetCounter: Int): Boolean {
    // A null or empty list means no rest at any set; the size check keeps getRestAfterSet within
    // bounds.
    return !restAfterSets.isNullOrEmpty() && currentSetCounter < restAfterSets.size
  }

  fun getFemaleStillImage(): String? {
    return femaleStillFileNameOrDefault
  }

  val avatarStillImage: String? by unsafeLazy {
    if (avatarType == UserDetails.FEMALE && !getFemaleStillImage().isNullOrEmpty()) getFemaleStillImage() else getStillImage()
  }

  fun getGenderThumb(): String? {
    return genderThumbFileName
  }

  fun getStillImage(): String? {
    return stillImageWithDefault
  }

  val isCardio: Boolean
    get() = cardioType
}
