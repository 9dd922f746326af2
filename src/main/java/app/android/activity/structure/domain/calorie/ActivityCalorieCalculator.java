/*
 * Turns MET, body weight and duration into whole kcal.
 */
package app.android.activity.structure.domain.calorie;

/** Calories burnt in an activity: MET times body weight (kg) times hours. */
public class ActivityCalorieCalculator {

    public int calculate(float weightKilograms, int seconds, float met) {
        // MET 8, 70 kg and 1800 s give 8 × 70 × 1800 / 3600 = 280.
        return Math.round(met * weightKilograms * seconds / 3600f);
    }
}
