/*
 * Clean task that runs DeleteAllMedicalInfo and passes its result to k with an ErrorLogger and a
 * CleanMedicalInfoData action. That action also clears the MEDICAL_INFO category when its call
 * runs.
 */
package app.cleanup.coach.medical;

import app.rx.ErrorLogger;
import app.cache.clean.CleanTask;
import app.feature.coach.medical.MedicalInfoDataMapper;
import app.feature.coach.medical.operation.DeleteAllMedicalInfo;

import z2.p;

public class CleanAllMedicalInfo extends CleanTask {
    public MedicalInfoDataMapper medicalInfoCleaner;

    @Override
    public void call(Object o) {
        p singleSubscriber = (p) o;

        CleanMedicalInfoData singleEventSubscriber = new CleanMedicalInfoData(this, singleSubscriber, "clean all medical info");
        new DeleteAllMedicalInfo().get().k(singleEventSubscriber, new ErrorLogger());
    }
}
