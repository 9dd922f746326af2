package app.fitness.common.structure.domain.model.coach

/** A coach's profile as the coach profile screens edit it. */
class CoachProfile
