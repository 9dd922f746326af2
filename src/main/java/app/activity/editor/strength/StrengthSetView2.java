/*
 * A single editable set row inside the strength editor: it shows the set's 1-based number, a
 * quantity input, an optional weight input with its unit label, the rest value and a close icon.
 * The constructor takes the accent color and keyboard controller from the view component, then
 * inflates one of two layouts depending on showWeight. It wires the inputs to the helper listeners
 * and watchers and finishes with bindSet. Those helpers hold this view and read listener and
 * setIndex each time they fire, so rebinding the row to another index redirects all their reports.
 */
package app.activity.editor.strength;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.activity.instruction.DurationUnit;
import app.activity.instruction.Instruction;
import app.common.keyboard.EditorActions;
import velrato.android.common.structure.presentation.keyboard.SoftKeyboardController;
import app.common.text.DisabledActionModeCallback;
import app.common.text.EditorActionListener;
import app.common.view.ViewUtils;
import app.injection.component.ViewSubcomponentImpl;
import app.measure.Weight;
import app.model.color.AccentColor;
import app.model.color.GoalColor;
import app.resources.R;

import java.util.HashMap;
import java.util.List;

import unnamed.SetValueInputClickAction;
import unnamed.WeightInputClickAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lint's ViewConstructor warning is suppressed because the only constructor takes extra arguments,
 * so this view is built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
public final class StrengthSetView2 extends FrameLayout {
    /**
     * Tint source for focused inputs and for the text highlight; it is assigned in the constructor
     * and read through getAccentColor, which throws while the field is null.
     */
    public GoalColor accentColor;
    /**
     * May be null; every helper checks it before calling, so a row without a listener still edits
     * its text but reports nothing.
     */
    public final Listener listener;
    /**
     * The Instruction at sets[setIndex], replaced by bindSet; the value limits and the weight unit
     * are read from it.
     */
    public Instruction set;
    public int setIndex;
    /**
     * Kept so replaceText can detach this watcher while rewriting the value field; it is set in
     * setupSetValueInput.
     */
    public TextWatcher setValueWatcher;
    public SoftKeyboardController softKeyboardController;
    /**
     * Chooses the layout with or without the weight input. When false, the weight views and
     * weightWatcher are not set up, and WeightEditDoneAction ends editing at the value field.
     */
    public final boolean showWeight;
    /**
     * The list passed to the constructor, kept by reference; bindSet indexes into it, and its size
     * decides whether the close icon shows.
     */
    public List<Instruction> sets;
    /**
     * Lazily created map from id to view, used by findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * Watcher on the weight input, kept for replaceText; it is assigned only when showWeight is
     * true.
     */
    public TextWatcher weightWatcher;

    /**
     * Callbacks from the row's controls; each takes the row's setIndex at the time of the event as
     * its first argument.
     */
    public interface Listener {
        void onCloseClicked(int i);

        void onRestClicked(int i);

        void onSetEditDone(int i);

        void onSetFocused(int i);

        void onSetValueChanged(int i, int i2);

        void onWeightChanged(int i, Weight weight);

        void onWeightFocused(int i);
    }

    /**
     * Wires the set value input and must run after a layout is inflated, because before that the
     * lookups return null and the not-null checks throw. The watcher is stored in setValueWatcher
     * so later rewrites can bypass it.
     */
    public final void setupSetValueInput() {
        AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedViewById(R.id.set_value_input);
        Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "set_value_input");
        // Disabling the selection action mode, long clicks and text selection keeps the copy and
        // paste menu from appearing on this field.
        appCompatEditText.setCustomSelectionActionModeCallback(new DisabledActionModeCallback());
        appCompatEditText.setLongClickable(false);
        appCompatEditText.setTextIsSelectable(false);
        ImageView imageView = (ImageView) findCachedViewById(R.id.set_value_input_background);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "set_value_input_background");
        // Both the background image and the input itself get a SetValueInputClickAction, told
        // apart by the first argument: 0 for the background and 1 for the input.
        ViewUtils.setOnClick(imageView, new SetValueInputClickAction(0, this));
        AppCompatEditText appCompatEditText2 = (AppCompatEditText) findCachedViewById(R.id.set_value_input);
        Intrinsics.checkExpressionValueIsNotNull(appCompatEditText2, "set_value_input");
        ViewUtils.setOnClick(appCompatEditText2, new SetValueInputClickAction(1, this));
        AppCompatEditText appCompatEditText3 = (AppCompatEditText) findCachedViewById(R.id.set_value_input);
        Intrinsics.checkExpressionValueIsNotNull(appCompatEditText3, "set_value_input");
        AccentColor accent = this.accentColor;
        if (accent != null) {
            // The selection highlight is the accent color passed through ViewUtils.withAlpha with
            // 20.
            appCompatEditText3.setHighlightColor(ViewUtils.withAlpha(accent.getColor(), 20));
            ((AppCompatEditText) findCachedViewById(R.id.set_value_input)).setOnFocusChangeListener(new SetValueFocusListener(this));
            AppCompatEditText appCompatEditText4 = (AppCompatEditText) findCachedViewById(R.id.set_value_input);
            Intrinsics.checkExpressionValueIsNotNull(appCompatEditText4, "set_value_input");
            SetValueWatcher setValueWatcher2 = new SetValueWatcher(this);
            appCompatEditText4.addTextChangedListener(setValueWatcher2);
            this.setValueWatcher = setValueWatcher2;
            AppCompatEditText appCompatEditText5 = (AppCompatEditText) findCachedViewById(R.id.set_value_input);
            Intrinsics.checkExpressionValueIsNotNull(appCompatEditText5, "set_value_input");
            // The NEXT action runs WeightEditDoneAction, which moves on to the weight input when
            // it is shown and otherwise reports onSetEditDone.
            appCompatEditText5.setOnEditorActionListener(new EditorActionListener(new WeightEditDoneAction(this), EditorActions.Action.NEXT));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        throw null;
    }

    /**
     * getAccentColor, getSet and getSoftKeyboardController share one pattern: return the field, or
     * throw UninitializedPropertyAccessException naming it when the field is null.
     */
    public final GoalColor getAccentColor() {
        GoalColor goalColor = this.accentColor;
        if (goalColor != null) {
            return goalColor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        throw null;
    }

    public final Instruction getSet() {
        Instruction instruction = this.set;
        if (instruction != null) {
            return instruction;
        }
        Intrinsics.throwUninitializedPropertyAccessException("set");
        throw null;
    }

    public final SoftKeyboardController getSoftKeyboardController() {
        SoftKeyboardController controller = this.softKeyboardController;
        if (controller != null) {
            return controller;
        }
        Intrinsics.throwUninitializedPropertyAccessException("softKeyboardController");
        throw null;
    }

    /**
     * The setters reject null with an exception instead of storing it.
     */
    public final void setAccentColor(GoalColor goalColor) {
        if (goalColor != null) {
            this.accentColor = goalColor;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final void setSet(Instruction instruction) {
        if (instruction != null) {
            this.set = instruction;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final void setSoftKeyboardController(SoftKeyboardController controller) {
        if (controller != null) {
            this.softKeyboardController = controller;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    /** Replaces the whole text of the input without notifying the given watcher. */
    public static final void replaceText(StrengthSetView2 view, AppCompatEditText text, String value, TextWatcher watcher) {
        if (view == null) {
            throw null;
        }
        Editable editableText = text.getEditableText();
        // Removing the watcher before the replace and adding it back afterwards means the new text
        // triggers no afterTextChanged on it, which stops the clamping watchers from running on
        // their own rewrite. With a null watcher the text is simply replaced.
        if (watcher != null) {
            text.removeTextChangedListener(watcher);
            editableText.replace(0, editableText.length(), value);
            text.addTextChangedListener(watcher);
        } else {
            editableText.replace(0, editableText.length(), value);
        }
    }

    /**
     * Static accessors that let the helper classes reach the private limit calculations.
     */
    public static final int getMaxValueOf(StrengthSetView2 view) {
        return view.getSetMaxValue();
    }

    public static final int getMinValueOf(StrengthSetView2 view) {
        return view.getSetMinValue();
    }

    /**
     * Upper bound for the set value: 225 when the set is counted in REPS and 900 for any other
     * DurationUnit; it throws if no set is bound.
     */
    private final int getSetMaxValue() {
        Instruction instruction = this.set;
        if (instruction == null) {
            Intrinsics.throwUninitializedPropertyAccessException("set");
            throw null;
        } else if (instruction.type == DurationUnit.REPS) {
            return 225;
        } else {
            return 900;
        }
    }

    /**
     * Lower bound for the set value: 1 for every set type once a set is bound; it throws before
     * then.
     */
    private final int getSetMinValue() {
        Instruction instruction = this.set;
        if (instruction != null) {
            DurationUnit type = instruction.type;
            DurationUnit reps = DurationUnit.REPS;
            return 1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("set");
        throw null;
    }

    /**
     * Points the row at sets[i] and refreshes every shown field from it; i must be within the
     * list, or List.get throws.
     */
    public final void bindSet(int i) {
        this.setIndex = i;
        this.set = this.sets.get(i);
        TextView textView = (TextView) findCachedViewById(R.id.set_number);
        Intrinsics.checkExpressionValueIsNotNull(textView, "set_number");
        // The label is 1-based: index 0 shows "1".
        textView.setText(String.valueOf(this.setIndex + 1));
        AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedViewById(R.id.set_value_input);
        Instruction instruction = this.set;
        if (instruction != null) {
            // Plain setText goes through the attached watchers, so the quantity is reported back
            // through onSetValueChanged, clamped first if it lies outside the limits.
            appCompatEditText.setText(String.valueOf(instruction.quantity));
            // Reselecting the text of a focused input keeps the next keystroke replacing the newly
            // bound value.
            if (((AppCompatEditText) findCachedViewById(R.id.set_value_input)).hasFocus()) {
                ((AppCompatEditText) findCachedViewById(R.id.set_value_input)).selectAll();
            }
            if (this.showWeight) {
                AppCompatEditText appCompatEditText2 = (AppCompatEditText) findCachedViewById(R.id.weight_input);
                Instruction instruction2 = this.set;
                if (instruction2 != null) {
                    // The weight text likewise passes through weightWatcher, which reports
                    // onWeightChanged with the bound set's unit.
                    appCompatEditText2.setText(instruction2.weight.getFormattedValue());
                    if (((AppCompatEditText) findCachedViewById(R.id.weight_input)).hasFocus()) {
                        ((AppCompatEditText) findCachedViewById(R.id.weight_input)).selectAll();
                    }
                    TextView textView2 = (TextView) findCachedViewById(R.id.weight_unit);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "weight_unit");
                    Resources resources = getResources();
                    Instruction instruction3 = this.set;
                    if (instruction3 != null) {
                        textView2.setText(resources.getString(instruction3.weight.getUnit().nameResId));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("set");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("set");
                    throw null;
                }
            }
            // When the list holds only one set, the row hides its close icon, so the last set
            // offers no close action here.
            if (this.sets.size() == 1) {
                ImageView imageView = (ImageView) findCachedViewById(R.id.close_icon);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "close_icon");
                ViewUtils.hide(imageView);
            } else {
                ImageView imageView2 = (ImageView) findCachedViewById(R.id.close_icon);
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "close_icon");
                ViewUtils.show(imageView2);
            }
            TextView textView3 = (TextView) findCachedViewById(R.id.rest_value);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "rest_value");
            Resources resources2 = getResources();
            int i2 = R.string.rest_as_unit;
            Object[] objArr = new Object[1];
            Instruction instruction4 = this.set;
            if (instruction4 != null) {
                // The rest label formats the Instruction's count into rest_as_unit.
                objArr[0] = instruction4.count;
                textView3.setText(resources2.getString(i2, objArr));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("set");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("set");
        throw null;
    }

    /**
     * Throws when sets is null. i is the starting index, z becomes showWeight, and listener2 may
     * be null. The accent color and keyboard controller are assigned before any setup, because
     * setupSetValueInput and the focus helpers read them.
     */
    public StrengthSetView2(Context context, int i, List<Instruction> list, boolean z, Listener listener2) {
        super(context);
        // i2 and i3 are the 1 and 0 passed to WeightInputClickAction, matching the input and
        // background split used for the set value input.
        int i2 = 1;
        if (list != null) {
            this.setIndex = i;
            this.sets = list;
            this.showWeight = z;
            this.listener = listener2;
            ViewSubcomponentImpl component = (ViewSubcomponentImpl) app.common.util.ViewUtils.getViewComponent(this);
            GoalColor color = component.appComponent.accentColor();
            // Dagger's check throws if the component hands back null, so construction fails rather
            // than leaving these fields null.
            dagger.internal.Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method");
            this.accentColor = color;
            SoftKeyboardController keyboardController = component.appComponent.softKeyboardController();
            dagger.internal.Preconditions.checkNotNull(keyboardController, "Cannot return null from a non-@Nullable component method");
            this.softKeyboardController = keyboardController;
            if (this.showWeight) {
                int i3 = 0;
                // The weight layout holds both inputs, so it is inflated before
                // setupSetValueInput. The weight input then gets the same treatment: no selection
                // menu, two click targets, an accent highlight, focus styling and a clamping
                // watcher.
                ViewUtils.inflate(this, R.layout.widget_activity_editor_strength_set_weight, true);
                setupSetValueInput();
                AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedViewById(R.id.weight_input);
                Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "weight_input");
                appCompatEditText.setCustomSelectionActionModeCallback(new DisabledActionModeCallback());
                appCompatEditText.setLongClickable(false);
                appCompatEditText.setTextIsSelectable(false);
                ImageView imageView = (ImageView) findCachedViewById(R.id.weight_input_background);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "weight_input_background");
                ViewUtils.setOnClick(imageView, new WeightInputClickAction(i3, this));
                AppCompatEditText appCompatEditText2 = (AppCompatEditText) findCachedViewById(R.id.weight_input);
                Intrinsics.checkExpressionValueIsNotNull(appCompatEditText2, "weight_input");
                ViewUtils.setOnClick(appCompatEditText2, new WeightInputClickAction(i2, this));
                AppCompatEditText appCompatEditText3 = (AppCompatEditText) findCachedViewById(R.id.weight_input);
                Intrinsics.checkExpressionValueIsNotNull(appCompatEditText3, "weight_input");
                AccentColor accent = this.accentColor;
                if (accent != null) {
                    appCompatEditText3.setHighlightColor(ViewUtils.withAlpha(accent.getColor(), 20));
                    ((AppCompatEditText) findCachedViewById(R.id.weight_input)).setOnFocusChangeListener(new WeightFocusListener(this));
                    AppCompatEditText appCompatEditText4 = (AppCompatEditText) findCachedViewById(R.id.weight_input);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatEditText4, "weight_input");
                    WeightWatcher weightWatcher2 = new WeightWatcher(this);
                    appCompatEditText4.addTextChangedListener(weightWatcher2);
                    this.weightWatcher = weightWatcher2;
                    AppCompatEditText appCompatEditText5 = (AppCompatEditText) findCachedViewById(R.id.weight_input);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatEditText5, "weight_input");
                    // NEXT on the weight input ends the row's editing through EditDoneAction,
                    // completing the chain of value, weight, then done.
                    appCompatEditText5.setOnEditorActionListener(new EditorActionListener(new EditDoneAction(this), EditorActions.Action.NEXT));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("accentColor");
                    throw null;
                }
            } else {
                // Without weight, only the value input is wired, and its NEXT action reports
                // onSetEditDone directly.
                ViewUtils.inflate(this, R.layout.widget_activity_editor_strength_set, true);
                setupSetValueInput();
            }
            ImageView imageView2 = (ImageView) findCachedViewById(R.id.rest_value_input_background);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "rest_value_input_background");
            ViewUtils.setOnClick(imageView2, new RestClickAction(this));
            ((ImageView) findCachedViewById(R.id.close_icon)).setOnClickListener(new CloseClickListener(this));
            // bindSet runs last, after the watchers are attached, so the initial values pass
            // through them.
            bindSet(this.setIndex);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "sets");
        throw null;
    }

    /**
     * Looks each id up once and keeps the view in viewCache. A miss, including a stored null,
     * falls back to findViewById and stores whatever it returns, so an id looked up before
     * inflation is tried again later.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
