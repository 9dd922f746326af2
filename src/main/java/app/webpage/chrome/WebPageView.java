/*
 * Web page screen operations: current URL, navigation, loading, progress and title display.
 */
package app.webpage.chrome;

public interface WebPageView {
    String getUrl();

    void hideProgress();

    void reload();

    void goBack();

    void showProgress();

    void loadUrl(String str);

    void showTitle(String str);
}
