// Stand-in for the obfuscated name x0.b.c.a.a: R8's synthetic outline class (GeneratedOutlineSupport), not a library: the outlined statics the tree calls (O, P, F, s, z0, k0, i0, c, u0, Z, E0, c0). Outlines of app code hand on to the app's own classes.
package x0.b.c.a;

import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;

import app.database.query.QueryBuilder;
import app.rx.ErrorLogger;
import app.util.helpers.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class a {
    private a() {
    }

    /** new StringBuilder().append(text). */
    public static StringBuilder O(String text) {
        return new StringBuilder().append(text);
    }

    /** new StringBuilder().append(text).append(c). */
    public static StringBuilder P(String text, char c) {
        return new StringBuilder().append(text).append(c);
    }

    /** builder.append(first).append(second).append(third).toString(). */
    public static String F(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /** text + value. */
    public static String s(String text, int value) {
        return text + value;
    }

    /** builder.append(text), then the whole builder goes to the crash log. */
    public static void z0(StringBuilder builder, String text) {
        builder.append(text);
        Crashlytics.log(builder.toString());
    }

    /** prefs.edit().putString(key, value).apply(). */
    public static void k0(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** prefs.edit().putInt(key, value).apply(). */
    public static void i0(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** A select-all QueryBuilder, which the callers narrow with FROM and WHERE. */
    public static QueryBuilder c() {
        return CommonHelpers.newRequestBuilder();
    }

    /** builder.addComparison(keyword, column), the not-null check of same, then whereNotNull(). */
    public static void u0(QueryBuilder builder, String keyword, String column, QueryBuilder same, String message) {
        CommonHelpers.configureRequestWithDetails(builder, keyword, column, same, message);
    }

    /** The select operation's Single for a query. */
    @SuppressWarnings("rawtypes")
    public static z2.j Z(QueryBuilder.SqlQuery query) {
        return CommonHelpers.buildSingleFromDetails(query);
    }

    /** single.subscribe(action, new ErrorLogger()). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void E0(z2.j single, rx.functions.Action1 action) {
        single.k(action, new ErrorLogger());
    }

    /** checkExpressionValueIsNotNull(value, message), then value. */
    public static <T> T c0(T value, String message) {
        Intrinsics.checkExpressionValueIsNotNull(value, message);
        return value;
    }
}
