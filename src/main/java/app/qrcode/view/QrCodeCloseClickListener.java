/*
 * Any click on the view this is attached to finishes the QR code generator activity passed in.
 */
package app.qrcode.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity;

public final class QrCodeCloseClickListener implements View.OnClickListener {
    public final QrCodeGeneratorActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public QrCodeCloseClickListener(QrCodeGeneratorActivity activity) {
        this.activity = activity;
    }
}
