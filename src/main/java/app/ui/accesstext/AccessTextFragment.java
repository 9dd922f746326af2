/*
 * Shows a title and subtitle in one of two layouts of one inflated view. The flag and strings must
 * be set before onViewCreated, which reads them once and writes them into either the big-title
 * views or the plain title and text views. Views are found through a per-fragment id-to-view map.
 * That map is cleared when the view is destroyed, so views from an old hierarchy are not reused.
 */
package app.ui.accesstext;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.viewutils.ViewUtils;
import app.core.resources.ids.LayoutIds;
import app.core.resources.ids.ResourceIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AccessTextFragment extends Fragment {
    /**
     * Picks which views onViewCreated fills; frontPageSubtitle appears only when this is true.
     */
    public boolean useLargeLayout;
    /**
     * Empty defaults make unset texts show as blank.
     */
    public String title = "";
    public String subtitle = "";
    public String frontPageSubtitle = "";
    public HashMap cachedViews;

    /**
     * Inflates the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        // Without a container the fragment returns null and has no view.
        return container != null ? ViewUtils.inflate(container, LayoutIds.fragment_access_text, false) : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views of the destroyed hierarchy forces fresh lookups after the view is
        // recreated.
        HashMap hashMap = cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Fills in the texts, depending on whether the large layout is used
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);

        if (useLargeLayout) {
            TextView bigTitle = (TextView)_$_findCachedViewById(ResourceIds.big_title);
            // Each lookup is checked, so a layout lacking the id fails here with the view's name.
            Intrinsics.checkExpressionValueIsNotNull(bigTitle, "big_title");
            bigTitle.setText(title);

            TextView bigSubtitle = (TextView)_$_findCachedViewById(ResourceIds.big_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(bigSubtitle, "big_subtitle");
            bigSubtitle.setText(subtitle);

            TextView frontPageSubtitle = (TextView)_$_findCachedViewById(ResourceIds.front_page_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(frontPageSubtitle, "front_page_subtitle");
            frontPageSubtitle.setText(this.frontPageSubtitle);
        } else {
            TextView titleView = (TextView)_$_findCachedViewById(ResourceIds.title_view);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "title_view");
            titleView.setText(title);

            TextView textView = (TextView)_$_findCachedViewById(ResourceIds.text_view);
            Intrinsics.checkExpressionValueIsNotNull(textView, "text_view");
            textView.setText(subtitle);
        }
    }

    /**
     * Returns the view for id i, searching the root view only on a cache miss. Before a view
     * exists it returns null and caches nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        View view = (View)cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            // A null result is stored too, but a stored null counts as a miss, so that id is
            // searched again next time.
            cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
