/*
 * Shows one layout and waits for a tap on covid_confirm, the only place this activity sets a
 * result before finishing; leaving any other way, such as pressing Back, sets no result here.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view;

import android.os.Bundle;

import velrato.android.common.structure.presentation.base.BaseActivity;
import velrato.android.virtuagym.pro.sweatequityfit.R;

/** Asks the user to confirm the club's health requirements before joining an event; confirming answers RESULT_OK. */
public class CovidConfirmationActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covid_confirmation);
        findViewById(R.id.covid_confirm).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    public static final class Companion {
    }
}
