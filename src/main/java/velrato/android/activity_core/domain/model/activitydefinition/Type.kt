/*
 * Maps an activity definition's numeric type id to STRENGTH (1) or CARDIO (2). fromId and
 * fromValue scan the constants, so fromId(2) gives CARDIO, while fromId(3) throws
 * UnknownActivityDefinitionType with 3 in its message.
 */
package velrato.android.activity_core.domain.model.activitydefinition

/**
 * An exercise definition's kind, by the id the definitions carry.
 */
enum class Type(val id: Int) {
    STRENGTH(1),
    CARDIO(2);

    /** A definition type id that no Type has. */
    class UnknownActivityDefinitionType(id: Int) : Exception("Unknown activity definition type $id")

    companion object {
        @Throws(UnknownActivityDefinitionType::class)
        fun fromId(id: Int): Type = values().firstOrNull { it.id == id } ?: throw UnknownActivityDefinitionType(id)

        @Throws(UnknownActivityDefinitionType::class)
        fun fromValue(value: Int): Type = fromId(value)
    }
}
