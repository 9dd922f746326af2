/*
 * Sits between CreditHistoryScreen and ResultDataSource: view and dataSource are public and must
 * be assigned before any method runs. loadCreditHistory fetches, parses and hands rows or an error
 * back to the view. creditChange is plain public state that updateCreditChange only formats.
 */
package app.credithistory.presenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.android.common.structure.data.api.request.ApiRequest;
import app.barcode.result.ResultDataSource;
import app.credithistory.model.CreditHistoryItem;
import app.credithistory.ui.CreditHistoryScreen;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a member's credit history and keeps the credit change being edited.
 */
public class CreditHistoryPresenter {
    public CreditHistoryScreen view;
    public ResultDataSource dataSource;
    public int creditChange;

    /** Fetches the history rows (newest last as the server lists them) and shows them. */
    public void loadCreditHistory() {
        // subscribeOn(io) runs the fetch and parsing off the main thread; observeOn(main) lets
        // showItems and showError touch views.
        dataSource.fetch(new ApiRequest() {
            @Override
            public String getUrl() {
                return "credit_history";
            }
        }).map(response -> {
            List<CreditHistoryItem> items = new ArrayList<>();
            try {
                // Any bad body, including a missing result array, is rethrown as
                // IllegalStateException, so it reaches the error callback instead of yielding a
                // partial list.
                JSONArray rows = new JSONObject(response.body).getJSONArray("result");
                for (int i = 0; i < rows.length(); i++) {
                    // Rows keep the array's order.
                    items.add(CreditHistoryItem.fromJson(rows.getJSONObject(i)));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return items;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> view.showItems(items), error -> view.showError());
    }

    /** Shows the change as "+n", "0" or "-n". */
    public void updateCreditChange() {
        // Negatives already carry their sign from valueOf, so only positives need "+": 3 gives
        // "+3", -2 gives "-2".
        view.showCreditChange(creditChange > 0 ? "+" + creditChange : String.valueOf(creditChange));
    }

    /** The member chose to change credits: the editor opens with the current change. */
    public void onCreditChangeSelected() {
        // Both steps touch views, so this must run on the main thread.
        view.showCreditChangeEditor();
        updateCreditChange();
    }
}
