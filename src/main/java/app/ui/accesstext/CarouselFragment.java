package app.ui.accesstext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.presentation.widget.viewpager.DisableableViewPager;

import app.common.res.DrawableRes2;
import app.common.res.LayoutIds;
import app.common.res.ResourceIds;
import app.di.AppComponent;
import app.di.components.SyncComponentBuilder;
import app.di.providers.FragmentActivityProvider;
import app.di.providers.FragmentHolder;
import app.di.providers.FragmentLifecycleFactory;
import app.format.DpConverter;
import app.ui.viewutils.ViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dagger.internal.Preconditions;

import z2.f;
import z2.r;

/**
 * Carousel fragment for displaying a carousel of full-screen images with text on them.
 * The images should be provided as Drawables, while the texts should be provided as Strings.
 */

public final class CarouselFragment extends Fragment {

    /**
     * The dimension converter, used to convert dimensions from density independent pixels to screen pixels.
     */
    public DpConverter dimensionConverter;

    /**
     * One full-screen ImageView per drawable, kept in drawable order. Its size is the page count
     * the adapter reports.
     */
    public List<View> imageViews = new ArrayList<>();

    /**
     * One indicator dot per image. Index 0 starts filled and is the dot slid along to mark the
     * current page.
     */
    public List<View> indicatorViews = new ArrayList<>();

    /**
     * Whether we're currently reversing.
     */
    public boolean reversing;

    /**
     * Distance in dp between neighbouring indicator slots. positionIndicator converts it to
     * pixels.
     */
    public final float indicatorSize = 17.5f;
    /**
     * Leftmost visible page, written by PageChangeListener.onPageScrolled. The page transformer
     * and the auto scroll index imageViews with it.
     */
    public int currentPosition;
    public boolean autoScrollEnabled = true;
    // Lists holding the drawables, titles and subtitles.
    public List<? extends Drawable> drawables = new ArrayList<>();
    /**
     * titles and subtitles are read by page index, so each needs at least as many entries as
     * drawables.
     */
    public List<String> titles = new ArrayList<>();
    public List<String> subtitles = new ArrayList<>();
    public boolean highlightFirst = true;
    /**
     * Holds the auto scroll timer. b() is called on it in onPause and before each restart.
     */
    public final z2.a0.b compositeDisposable = new z2.a0.b();
    public CarouselPagerAdapter pagerAdapter;
    public HashMap cachedViews;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Build the injection module and take the dimension converter from the app component.
        SyncComponentBuilder component = ViewUtils.getAppComponent();
        FragmentHolder fragmentHolder = new FragmentHolder(this);
        Preconditions.checkBuilderRequirement(fragmentHolder, FragmentHolder.class);
        Preconditions.checkBuilderRequirement(component, SyncComponentBuilder.class);
        dagger.internal.DoubleCheck.provider(new FragmentActivityProvider(fragmentHolder));
        dagger.internal.DoubleCheck.provider(new FragmentLifecycleFactory(fragmentHolder));
        DpConverter converter = ((AppComponent) component).dimensionConverter();
        Preconditions.checkNotNull(converter, "Cannot return null from a non-@Nullable component method");
        // Set here because onViewCreated, which runs later, needs it to place the indicators.
        this.dimensionConverter = converter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_carousel, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap views = this.cachedViews;
        if (views != null) {
            // The cached views belong to the destroyed hierarchy. Clearing them keeps a recreated
            // view from getting stale references.
            views.clear();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops pending auto scroll while paused. onResume starts a fresh timer.
        this.compositeDisposable.b();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.startAutoScroll();
    }

    /**
     * Looks up a view in the current fragment view and remembers it by id. Returns null while
     * there is no view. A null result is stored, but get also yields null, so it is looked up
     * again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    // Called when the fragment's view is created.
    // The list of images is converted to a list of imageViews for display in the view pager
    // and the text is buried in fragment instances of the PagerAdapter which are
    // displayed on top of these images.

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Create views for all images

        this.imageViews.clear();
        this.indicatorViews.clear();
        boolean first = true;
        for (Drawable drawable : this.drawables) {
            // We set the alpha to 0 initially to make all images invisible, except for the starting one

            ImageView imageView = new ImageView(this.getActivity());
            // All images start transparent. The page transformer raises the current one to alpha
            // 1.
            imageView.setAlpha(0.0f);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each image fills the holder.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageDrawable(drawable);
            ImageView indicatorView = new ImageView(this.getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Every dot starts at the centre and is spread out only by translationX.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            indicatorView.setLayoutParams(params);

            int resourceId = DrawableRes2.empty_indicator;
            if (first) {
                resourceId = DrawableRes2.filled_indicator;
            }

            Context context = this.getContext();
            indicatorView.setImageDrawable(ContextCompat.getDrawable(context, resourceId));

            first = false;
            this.imageViews.add(imageView);
            this.indicatorViews.add(indicatorView);

            RelativeLayout holder = (RelativeLayout) _$_findCachedViewById(ResourceIds.images_holder);
            holder.addView(imageView);

            holder = (RelativeLayout) _$_findCachedViewById(ResourceIds.indicator_holder);
            holder.addView(indicatorView);
        }

        int size = this.indicatorViews.size();
        for (int interval = 0; interval < size; interval++) {
            // Offset 1 puts index i in slot i. With three dots the translations are -1, 0 and +1
            // times the pixel size, centred on the holder.
            this.positionIndicator(this.indicatorViews.get(interval), interval, 1.0f);
        }

        // Create the adapter for the Custom fragments in the view pager
        FragmentManager fragmentManager = this.getChildFragmentManager();
        this.pagerAdapter = new CarouselPagerAdapter(fragmentManager);
        DisableableViewPager pagerView = (DisableableViewPager) _$_findCachedViewById(ResourceIds.pager);
        pagerView.setAdapter(this.pagerAdapter);
        ((DisableableViewPager) _$_findCachedViewById(ResourceIds.pager)).setPageTransformer(true, new CarouselPageTransformer());
        ((DisableableViewPager) _$_findCachedViewById(ResourceIds.pager)).addOnPageChangeListener(new PageChangeListener(this));

        // Try reflection to change the scroll speed of the view pager
        try {
            Class viewPagerClass = ViewPager.class;
            // mScroller is ViewPager's private scroller field. Swapping it makes every page change
            // take 300 ms. If the field is missing or inaccessible, the exception is swallowed and
            // the default speed stays.
            Field scrollerField = viewPagerClass.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Context pagerContext = ((DisableableViewPager) _$_findCachedViewById(ResourceIds.pager)).getContext();
            FixedDurationScroller scroller = new FixedDurationScroller(pagerContext, new DecelerateInterpolator(), 300);
            scrollerField.set(_$_findCachedViewById(ResourceIds.pager), scroller);
        } catch (Exception exception) {
        }

        RelativeLayout indicatorHolder = (RelativeLayout) _$_findCachedViewById(ResourceIds.indicator_holder);
        ViewUtils.setupLayout(indicatorHolder);
        DisableableViewPager pagerLayout = (DisableableViewPager) _$_findCachedViewById(ResourceIds.pager);
        ViewUtils.setupLayout(pagerLayout);
    }

    /**
     * Translation is (slot - (n - 1) / 2) * pixelSize, where slot = position + 1 - positionOffset.
     * Example: n = 4, position 2, offset 0.5 gives slot 2.5 and a translation of 1 * pixelSize.
     */
    public final void positionIndicator(View indicator, int position, float positionOffset) {
        float pixelSize = dimensionConverter.dpToPixels(indicatorSize);
        float translateX = pixelSize * (float) position - pixelSize * positionOffset
                - pixelSize * 0.5f * (float) this.indicatorViews.size() + pixelSize * 0.5f + pixelSize;

        indicator.setTranslationX(translateX);
    }

    // Starts the autoscroll, unless this is disabled for the whole activity.
    public final void startAutoScroll() {
        // Checked on every start, so clearing it stops the loop at the next page change.
        if (!this.autoScrollEnabled) {
            return;
        }
        /**
         * Simple action for 1 iteration of the auto scroll.
         * Remembers the direction we're scrolling and reverses when we come
         * to an end. Otherwise, it keeps going forward.
         */
        final class AutoScrollAction implements Function0<Unit> {
            /**
             * Goes back and forth between the ends. With three images the pages run 0, 1, 2, 1, 0,
             * 1 and so on.
             */
            @Override
            public Unit invoke() {
                // Reverse the direction if we're at the end of the scrollable array
                if (CarouselFragment.this.currentPosition >= CarouselFragment.this.imageViews.size() - 1) {
                    CarouselFragment.this.reversing = true;
                } else if (CarouselFragment.this.currentPosition == 0) {
                    CarouselFragment.this.reversing = false;
                }

                // We always go forward, unless we're reversing
                int position = CarouselFragment.this.currentPosition + (CarouselFragment.this.reversing ? -1 : 1);
                DisableableViewPager pagerView = (DisableableViewPager) _$_findCachedViewById(ResourceIds.pager);
                // The resulting page change calls onPageSelected, which starts the next timer, so
                // one timer per step keeps the carousel moving.
                pagerView.setCurrentItem(position, true);

                return Unit.INSTANCE;
            }
        }

        // Start an action that scrolls the view pager. We use RxJava for this, and the delay is 5 seconds.
        f<Long> timerObs = f.f(5L, TimeUnit.SECONDS)
                .m(z2.s.b.a.b())
                .i(z2.s.b.a.b());

        // Kept in compositeDisposable so onPause and onPageSelected can call b() on it.
        rx.Subscription subscription = ViewUtils.subscribeOnNext(timerObs, new AutoScrollAction());
        this.compositeDisposable.a(subscription);
    }

    /**
     * A FragmentStatePagerAdapter which stores all the fragments visible in the carousel.
     */
    public final class CarouselPagerAdapter extends FragmentStatePagerAdapter {

        public CarouselPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return CarouselFragment.this.imageViews.size();
        }

        /**
         * Builds a new page on each call, with text taken by position from titles and subtitles.
         */
        @Override
        public Fragment getItem(int position) {
            // Create a new fragment object, and set the title and subtitle.
            // The first slide uses the large layout when highlightFirst is set.
            AccessTextFragment fragment = new AccessTextFragment();
            fragment.useLargeLayout = position == 0 && CarouselFragment.this.highlightFirst;

            // Throws if titles or subtitles are shorter than imageViews.
            String title = CarouselFragment.this.titles.get(position);
            fragment.title = title;
            String subtitle = CarouselFragment.this.subtitles.get(position);
            fragment.subtitle = subtitle;
            return fragment;
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
            // A failure to restore saved page state is logged and swallowed instead of thrown. The
            // message falls back to "restoreState failed" when the exception has none.
            try {
                super.restoreState(parcelable, classLoader);
            } catch (Exception exception) {
                String reason = "restoreState failed";
                String message = exception.getMessage();
                if (message != null) {
                    reason = exception.getMessage();
                }

                Crashlytics.log("CustomFragmentStatePagerAdapter " + reason);
            }

        }
    }

    // Page transformer which is called every time the page is scrolled with gestures,
    // or if the view pager automatically progresses
    // This makes the images in the carousel move and fade correctly.

    /**
     * A page transformer which is called every time the page is updated.
     * Used to fade between images on the correct side, and to correctly
     * handle the indicators.
     */
    public final class CarouselPageTransformer implements ViewPager.PageTransformer {

        /**
         * positionOffset is the page's place relative to the current one. Below -1 and above 1 are
         * fully off-screen, -1 to 0 is the current page leaving to the left, and 0 to 1 is the
         * next page coming in from the right.
         */
        @Override
        public void transformPage(View view, float positionOffset) {
            int width = view.getWidth();
            if (positionOffset < (float) -1) {
                view.setAlpha(0.0f);
                // This page is way off-screen to the left.
                CarouselFragment.this.imageViews.get(CarouselFragment.this.currentPosition).setAlpha(1.0f);
            } else if (positionOffset <= (float) 0) {
                // If we're between 0 and -1 on the offset, this is the current fragment.
                view.setAlpha(1.0f);
                // No counter-shift, so the outgoing page moves with the pager's scroll.
                view.setTranslationX(0.0f);
                // The current image should always be visible (alpha 1), so we fix that here.
                CarouselFragment.this.imageViews.get(CarouselFragment.this.currentPosition).setAlpha(1.0f);
            } else if (positionOffset <= (float) 1) {
                // If we're between 1 and 0 on positionOffset, we are switching to the next fragment.
                float alpha = 1 - positionOffset;
                // Example: at offset 0.25 both this page and the next image are at alpha 0.75.
                view.setAlpha(alpha);
                // Since we are going forward, we set the alpha of the next image based on the offset.
                // This creates the fading effect between images.
                CarouselFragment.this.imageViews.get(CarouselFragment.this.currentPosition + 1).setAlpha(alpha);
                // Reposition the indicators.
                CarouselFragment.this.positionIndicator(CarouselFragment.this.indicatorViews.get(0),
                        CarouselFragment.this.currentPosition, positionOffset);
                // Together with the call above, the filled dot (index 0) moves from slot
                // currentPosition to currentPosition + 1, while the empty dot at currentPosition +
                // 1 moves the other way. The two swap as the offset goes from 1 to 0. Relies on
                // currentPosition + 1 being a valid index.
                CarouselFragment.this.positionIndicator(CarouselFragment.this.indicatorViews.get(CarouselFragment.this.currentPosition + 1),
                        CarouselFragment.this.currentPosition - 1, (float) -1 * positionOffset);

                // Cancels the pager's movement so the incoming page stays in place and only fades.
                // At offset 0.25 it is shifted left by a quarter width.
                view.setTranslationX((float) width * (float) -1 * positionOffset);
            } else {
                // This page is way off-screen to the right.
                view.setAlpha(0.0f);
                CarouselFragment.this.imageViews.get(CarouselFragment.this.currentPosition).setAlpha(1.0f);
            }
        }
    }
}
