package app.fitness.common.structure.domain.model.coach

/** A coach's setting for one weekday. */
class WeekdaySetting
