// Stand-in for com.aurelhubert:ahbottomnavigation's AHBottomNavigationItem (the library is not on Maven Central): a tab's title and icon.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {
    private final String title;
    private final int drawableRes;

    public AHBottomNavigationItem(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
