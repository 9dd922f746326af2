/*
 * Timed action that clears the MEDICAL_INFO data category through DataClearer and then runs
 * TimedAction's own call.
 */
package app.cleanup.coach.medical;

import app.base.data.local.cleaner.DataClearer;
import app.sync.action.coach.DataCategory;
import app.sync2.TimedAction;

import z2.p;

public class CleanMedicalInfoData extends TimedAction {

    public CleanMedicalInfoData(CleanAllMedicalInfo cleanAllMedicalInfo, p singleSubscriber, String taskName) {
        super(singleSubscriber, taskName);
    }

    @Override
    public void call() {

        DataClearer.clear(DataCategory.MEDICAL_INFO);

        // The parent call runs only after the clear has returned.
        super.call();
    }
}
