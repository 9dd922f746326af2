/*
 * Shows the member's check-in QR code with a message, a progress indicator and a close button.
 * onCreate assigns each of the presenter's collaborators and its view, and only then calls
 * showQrCode, which drives the callbacks below. The presenter turns the code into an image through
 * QrService and asks this activity whether the user is a member of the primary club.
 */
package velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.common.structure.domain.crypto.Encrypter;
import app.data.club.ClubSettings;
import app.data.encryption.Encryptor;
import app.data.member.session.UserSession;
import app.di.ActivityComponent;
import app.di.ComponentProvider;
import app.progress.overview.data.QrCheckinPresenter;
import app.qr.QrService;
import app.qrcode.view.QrCodeCloseClickListener;
import platform.app.common.BaseApplication;
import velrato.android.common.R;
import velrato.android.common.structure.presentation.base.BaseActivity;

/**
 * Shows the member's check-in QR code, which a club's scanner reads at the door.
 */
public class QrCodeGeneratorActivity extends BaseActivity implements QrCheckinPresenter.QrCheckinView {
    /**
     * Passed to createQrCode as the size of the image.
     */
    private static final int QR_CODE_SIZE = 600;

    public QrCheckinPresenter presenter;
    /**
     * Kept for isClubMember, which reads the user details from it.
     */
    private ActivityComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_generator);
        component = ComponentProvider.getComponent(this).activityComponent(this);
        presenter = new QrCheckinPresenter();
        presenter.userSession = new UserSession();
        presenter.clubSettings = new ClubSettings();
        presenter.userDetails = component.userProfile;
        presenter.encryptor = new Encryptor(new Encrypter());
        presenter.qrService = new QrService();
        // The view is set last, just before showQrCode, so every callback has a target.
        presenter.view = this;
        findViewById(R.id.close_button).setOnClickListener(new QrCodeCloseClickListener(this));
        presenter.showQrCode();
    }

    @Override
    public void showMessage(String message) {
        ((TextView) findViewById(R.id.qr_message)).setText(message);
    }

    @Override
    public void showMessageResId(int message) {
        ((TextView) findViewById(R.id.qr_message)).setText(message);
    }

    @Override
    public void showErrorResId(int error) {
        ((TextView) findViewById(R.id.qr_message)).setText(error);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    /** An empty code (encryption failed) draws nothing. */
    @Override
    public void displayQrCode(String qrCode) {
        if (qrCode.isEmpty()) {
            return;
        }
        ((ImageView) findViewById(R.id.qr_code)).setImageBitmap(presenter.qrService.createQrCode(qrCode, QR_CODE_SIZE));
    }

    /** A member of the primary club checks in with the club's member id. */
    @Override
    public boolean isClubMember() {
        return component.userDetails().isMemberOfClub(BaseApplication.prefs.getPrimaryClubId());
    }

    @Override
    public void showEncryptionError() {
        // Goes through the same message view as the other errors.
        showErrorResId(R.string.qr_encryption_error);
    }
}
