/*
 * Splits a comma-separated value list and a ", "-separated name list and pairs them by position
 * into ActivityEquipment entries.
 */
package app.activitydefinition

import app.plan.sync.Logger

class KeyedNameParser {
  // Pairs each comma separated value with the name at the same position.
  fun parseKeyedNames(keyedNames: String?, valueString: String?): List<ActivityEquipment> {
    val mapping = mutableListOf<ActivityEquipment>()
    if (!valueString.isNullOrEmpty() && !keyedNames.isNullOrEmpty()) {
      // Splits only when both strings have a separator after index 0; otherwise the two whole
      // strings become a single entry.
      if (valueString.indexOf(',') > 0 && keyedNames.indexOf(", ") > 0) {
        val names = keyedNames.split(", ").toTypedArray()
        val values = valueString.split(",").toTypedArray()
        for (i in values.indices) {
          // Values beyond the last name throw an index error, which is logged, and that value is
          // skipped; extra names are ignored.
          try {
            mapping.add(ActivityEquipment(values[i], names[i]))
          } catch (e: Exception) {
            Logger.logException(e)
          }
        }
      } else {
        mapping.add(ActivityEquipment(valueString, keyedNames))
      }
    }
    return mapping
  }
}
