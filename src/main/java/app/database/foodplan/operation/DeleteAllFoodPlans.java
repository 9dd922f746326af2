/*
 * Deletes all food_plan rows through the inherited database; with a null where clause every row
 * matches.
 */
package app.database.foodplan.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table food_plan; emits the number of rows deleted.
 */
public class DeleteAllFoodPlans extends WriteOperation {
    @Override
    public int execute() {
        return database.delete("food_plan", null, null);
    }
}
