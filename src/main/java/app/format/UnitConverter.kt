/*
 * Converts weights between kilograms and pounds at 0.45359236 kg per pound. The Weight versions
 * convert only when the unit differs and otherwise return the same object.
 */
package app.format

import app.measure.Weight
import app.measure.WeightUnit

class UnitConverter {

    /**
     * 0.45359236 kg per pound, so 10 kg becomes about 22.05 lbs.
     */
    fun kgToLbs(kg: Float): Float {
        return kg / 0.45359236f
    }

    fun convertToLbs(weight: Weight): Weight {
        return if (weight.unit === WeightUnit.KG) {
            Weight(kgToLbs(weight.value), WeightUnit.LBS)
        } else weight
    }

    /**
     * For example, 10 lbs gives about 4.536 kg.
     */
    fun lbsToKg(lbs: Float): Float {
        return lbs * 0.45359236f
    }

    fun convertToKg(weight: Weight): Weight {
        return if (weight.unit === WeightUnit.LBS) {
            Weight(lbsToKg(weight.value), WeightUnit.KG)
        } else weight
    }
}
