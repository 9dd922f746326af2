/*
 * Maps numeric ids to how a duration is counted, in repetitions or seconds, with a display suffix;
 * unknown ids throw.
 */
package app.activity.instruction

enum class DurationUnit constructor(val id: Int, val unit: String) {

    REPS(0, "x"),
    SECONDS(1, "s");

    companion object {

        fun fromId(id: Int): DurationUnit {
            DurationUnit.values().forEach {
                if (it.id == id) {
                    return it
                }
            }
            throw IllegalArgumentException("Unknown set type for id : $id")
        }
    }

}
