/*
 * Presenter of the body composition page. reload fills the definitions and latestValues arrays for
 * all four composition types, then draws the slices and hands the selected tab's item to a
 * DataLoadedHandler. attach starts a repeating timer whose ticks go to a TimerTickAction. detach
 * stops that timer along with every pending load.
 */
package app.progress.overview.data;


import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chart.pie.PieDataSetFactory;
import app.chart.pie.PieItem;
import app.core.base.common.data.bodymetric.item.BodyMetricItem;
import app.database.bodymetrics.BodyMetricOldRepository;
import i.a.d.d.b.h.bodymetric.BodyMetricDefinitionDataMapper;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.util.ViewUtils;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.ValueUnitFormatter;

/**
 * The body composition page: the newest values of the composition metrics as pie slices, and the
 * selected one as title and subtitle. It reloads on every timer tick while attached.
 */
public class ProgressDataPresenter {
    /** The composition metrics, one tab each, and their slice colours. */
    public static final String[] COMPOSITION_TYPES = {"body_fat", "muscle_mass", "body_water", "bone_mass"};
    /**
     * Indexed like COMPOSITION_TYPES, one colour per type.
     */
    private static final int[] SLICE_COLORS = {0xFFFF7043, 0xFF1E88E5, 0xFF26A69A, 0xFF8D6E63};

    public View view;
    public BodyMetricDefinitionDataMapper definitionDataMapper;
    public BodyMetricOldRepository bodyMetricOldRepository;
    public ValueUnitFormatter valueUnitFormatter;

    public final CompositeSubscription subscriptions = new CompositeSubscription();
    private int selectedTab;
    /**
     * Both arrays share the indices of COMPOSITION_TYPES. reload writes them, and formatTitle and
     * createSlices read them, so they hold whatever the latest reload wrote.
     */
    private final BodyMetric[] latestValues = new BodyMetric[COMPOSITION_TYPES.length];
    private final BodyMetricDefinition[] definitions = new BodyMetricDefinition[COMPOSITION_TYPES.length];

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * tab must be 0 to 3, an index into COMPOSITION_TYPES, or the load's callable throws on the
     * array access.
     */
    public void selectTab(int tab) {
        selectedTab = tab;
        reload();
    }

    /** Loads now and again on every tick of the timer. */
    public void attach(View view, long tickSeconds) {
        this.view = view;
        reload();
        // Observable.interval first emits after one full period, so the reload call above is what
        // shows data at once. With tickSeconds 30, the next reload comes 30 seconds later.
        subscriptions.add(Observable.interval(tickSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerTickAction<Long>(this), Throwable::printStackTrace));
    }

    public void detach() {
        // Unlike unsubscribe, clear leaves the composite usable, so a later attach can add new
        // subscriptions.
        subscriptions.clear();
    }

    /** The selected tab's newest value with its unit, or a dash without one. */
    public String formatTitle(int tab) {
        BodyMetric latest = latestValues[tab];
        BodyMetricDefinition definition = definitions[tab];
        return latest == null || definition == null ? "-" : valueUnitFormatter.format(latest, definition);
    }

    public void reload() {
        // All eight lookups run in the callable once the Single is subscribed. A missing
        // definition leaves the item's name null.
        Single<BodyMetricItem> load = Single.fromCallable(() -> {
            for (int i = 0; i < COMPOSITION_TYPES.length; i++) {
                definitions[i] = definitionDataMapper.getDefinition(COMPOSITION_TYPES[i]);
                latestValues[i] = bodyMetricOldRepository.latest(COMPOSITION_TYPES[i]);
            }
            BodyMetricDefinition selected = definitions[selectedTab];
            return new BodyMetricItem(COMPOSITION_TYPES[selectedTab], selected == null ? null : selected.name);
        });
        subscriptions.add(ViewUtils.subscribeAndHandle(ViewUtils.applySchedulers(load), item -> {
            view.showSlices(createSlices());
            return new DataLoadedHandler(this).invoke(item);
        }));
    }

    private PieDataSet createSlices() {
        List<PieItem> items = new ArrayList<>();
        for (int i = 0; i < COMPOSITION_TYPES.length; i++) {
            // Types without a value get no slice but keep their colour index. If muscle_mass has
            // no value, body_fat takes the first colour and body_water the third.
            if (latestValues[i] != null) {
                items.add(new PieItem(latestValues[i].value, SLICE_COLORS[i]));
            }
        }
        return PieDataSetFactory.Companion.createPieDataSet(items, 2f);
    }

    public interface View {
        void showTitle(String title);

        void showSubtitle(String subtitle);

        void showContent();

        void showSlices(PieDataSet slices);
    }
}
