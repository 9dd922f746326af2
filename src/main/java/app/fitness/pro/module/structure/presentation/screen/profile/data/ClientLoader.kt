package app.fitness.pro.module.structure.presentation.screen.profile.data

/** Loads the coach's clients for the profile screens. */
class ClientLoader
