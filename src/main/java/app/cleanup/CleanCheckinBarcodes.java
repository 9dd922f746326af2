/*
 * Clean task that runs the DeleteAllCheckinBarcodes operation and passes its result to k, with a
 * TimedAction labeled "clean all checkin barcodes" and an ErrorLogger.
 */
package app.cleanup;

import app.rx.ErrorLogger;
import app.cache.clean.CleanTask;
import app.core.lib.domain.model.checkinbarcode.CheckinBarcodeDataMapper;
import app.core.lib.domain.model.checkinbarcode.operation.DeleteAllCheckinBarcodes;
import app.sync2.TimedAction;

import z2.p;

public class CleanCheckinBarcodes extends CleanTask {
    public CheckinBarcodeDataMapper checkinBarcodeCleaner;

    @Override
    public void call(Object o) {
        // The argument is cast to p without a check, so any other type fails here with
        // ClassCastException.
        p singleSubscriber = (p) o;

        TimedAction action = new TimedAction<>(singleSubscriber, "clean all checkin barcodes");
        new DeleteAllCheckinBarcodes().get().k(action, new ErrorLogger());
    }
}
