/*
 * Static helpers that build strings, format text, read cursor columns, write shared preferences,
 * set up query builders and views, and do small integer and float arithmetic. The class holds no
 * fields, so each method stands alone and calls can come in any order. Many helpers pass a value
 * to Kotlin's Intrinsics.checkExpressionValueIsNotNull, which throws IllegalStateException
 * carrying the given message when the value is null. Helpers that take a StringBuilder append to
 * the caller's builder in place, so text already in it stays at the front of the result.
 */
package app.util.helpers;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import activity.db.ActinstTable;
import app.db.activitydef.ActivityDefTable;
import app.database.query.QueryBuilder;
import app.measure.Timestamp;
import app.resources.ResourceProvider;
import app.rx.ErrorLogger;
import app.sync2.ResetAction;
import i.a.d.d.b.h.club.ClubSchema;
import app.common.util.ViewUtils;
import app.data.query.StatementCursorQuery;
import common.ui.image.ImageLoader;
import common.ui.image.ImageRequest;
import common.ui.image.ImageSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import x0.j.a.t;

import y1.a.a.a.v0.e.q;
import y1.a.a.a.v0.e.z.b;
import kotlin.jvm.internal.Intrinsics;

import z2.j;
import z2.u.a.o0;
import z2.u.e.l;

public class CommonHelpers {
    // StringBuilder helpers
    
    public static StringBuilder newBuilderChar(char c) {
        // Appending the char, rather than passing it to the constructor, keeps it as text; new
        // StringBuilder(c) would widen the char to an int capacity and give an empty builder.
        return new StringBuilder().append(c);
    }
    
    public static StringBuilder newBuilderString(String s) {
        return new StringBuilder().append(s);
    }
    
    /**
     * A null prefix or suffix is appended as the four letters "null", e.g. (null, 3, "x") gives
     * "null3x".
     */
    public static StringBuilder newBuilderStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
    
    public static StringBuilder newBuilderTwoStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
    
    public static StringBuilder newBuilderStringChar(String prefix, char c) {
        return new StringBuilder().append(prefix).append(c);
    }
    
    /**
     * The capacity only sizes the first buffer, which grows if the strings are longer; a negative
     * capacity throws NegativeArraySizeException.
     */
    public static StringBuilder newBuilderWithCapacity(int capacity, String prefix, String middle, String suffix, String end) {
        return new StringBuilder(capacity).append(prefix).append(middle).append(suffix).append(end);
    }
    
    /**
     * Nothing is returned, so the caller keeps using the same builder, e.g. "id", "=", 42 adds
     * "id=42".
     */
    public static void appendStringsAndLong(StringBuilder builder, String a, String b, long value) {
        builder.append(a);
        builder.append(b);
        builder.append(value);
    }
    
    /**
     * The int is appended as decimal digits, so a builder holding "n=" with 7 and ";" yields
     * "n=7;".
     */
    public static String appendIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    
    public static void appendThreeStrings(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
    }
    
    public static String appendTwoStringsReturn(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * Delegates the four appends to appendFourStrings and then snapshots the builder, which keeps
     * the appended text for later use.
     */
    public static String buildFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        appendFourStrings(builder, a, b, c, d);
        return builder.toString();
    }

    public static void appendFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
    
    // String formatting helpers
    
    public static String formatChecked(Object[] args, int length, String pattern, String message) {
        // Arrays.copyOf trims or pads the arguments to length, padding with nulls; args {1,2,3}
        // with length 2 passes only 1 and 2, and a pattern needing a third argument then throws
        // MissingFormatArgumentException. The default locale is used.
        String result = String.format(pattern, Arrays.copyOf(args, length));
        Intrinsics.checkExpressionValueIsNotNull(result, message);
        return result;
    }
    
    public static String formatLocaleChecked(Object[] args, int length, Locale locale, String pattern, String message) {
        // The explicit locale sets separators and digits, e.g. "%.1f" with 1.5 gives "1.5" under
        // Locale.US but "1,5" under Locale.GERMANY.
        String result = String.format(locale, pattern, Arrays.copyOf(args, length));
        Intrinsics.checkExpressionValueIsNotNull(result, message);
        return result;
    }
    
    // Row mapping / cursor helpers
    
    public static Timestamp readLongColumn(Cursor cursor, String columnName, Timestamp.Companion companion) {
        // The cursor must already sit on a row; getColumnIndexOrThrow throws
        // IllegalArgumentException when the column name is absent, and the stored long is read as
        // epoch milliseconds.
        return companion.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow(columnName)));
    }
    
    public static String readStringColumn(Cursor cursor, String columnName, String message) {
        // A SQL NULL in the column makes getString return null, and the check then throws with the
        // given message instead of returning null.
        String result = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        Intrinsics.checkExpressionValueIsNotNull(result, message);
        return result;
    }
    
    // Checked builders and table name helpers
    
    public static StringBuilder newCheckedBuilder(TextView view, String message) {
        // The check fails fast on a null view; the returned builder is new and empty and holds
        // nothing from the view.
        Intrinsics.checkExpressionValueIsNotNull(view, message);
        return new StringBuilder();
    }
    
    public static StringBuilder newCheckedStringBuilder(String input, String message) {
        Intrinsics.checkExpressionValueIsNotNull(input, message);
        return new StringBuilder();
    }
    
    public static void appendFirstLabel(ActinstTable.Columns columns, StringBuilder builder, String name) {
        // The table name and the name are joined with no separator, so the caller must include any
        // dot or space in name.
        builder.append(ActinstTable.tableName);
        builder.append(name);
    }
    
    public static void appendSecondLabel(ActivityDefTable.Columns columns, StringBuilder builder, String name) {
        builder.append(ActivityDefTable.tableName);
        builder.append(name);
    }
    
    public static void appendThirdLabel(ClubSchema.Companion companion, StringBuilder builder, String name) {
        builder.append(ClubSchema.Companion.getClubTable());
        builder.append(name);
    }
    
    public static void putLongValue(Timestamp timestamp, ContentValues values, String key) {
        // The millis are boxed into a Long; putting under a key that already exists replaces the
        // earlier value.
        values.put(key, Long.valueOf(timestamp.getMillis()));
    }
    
    public static AnimatorSet newAnimatorSetDuration(long duration) {
        // The duration set on the AnimatorSet overrides the durations of the animators later added
        // to it; a negative value throws IllegalArgumentException.
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        return set;
    }
    
    // Preference and JSON writer helpers
    
    public static void removePreference(SharedPreferences prefs, String key) {
        // apply() commits to memory at once and writes to disk in the background, so readers of
        // the same preferences see the removal right away but nothing signals whether the disk
        // write failed.
        prefs.edit().remove(key).apply();
    }
    
    public static void writeIntJson(int value, x0.j.a.l adapter, t writer, String key) {
        // The value is boxed and written by the adapter first; writer.g is called with the key
        // only afterwards, and the long variant below follows the same order.
        adapter.toJson(writer, Integer.valueOf(value));
        writer.g(key);
    }
    
    public static void writeLongJson(long value, x0.j.a.l adapter, t writer, String key) {
        adapter.toJson(writer, Long.valueOf(value));
        writer.g(key);
    }
    
    public static void putStringPreference(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
    
    public static void putBooleanPreference(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
    
    public static void putIntPreference(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
    
    public static void putLongPreference(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
    
    public static l newCheckedValue(Integer value, String message) {
        // The check runs on a freshly constructed object, so it only throws if the constructor
        // itself yields null.
        l result = new l(value);
        Intrinsics.checkExpressionValueIsNotNull(result, message);
        return result;
    }
    
    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        // The view must be non-null because its adapter, layout manager and context are read; any
        // of those that is null is printed as "null".
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }
    
    public static String appendMappedValue(ResourceProvider provider, int id, StringBuilder builder) {
        // The resource text is added after whatever the builder already holds, and the whole
        // builder is returned as one string.
        builder.append(provider.getString2(id));
        return builder.toString();
    }
    
    public static Bundle createStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
    
    public static String getStringResource(View view, String context, int id, String message) {
        Intrinsics.checkExpressionValueIsNotNull(view, context);
        // getString throws Resources.NotFoundException for an unknown id; the view is checked
        // first so a null view fails with its own message.
        String str = view.getResources().getString(id);
        Intrinsics.checkExpressionValueIsNotNull(str, message);
        return str;
    }
    
    public static String buildIntCharString(StringBuilder builder, int value, char c) {
        builder.append(value);
        // Example: a builder holding "x" with 5 and ':' returns "x5:".
        builder.append(c);
        return builder.toString();
    }
    
    public static String concatIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    
    public static String concatStringInt(String prefix, int value) {
        // Java string concatenation prints the int in decimal, so ("page", -2) gives "page-2".
        return prefix + value;
    }
    
    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
    
    public static String concatWithCapacityInt(int capacity, String prefix, int value) {
        // Example: capacity 16 with "id" and 9 gives "id9"; the capacity never limits the output
        // length.
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
    
    public static String concatWithCapacityTwoInts(int capacity, String first, int value, String second, int value2) {
        return new StringBuilder(capacity).append(first).append(value).append(second).append(value2).toString();
    }
    
    public static String concatIntStrings(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }
    
    public static String concatStringLong(String prefix, long value) {
        return prefix + value;
    }
    
    public static String concatLongString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    
    public static String buildTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
    
    public static String concatFour(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }
    
    public static String concatFiveMixed(String first, int value, String second, int value2, String suffix) {
        // Both ints are printed in decimal between the strings, e.g. ("w", 3, "h", 4, "") gives
        // "w3h4".
        return first + value + second + value2 + suffix;
    }
    
    public static String concatTwo(String a, String b) {
        return a + b;
    }
    
    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }
    
    public static String concatFourStringsWithInt(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }
    
    public static String concatWithChar(String prefix, char c, String suffix) {
        return prefix + c + suffix;
    }
    
    public static String concatFiveStrings(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }
    
    public static String concatFiveStrings2(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }
    
    public static void registerObserver(j observable, ResetAction observer) {
        // A new ErrorLogger is created on each call and passed to k together with the observer.
        observable.k(observer, new ErrorLogger());
    }
    
    // Math helpers
    
    public static boolean isCompatibleElement(Allocation allocation, Element element) {
        // Compares the Element of the allocation's type with the given element and returns the
        // result of isCompatible.
        return allocation.getType().getElement().isCompatible(element);
    }
    
    public static int computeScaledOffset(int value, int multiplier, int divisor, int offset) {
        // Multiplication happens before the integer division, so precision is kept longer: 7, 3,
        // 2, 1 gives 21 / 2 = 10, plus 1 = 11. A zero divisor throws ArithmeticException, and a
        // large product can overflow before dividing.
        return value * multiplier / divisor + offset;
    }
    
    public static int computeRoundedInt(float value, float scale, float target) {
        // Float division comes first, then scaling, then rounding to an int: 3 / 4 * 10 = 7.5
        // before roundToInt is applied.
        return app.common.util.support.core.number.math.Lists.roundToInt(value / scale * target);
    }
    
    public static int computeDivision(int value, int multiplier, int target, int divisor) {
        // Integer division truncates toward zero: value 2, multiplier 3, target 20, divisor 4
        // gives (20 - 6) / 4 = 3, dropping the 0.5.
        return (target - value * multiplier) / divisor;
    }
    
    public static int computeScaledDiff(int value, int offset, int multiplier, int add) {
        // The offset is removed before scaling: (10 - 4) * 3 + 2 = 20.
        return (value - offset) * multiplier + add;
    }
    
    public static float lerpFloat(float a, float b, float t, float c) {
        // Example: a 5, b 1, t 0.5, c 2 gives (5 - 1) * 0.5 + 2 = 4.0.
        return (a - b) * t + c;
    }
    
    // Request builder helpers
    
    public static QueryBuilder.SqlQuery buildRequestWithInt(QueryBuilder builder, String table, String column, int value) {
        // The comparison column is added first and the equality value second, then the builder is
        // built; the two methods below make the same calls but return nothing so the caller can
        // keep adding conditions.
        builder.addComparison(table, column);
        builder.whereEquals(value);
        return builder.build();
    }
    
    public static void configureRequestInt(QueryBuilder builder, String table, String column, int value) {
        builder.addComparison(table, column);
        builder.whereEquals(value);
    }
    
    public static void configureRequestLong(QueryBuilder builder, String table, String column, long value) {
        builder.addComparison(table, column);
        builder.whereEquals(value);
    }
    
    public static void configureRequestLongGet(QueryBuilder builder, String table, String column, long value) {
        builder.addComparison(table, column);
        // Unlike configureRequestLong, this sets a greater-or-equal condition, so rows with the
        // value itself are kept.
        builder.whereGreaterOrEqual(value);
    }
    
    public static void configureRequestWithDetails(QueryBuilder builder, String table, String column, QueryBuilder sub, String name) {
        builder.addComparison(table, column);
        // Only sub is checked for null; the null-test condition is then set on builder.
        Intrinsics.checkExpressionValueIsNotNull(sub, name);
        builder.whereNotNull();
    }
    
    public static void configureRequestWithDetailsAlt(QueryBuilder builder, String table, String column, QueryBuilder sub, String name) {
        builder.addComparison(table, column);
        Intrinsics.checkExpressionValueIsNotNull(sub, name);
        builder.whereNull();
    }
    
    public static int lengthPlusInt(String str, int value) {
        // String.valueOf turns a null str into "null", so (null, 1) gives 5, while ("abc", 5)
        // gives 8.
        return String.valueOf(str).length() + value;
    }
    
    public static StringBuilder newBuilderWithObject(String prefix, y1.a.a.a.v0.m.i1.h obj, String suffix) {
        // The object is appended through its toString, or as "null" when it is null.
        return new StringBuilder().append(prefix).append(obj).append(suffix);
    }
    
    public static ArrayList newCheckedList(List list, String message) {
        Intrinsics.checkExpressionValueIsNotNull(list, message);
        return new ArrayList();
    }
    
    public static Iterator iteratorAfterSetup(x0.d.a.a.c builder, String table, List list) {
        builder.d(table);
        builder.m();
        // d and m are called on the builder before the iterator is made, and iteration starts at
        // the first list element.
        return list.iterator();
    }
    
    public static String appendSimpleNames(Class c, StringBuilder builder, String a, String b) {
        // The simple name appears twice, so class Foo with "(" and ")" gives "Foo(Foo)".
        builder.append(c.getSimpleName());
        builder.append(a);
        builder.append(c.getSimpleName());
        builder.append(b);
        return builder.toString();
    }
    
    public static void logBuilderMessage(StringBuilder builder, String message) {
        builder.append(message);
        // The whole accumulated builder, with the message added last, is written to the
        // Crashlytics log.
        com.crashlytics.android.Crashlytics.log(builder.toString());
    }
    
    public static q mergeProtos(q a, q b) {
        q.c builder = q.w(a);
        builder.n(b);
        return builder.q();
    }
    
    public static void hideViewById(View root, int id, String message) {
        View view = root.findViewById(id);
        // findViewById returns null when no view with that id lies under root, so a missing view
        // throws with the message before it can be hidden.
        Intrinsics.checkExpressionValueIsNotNull(view, message);
        ViewUtils.hide(view);
    }
    
    public static void showViewById(View root, int id, String message) {
        View view = root.findViewById(id);
        Intrinsics.checkExpressionValueIsNotNull(view, message);
        ViewUtils.show(view);
    }
    
    public static String getTextChecked(EditText editText, String message) {
        Intrinsics.checkExpressionValueIsNotNull(editText, message);
        // getText returns an Editable, so toString copies its current content into an immutable
        // String.
        return editText.getText().toString();
    }
    
    public static Intent createIntentWithExtra(Activity activity, Class c, String key, String value) {
        // The intent names the target class directly, so it starts that component in the app
        // rather than being resolved by action.
        Intent intent = new Intent(activity, c);
        intent.putExtra(key, value);
        return intent;
    }
    
    public static z2.f createFlowableFromSource(j.f source) {
        return z2.f.p(new o0(source));
    }
    
    public static ImageRequest configureBindingCallback(ImageLoader loader, String key, ImageSize size, int resId) {
        ImageRequest request = loader.load(key, size);
        // Defaults are applied before the placeholder resource, and the request is returned for
        // the caller to go on configuring or use.
        request.applyDefaults();
        request.placeholder(resId);
        return request;
    }
    
    public static QueryBuilder newRequestBuilder() {
        QueryBuilder builder = new QueryBuilder();
        // The builder starts with every column selected; callers then add conditions and limits
        // before building.
        builder.selectAll();
        return builder;
    }
    
    public static j applyBuilderResult(QueryBuilder builder, int limit, org.suite.mobile.app.feature.db.foodplan.FoodPlanDao mapper) {
        // The limit is set before build() so that the query handed to the mapper includes it.
        builder.limit(limit);
        return mapper.query(builder.build());
    }
    
    public static j buildChoiceFromBuilder(org.suite.shared.kit.data.repository.local.query.LocalQuerySource chooser, org.suite.shared.kit.data.model.filter.criteria.QueryCriteria temp, int limit, String message) {
        // The source creates the builder from the criteria, the limit is added, and the built
        // query goes back into the same source's select.
        QueryBuilder builder = chooser.newQuery(temp);
        builder.limit(limit);
        QueryBuilder.SqlQuery query = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, message);
        return chooser.select(query);
    }
    
    public static j buildSingleFromDetails(QueryBuilder.SqlQuery query) {
        // Wraps the built query in a StatementCursorQuery and returns what its observe() produces.
        return new StatementCursorQuery(query).observe();
    }
    
    public static j observeOnScheduler(j observable, String message) {
        j result = observable.e(z2.s.b.a.b());
        Intrinsics.checkExpressionValueIsNotNull(result, message);
        return result;
    }
    
    public static boolean getCheckedBoolean(b.b_2 bundle, int key, String message) {
        // The check runs before unboxing, so a null result throws IllegalStateException with the
        // message rather than a NullPointerException.
        Boolean value = bundle.d(key);
        Intrinsics.checkExpressionValueIsNotNull(value, message);
        return value.booleanValue();
    }
    
    public static String buildBooleanString(StringBuilder builder, boolean value, String suffix) {
        // A boolean is appended as the text "true" or "false", e.g. false with "!" adds "false!".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    
    public static String concatWithType(String value, java.lang.reflect.Type type) {
        // The type is appended through its toString, so a Class prints as "class " or "interface "
        // followed by its name.
        return value + type;
    }
    
    public static String concatFragment(String text, Fragment fragment, String suffix) {
        return text + fragment + suffix;
    }
    
    public static void logFragmentConcat(String text, Fragment fragment) {
        String combined = text + fragment;
    }
}
