package app.activity.category

/**
 * An exercise's difficulty level, by the id the definitions carry.
 */
enum class ActivityCategory(val id: Int) {
    BEGINNER(1),
    INTERMEDIATE(2),
    ADVANCED(3);

    companion object {
        /** An unknown id reads as the easiest level. */
        fun fromId(id: Int): ActivityCategory = values().firstOrNull { it.id == id } ?: BEGINNER
    }
}
