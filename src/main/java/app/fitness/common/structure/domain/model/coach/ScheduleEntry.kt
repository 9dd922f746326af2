package app.fitness.common.structure.domain.model.coach

/** One entry of a coach's weekly schedule. */
class ScheduleEntry
