/*
 * Maps the difficulty ids in definitions to a level with its title text and icon resources.
 */
package app.activity.category

/**
 * An exercise's difficulty level, by the id the definitions carry.
 */
enum class ActivityCategory(val id: Int, val titleResId: Int, val alternativeIconResId: Int) {
    BEGINNER(1, app.R.string.difficulty_beginner, app.R.drawable.level_beginner),
    INTERMEDIATE(2, app.R.string.difficulty_intermediate, app.R.drawable.level_intermediate),
    ADVANCED(3, app.R.string.difficulty_advanced, app.R.drawable.level_advanced);

    /**
     * fromId(2) gives INTERMEDIATE, while any id other than 1, 2 or 3, such as 7, falls back to
     * BEGINNER.
     */
    companion object {
        /** An unknown id reads as the easiest level. */
        fun fromId(id: Int): ActivityCategory = values().firstOrNull { it.id == id } ?: BEGINNER
    }
}
