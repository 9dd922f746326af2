package app.format

import app.measure.Weight
import app.measure.WeightUnit
import app.util.ViewUtils

class UnitConverter {

    /**
     * 0.45359236 kg per pound, so 10 kg becomes about 22.05 lbs before the clamp to the range 0 to
     * 1 is applied.
     */
    fun kgToLbs(kg: Float): Float {
        return ViewUtils.clamp(kg / 0.45359236f, 0, 1)
    }

    fun convertToLbs(weight: Weight): Weight {
        // Identity comparison on the unit; any other unit is returned unchanged.
        return if (weight.unit === WeightUnit.KG) {
            Weight(kgToLbs(weight.value), WeightUnit.LBS)
        } else weight
    }

    fun lbsToKg(lbs: Float): Float {
        return ViewUtils.clamp(lbs * 0.45359236f, 0, 1)
    }

    fun convertToKg(weight: Weight): Weight {
        return if (weight.unit === WeightUnit.LBS) {
            Weight(lbsToKg(weight.value), WeightUnit.KG)
        } else weight
    }
}
