/*
 * A plain CardView subtype; having only the Context constructor, it is made in code, not inflated
 * from layouts.
 */
package velrato.android.common.structure.presentation.widget.card.base;

import android.content.Context;

import androidx.cardview.widget.CardView;

/**
 * The action card shown below a card (see app.ui.card.BaseCardView.showActionCard).
 */
public class ActionCard extends CardView {
    public ActionCard(Context context) {
        super(context);
    }
}
