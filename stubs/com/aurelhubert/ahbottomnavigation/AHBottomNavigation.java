// Stand-in for com.aurelhubert:ahbottomnavigation's AHBottomNavigation (the library is not on Maven Central), with the
// members the tree calls under their obfuscated names: j = items, c = addItems, d = removeAllItems' refresh,
// e = setCurrentItem(position, useCallback). Each item is a text tab in a row; a tap reports its position.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {

    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public final ArrayList<AHBottomNavigationItem> j = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentItem = -1;
    private int accentColor = 0xFF000000;
    private int inactiveColor = 0xFF888888;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds the items and redraws the tabs. */
    public void c(List<? extends AHBottomNavigationItem> items) {
        j.addAll(items);
        d();
    }

    /** Redraws one tab per item. */
    public void d() {
        removeAllViews();
        for (int i = 0; i < j.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(j.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, j.get(i).getDrawableRes(), 0, 0);
            tab.setOnClickListener(v -> e(position, true));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        tint();
    }

    /** Selects the tab; with useCallback the listener hears of it. */
    public void e(int position, boolean useCallback) {
        boolean wasSelected = position == currentItem;
        currentItem = position;
        tint();
        if (useCallback && listener != null) {
            listener.onTabSelected(position, wasSelected);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemsCount() {
        return j.size();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setAccentColor(int color) {
        accentColor = color;
        tint();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        tint();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * No-op; the library forces the accent and inactive colours onto the icons too.
     */
    public void setForceTint(boolean forceTint) {
    }

    /**
     * No-op; the library hides the bar on scroll when enabled.
     */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    /**
     * Ignored: titles always show, while the library can hide them.
     */
    public void setTitleState(TitleState titleState) {
    }

    private void tint() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == currentItem ? accentColor : inactiveColor);
        }
    }
}
