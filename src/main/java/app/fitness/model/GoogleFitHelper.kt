/*
 * Carries the user's profile, the repository, the unit choices and a distance converter. All are
 * lateinit, so each must be set before its first read or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.fitness.model

import app.data.user.UserRepository
import app.format.DistanceConverter
import app.measure.DistanceUnit
import app.measure.SpeedUnit
import user.profile.UserProfile

/**
 * What turning Fit activities into the app's activities needs: the user and their units.
 */
class GoogleFitHelper {
    lateinit var distanceConverter: DistanceConverter
    lateinit var userRepository: UserRepository
    lateinit var speedUnit: SpeedUnit
    lateinit var distanceUnit: DistanceUnit
    lateinit var settings: UserProfile
}
