/*
 * Shows one AlvaDorOption as a row with a title, an optional "value unit" subtitle and a switch,
 * and reports each switch change back through onItemChanged. The constructor fills the views from
 * the option, then setChecked sets the switch silently and attaches a listener that writes the new
 * state into the option and calls onItemChanged. A click on the row root flips the switch, and
 * that change goes through the same listener. All view lookups share one cache per instance, keyed
 * by view id.
 */
package app.alvador.view;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import app.common.view.ViewUtils;
import app.alvador.option.AlvaDorOption;

import java.util.HashMap;

import y1.o;
import y1.v.b.l;
import kotlin.jvm.internal.Intrinsics;
import y1.v.c.i_2;

public final class AlvaDorItemView extends LinearLayout {
    /**
     * Created lazily by _$_findCachedViewById; maps each view id to the view found for it.
     */
    public HashMap _$_findViewCache;
    public final AlvaDorOption item;
    /**
     * Called with the option after each switch change made through the listener, by which time its
     * checked field already holds the new state.
     */
    public final l<AlvaDorOption, o> onItemChanged;

    public AlvaDorItemView(Context context, AlvaDorOption alvaDorOption, l<? super AlvaDorOption, o> onItemChanged) {
        super(context);
        // A null option is rejected by Intrinsics before anything is inflated or assigned.
        if (alvaDorOption == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        // The caller's own object is kept, so the listener's writes to checked are seen by whoever
        // passed it in.
        this.item = alvaDorOption;
        this.onItemChanged = (l<AlvaDorOption, o>) onItemChanged;
        ViewUtils.inflate(this, R.layout.view_holder_training_summary_list_item, true);
        // setTitle throws on null, so the option must carry a title.
        setTitle(this.item.title);
        String value = this.item.value;
        // A null or empty value hides the subtitle; otherwise value and unit are joined by one
        // space, e.g. value "30" and unit "min" give "30 min".
        if (value == null || value.length() == 0) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.subtitle_view);
            Intrinsics.checkExpressionValueIsNotNull(textView, "subtitle_view");
            ViewUtils.hide(textView);
        } else {
            setSubtitle(this.item.value + " " + this.item.unit);
        }
        // Goes through setChecked so that setting the initial state does not call onItemChanged.
        setChecked(this.item.checked);
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.root);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "root");
        ViewUtils.setOnClick(constraintLayout, new SubtitleToggleClickListener());
        BrandAwareSwitch brandAwareSwitch = (BrandAwareSwitch) _$_findCachedViewById(R.id.summary_option_switch);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareSwitch, "summary_option_switch");
        ViewUtils.disableClick(brandAwareSwitch);
    }

    /**
     * CompoundButton calls its listener whenever setChecked changes the state, so the listener is
     * removed first and attached again only afterwards; without this, restoring a stored state
     * would be reported as a user change. Each call installs a new listener.
     */
    public final void setChecked(boolean z) {
        ((BrandAwareSwitch) _$_findCachedViewById(R.id.summary_option_switch)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
        BrandAwareSwitch brandAwareSwitch = (BrandAwareSwitch) _$_findCachedViewById(R.id.summary_option_switch);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareSwitch, "summary_option_switch");
        brandAwareSwitch.setChecked(z);
        ((BrandAwareSwitch) _$_findCachedViewById(R.id.summary_option_switch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                AlvaDorItemView.this.getItem().checked = isChecked;
                AlvaDorItemView.this.onItemChanged.invoke(AlvaDorItemView.this.getItem());
            }
        });
    }

    public final void setSubtitle(String text) {
        if (text != null) {
            ((TextView) _$_findCachedViewById(R.id.subtitle_view)).setText(text);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "text");
        throw null;
    }

    public final void setTitle(String text) {
        if (text != null) {
            ((TextView) _$_findCachedViewById(R.id.title_view)).setText(text);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "text");
        throw null;
    }

    /**
     * Each id is passed to findViewById once and the view is cached under its boxed id. A null
     * result is stored too, but get then returns null, so the lookup simply runs again on the next
     * call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final AlvaDorOption getItem() {
        return this.item;
    }

    /**
     * Handles a row click. It calls the switch's own setChecked, not this view's, so the listener
     * stays attached and the change reaches item.checked and onItemChanged; e.g. a checked switch
     * becomes unchecked and the item is reported with checked false.
     */
    private final class SubtitleToggleClickListener extends i_2 implements l<View, o> {
        public SubtitleToggleClickListener() {
            super(1);
        }

        @Override
        public o invoke(View obj) {
            View view = (View) obj;
            if (view != null) {
                BrandAwareSwitch brandAwareSwitch = (BrandAwareSwitch) AlvaDorItemView.this._$_findCachedViewById(R.id.summary_option_switch);
                Intrinsics.checkExpressionValueIsNotNull(brandAwareSwitch, "summary_option_switch");
                BrandAwareSwitch currentSwitch = (BrandAwareSwitch) AlvaDorItemView.this._$_findCachedViewById(R.id.summary_option_switch);
                Intrinsics.checkExpressionValueIsNotNull(currentSwitch, "summary_option_switch");
                brandAwareSwitch.setChecked(!currentSwitch.isChecked());
                return o.a;
            }
            // A null clicked view is rejected under the name "it".
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
    }
}
