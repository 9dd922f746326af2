package app.platform.client.presentation.screen.home.dashboard.achievements.interactor

import app.platform.data.domain.achievement.AchievementRepository

/** Gives the achievements card its store. */
class AchievementsRetrieveInteractor(val repository: AchievementRepository)
