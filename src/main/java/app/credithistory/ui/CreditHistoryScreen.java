/*
 * An activity that wires its presenter, adapter and input listeners in onCreate and then starts
 * loading. The presenter calls back into the show methods, which look views up by id, so they only
 * work after setContentView. Presenter and adapter are created with the activity and live as long
 * as it does.
 */
package app.credithistory.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.barcode.result.ResultDataSource;
import app.credithistory.model.CreditHistoryItem;
import app.credithistory.presenter.CreditHistoryPresenter;
import velrato.android.common.structure.presentation.base.BaseActivity;
import velrato.android.virtuagym.pro.sweatequityfit.R;

/**
 * The member's credit history: one row per change, and an editor for a credit change.
 */
public class CreditHistoryScreen extends BaseActivity {
    /**
     * Its view and dataSource stay null until onCreate assigns them.
     */
    private final CreditHistoryPresenter presenter = new CreditHistoryPresenter();
    private final CreditHistoryAdapter adapter = new CreditHistoryAdapter();

    /**
     * Exposes the presenter to code that holds the screen.
     */
    public CreditHistoryPresenter getPresenter() {
        return presenter;
    }

    /** A scrolled list closes the keyboard of the credit change field. */
    public static void onListScrolled(CreditHistoryScreen screen, RecyclerView recyclerView) {
        // The list's window token names the window whose keyboard is closed; with no flags it is
        // hidden however it was shown.
        InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_history);
        // view and dataSource are set before loadCreditHistory, which uses both, so loading stays
        // the last step.
        presenter.view = this;
        presenter.dataSource = new ResultDataSource(this);
        RecyclerView list = findViewById(R.id.credit_history_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Each listener receives this screen.
        list.addOnScrollListener(new ScrollListener(this));
        findViewById(R.id.credit_change_action).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.credit_change).setOnFocusChangeListener(new FocusChangeListener(this));
        findViewById(R.id.credit_increment).setOnClickListener(new IncrementClickListener(this));
        findViewById(R.id.credit_decrement).setOnClickListener(new DecrementClickListener(this));
        presenter.loadCreditHistory();
    }

    public void showItems(List<CreditHistoryItem> items) {
        // The adapter keeps the given list itself, not a copy, and every row is redrawn.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the message text is set; rows already shown stay.
     */
    public void showError() {
        ((TextView) findViewById(R.id.credit_history_message)).setText(R.string.credit_history_error);
    }

    public void showCreditChangeEditor() {
        // Nothing in this class hides the editor again.
        findViewById(R.id.credit_change_editor).setVisibility(View.VISIBLE);
    }

    public void showCreditChange(String change) {
        ((TextView) findViewById(R.id.credit_change)).setText(change);
    }
}
