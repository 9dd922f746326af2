package app.platform.client.presentation.screen.home.dashboard.achievements

/** The achievements card's interactor; the card's loading asks nothing of it. */
class AchievementsCardInteractor
