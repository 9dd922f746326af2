/*
 * Base fragment that inflates a shared breadcrumb layout, sets up its scroll view once the view
 * exists, and lets subclasses replace the content frame and set a page title. Subclasses supply
 * the layout, title, back-button and loading hooks; the ready flag changes only through markReady.
 * Child views are found through a per-id map that fills lazily on lookup and is emptied in
 * onDestroyView.
 */
package app.breadcrumb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.common.util.ViewUtils;
import app.res.LayoutIds;
import app.res.ResourceIds;

import java.util.HashMap;

public abstract class BaseBreadCrumbFragment extends Fragment {

    public boolean ready;

    @LayoutRes public abstract int getLayoutResId();

    @StringRes public abstract int getTitleResId();

    public abstract boolean shouldShowBackButton();

    public abstract void bindViews();

    public abstract void loadData();

    public abstract void onFirstLoad();

    public void markReady() {
        ready = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_bread_crumb, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cached lookup works here because getView() already returns the view passed to this
        // callback.
        ScrollView scrollView = (ScrollView) _$_findCachedViewById(ResourceIds.scroll_view);
        ViewUtils.configureScrollView(scrollView);
    }

    /**
     * Earlier children are removed first, so the content frame holds only the given view.
     */
    public final void setContentView(View view) {
        ((FrameLayout) _$_findCachedViewById(ResourceIds.content)).removeAllViews();
        ((FrameLayout) _$_findCachedViewById(ResourceIds.content)).addView(view);
    }

    public final void setTitle(@StringRes int titleId) {
        String title = getResources().getString(titleId);

        TextView pageTitle = (TextView) _$_findCachedViewById(ResourceIds.page_title);
        pageTitle.setText(title);
        TextView pageTitleView = (TextView) _$_findCachedViewById(ResourceIds.page_title);
        ViewUtils.show(pageTitleView);
    }

    public interface BreadCrumbListener {
        public void onPrimaryAction();
        public void onSecondaryAction();
    }

    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A null entry, whether absent or stored after a failed find, triggers a new findViewById,
        // so an id that is not found is searched again on each call.
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                // With no view yet or after destruction, nothing is cached and callers receive
                // null.
                return null;
            }
            view = rootView.findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the map drops references to the destroyed view tree, so the next view is looked
        // up fresh.
        _$_clearFindViewByIdCache();
    }
}
