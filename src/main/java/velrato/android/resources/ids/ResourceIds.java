/*
 * Re-exports view ids from app.R as plain int constants so that code in this package can refer to
 * them. The class holds no state and cannot be instantiated.
 */
package velrato.android.resources.ids;

import app.R;

/**
 * View ids of the pro pricing screen.
 */
public final class ResourceIds {
    /**
     * Each constant takes its value from the R.id field of the same name, so renaming an id in a
     * layout means renaming it here too.
     */
    public static final int screen_container = R.id.screen_container;
    public static final int close_icon = R.id.close_icon;
    public static final int quarter_button = R.id.quarter_button;
    public static final int month_button = R.id.month_button;
    public static final int year_button = R.id.year_button;
    public static final int action_button = R.id.action_button;
    public static final int twelve_months_text = R.id.twelve_months_text;
    public static final int quarter_text = R.id.quarter_text;
    public static final int month_text = R.id.month_text;
    public static final int scroll_view = R.id.scroll_view;
    public static final int three_months_background_gradient = R.id.three_months_background_gradient;
    public static final int month_background_gradient = R.id.month_background_gradient;
    public static final int most_popular_unselected_background = R.id.most_popular_unselected_background;
    public static final int most_popular_selected_background = R.id.most_popular_selected_background;
    public static final int loader = R.id.loader;
    /**
     * Price ids come in year, quarter and month variants. Only year and quarter have a savings id,
     * while all three have a per-week id.
     */
    public static final int price_year = R.id.price_year;
    public static final int price_quarter = R.id.price_quarter;
    public static final int price_month = R.id.price_month;
    public static final int price_year_savings = R.id.price_year_savings;
    public static final int price_quarter_savings = R.id.price_quarter_savings;
    public static final int price_year_week = R.id.price_year_week;
    public static final int price_quarter_week = R.id.price_quarter_week;
    public static final int price_month_week = R.id.price_month_week;

    /**
     * Private so that the class only carries constants.
     */
    private ResourceIds() {
    }
}
