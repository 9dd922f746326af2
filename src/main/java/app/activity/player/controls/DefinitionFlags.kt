package app.activity.player.controls

import app.activity.instruction.DurationUnit
import app.activitydefinition.ActivityDefinition

/** Definitions tracked by GPS need their track synced before progress is shown. */
internal val ActivityDefinition.requiresSync: Boolean
    get() = gpsTrackable

/** Reps are counted where the definition's sets are counted in reps. */
internal val ActivityDefinition.mustTrackReps: Boolean
    get() = setType == DurationUnit.REPS

/** Timed definitions measured by distance show metrics rather than a plain clock. */
internal val ActivityDefinition.isMetricsBased: Boolean
    get() = hasDistance
