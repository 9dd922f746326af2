/*
 * A two-page screen of body progress. The first page has one chart card per metric chosen in the
 * preferences; the second shows the body composition as a pie chart with a title and subtitle.
 * onCreate builds both pages once and hands them to a PagesAdapter. onResume rebuilds the cards,
 * which picks up any change made in the metric selector, and attaches the data presenter, which
 * updates the composition page. onPause detaches that presenter so it stops updating while the
 * screen is not visible. The page listener tells the presenter which tab is showing, and the
 * presenter calls showOverview or showBodyComposition to set the title.
 */
package velrato.android.virtuagym.structure.presentation.screen.progress.overview.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

import app.di.ActivityComponent;
import app.di.ComponentProvider;
import app.progress.overview.data.ProgressDataPresenter;
import app.progress.overview.listener.ProgressPageChangeListener;
import app.progress.overview.presenter.ProgressOverviewPresenter;
import app.progress.bodymetric.dialog.BodyMetricCardPresenter;
import platform.app.common.BaseApplication;
import velrato.android.common.R;
import velrato.android.common.structure.presentation.base.BaseActivity;
import velrato.android.common.structure.presentation.widget.card.progress.view.PieChartView;
import velrato.android.common.structure.presentation.widget.card.progress.view.ProgressCard;

/**
 * The progress overview: page 0 has a chart card per chosen body metric, page 1 the body
 * composition. The menu leads to the graph selector and the check-in QR code.
 */
public class ProgressOverviewActivity extends BaseActivity implements ProgressOverviewPresenter.ProgressOverviewView, ProgressDataPresenter.View {
    /** How often the body composition page reloads, in seconds. */
    private static final long BODY_COMPOSITION_TICK_SECONDS = 60;

    public ProgressOverviewPresenter presenter;
    public ProgressDataPresenter progressDataPresenter;
    /**
     * Kept so every card can get its own presenter and picker from it in showCards.
     */
    private ActivityComponent component;
    private ViewPager pager;
    private LinearLayout cardsContainer;
    private View bodyComposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_overview);
        component = ComponentProvider.getComponent(this).activityComponent(this);
        // The inject call supplies presenter and progressDataPresenter, which are used without
        // being assigned here.
        component.inject(this);
        presenter.view = this;

        LayoutInflater inflater = getLayoutInflater();
        pager = findViewById(R.id.pager);
        // Inflated without attaching, because PagesAdapter adds each page to the pager itself.
        View overview = inflater.inflate(R.layout.view_progress_overview_page, pager, false);
        cardsContainer = overview.findViewById(R.id.cards_container);
        bodyComposition = inflater.inflate(R.layout.view_body_composition_page, pager, false);
        // The titles are matched to the pages by index: overview first, body composition second.
        pager.setAdapter(new PagesAdapter(new View[]{overview, bodyComposition},
                new String[]{getString(R.string.progress_overview), getString(R.string.progress_body_composition)}));
        pager.addOnPageChangeListener(new ProgressPageChangeListener(this));
        presenter.trackSelectedTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cards are rebuilt on every resume, so the selection made in the graph selector shows
        // on return.
        showCards();
        progressDataPresenter.attach(this, BODY_COMPOSITION_TICK_SECONDS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        progressDataPresenter.detach();
    }

    /** One overview card per chosen metric, in the chosen order. */
    private void showCards() {
        // Removing the old cards first means the cards are never shown twice after repeated
        // resumes.
        cardsContainer.removeAllViews();
        List<String> types = BaseApplication.prefs.getSelectedTypes();
        for (String type : types) {
            ProgressCard card = (ProgressCard) getLayoutInflater().inflate(R.layout.view_progress_overview_card, cardsContainer, false);
            cardsContainer.addView(card);
            // Each card gets its own presenter, fixed to one metric rather than the default one.
            BodyMetricCardPresenter cardPresenter = component.bodyMetricCardPresenter(ProgressCard.CardType.PROGRESS_OVERVIEW);
            cardPresenter.useDefaultType = false;
            cardPresenter.selectType = type;
            card.bind(cardPresenter, component.bodyMetricPicker());
        }
        // No chosen metrics leaves the container empty, and the user is told with a short toast.
        if (isEmpty()) {
            showError();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_progress_overview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled; any other item goes to the superclass.
        if (item.getItemId() == R.id.menu_add_graphs) {
            presenter.router.openMetricsSelector();
            return true;
        }
        if (item.getItemId() == R.id.menu_qr_checkin) {
            presenter.router.openQrCheckin();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBodyComposition() {
        setTitle(R.string.progress_body_composition);
    }

    @Override
    public void showOverview() {
        setTitle(R.string.progress_overview);
    }

    @Override
    public boolean isEmpty() {
        return cardsContainer.getChildCount() == 0;
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.no_metrics_for_display, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTitle(String title) {
        ((TextView) bodyComposition.findViewById(R.id.composition_title)).setText(title);
    }

    @Override
    public void showSubtitle(String subtitle) {
        ((TextView) bodyComposition.findViewById(R.id.composition_subtitle)).setText(subtitle);
    }

    @Override
    public void showContent() {
        bodyComposition.findViewById(R.id.composition_content).setVisibility(View.VISIBLE);
    }

    @Override
    public void showSlices(PieDataSet slices) {
        ((PieChartView) bodyComposition.findViewById(R.id.composition_pie)).setDataSet(slices);
    }

    /** The two pages, as views. */
    private static class PagesAdapter extends PagerAdapter {
        private final View[] pages;
        private final String[] titles;

        PagesAdapter(View[] pages, String[] titles) {
            this.pages = pages;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a single fixed view, and that same view is the key object that
            // isViewFromObject compares by identity.
            container.addView(pages[position]);
            return pages[position];
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
