package app.ui.navigationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.R;
import app.res.ViewIds;

/**
 * A list of navigation rows with a navigation button that tells the listener; the rows are
 * cleared once the list's closing animation ends.
 */
public class NavigationFragment extends Fragment {
    public NavigationListener listener;

    public interface NavigationListener {
        void onNavigationClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_list, container, false);
        view.findViewById(ViewIds.navigation_button).setOnClickListener(new NavigationButtonClickListener(this));
        return view;
    }

    /** A view of the fragment's layout, or null before it is created. */
    public View findCachedView(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }
}
