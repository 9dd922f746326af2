/*
 * Handles completion of a task given to a(). When task.j() is true, it pairs the tasks from the
 * held e's c.b() and d.b(), passes each with an l to o2.a.b.b.g.h.i2 on a new d0, and chains an f0
 * and an x0.f.c.p.b continuation. It then logs to Crashlytics and reads the "skip_pro_popup"
 * string into a builder. Otherwise it logs the message of task.f() through Logger.
 */
package app.remoteconfig;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;
import java.util.Collection;

import org.json.JSONException;

import app.plan.sync.Logger;

import x0.f.a.d.s.c;
import x0.f.a.d.s.d0;
import x0.f.a.d.s.f0;
import x0.f.a.d.s.g;
import x0.f.a.d.s.i_2;
import x0.f.a.d.s.l;
import x0.f.c.p.e;
import x0.f.c.p.k.f;

import kotlin.jvm.internal.Intrinsics;

/**
 * Used to listen to Firebase Cloud Remote Config fetch result. When fetch is successful, listener
 * will activate it.
 */
public final class RemoteConfigListener<TResult> implements c<Void> {
    public final e remoteConfig;
    public RemoteConfigListener(e remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void a(g<Void> task) {
        if (task == null) {
            Intrinsics.checkNotNullParameter(null, "task");
            throw null;
        }

        if (task.j()) {
            e config = remoteConfig;
            g<f> fetchedTask = config.c.b();
            g<f> defaultsTask = config.d.b();
            g[] tasks = {fetchedTask, defaultsTask};
            Collection allTasks = Arrays.asList(tasks);
            g activatedTask;
            if (allTasks.isEmpty()) {
                activatedTask = o2.a.b.b.g.h.O(null);
            } else {
                // Every entry is checked before any is passed to i2, so a null task throws
                // NullPointerException before any wiring happens.
                for (g pending : (Collection<g>) allTasks) {
                    if (pending == null) {
                        throw new NullPointerException("null tasks are not accepted");
                    }
                }
                d0<Void> whenAllTask = new d0<>();
                activatedTask = whenAllTask;
                l completionCounter = new l(allTasks.size(), whenAllTask);
                for (g pending : (Collection<g>) allTasks) {
                    o2.a.b.b.g.h.i2(pending, completionCounter);
                }
            }

            // f0 wraps the same two-task collection and runs first on i_2.a. The next e() runs on
            // the config's b field with config, fetchedTask and defaultsTask, in that order.
            f0 resultsContinuation = new f0(allTasks);

            ((d0) activatedTask)
                    .e(i_2.a, resultsContinuation)
                    .e(config.b, new x0.f.c.p.b(config, fetchedTask, defaultsTask));

            Crashlytics.log("REMOTE CONFIG : Fetch and activate succeeded");
            StringBuilder builder = new StringBuilder()
                    .append("REMOTE CONFIG : Firebase A/B test experiment | User got : ");
            // Read "skip_pro_popup" from the active config, falling back to the defaults
            x0.f.c.p.k.l configGetter = remoteConfig.g;
            f activeConfig = x0.f.c.p.k.l.a(configGetter.a);
            String skipProPopupSetting;
            if (activeConfig != null) {
                try {
                    skipProPopupSetting = activeConfig.b.getString("skip_pro_popup");
                } catch (JSONException exception) {
                    skipProPopupSetting = null;
                }
            } else {
                skipProPopupSetting = null;
            }
            // If the first f is null or lacks the key, the value comes from configGetter.b. If
            // that also yields nothing, l.c is called with the key and "String" and an empty
            // string is used, so z0 never receives null.
            if (skipProPopupSetting == null) {
                String fallback = null;
                f defaultsConfig = x0.f.c.p.k.l.a(configGetter.b);
                if (defaultsConfig != null) {
                    try {
                        fallback = defaultsConfig.b.getString("skip_pro_popup");
                    } catch (JSONException exception) {
                    }
                }
                if (fallback != null) {
                    skipProPopupSetting = fallback;
                } else {
                    x0.f.c.p.k.l.c("skip_pro_popup", "String");
                    skipProPopupSetting = "";
                }
            }
            x0.b.c.a.a.z0(builder, skipProPopupSetting);


        } else {
            // With a null exception, StringBuilder.append of a null String adds the text "null"
            // after the prefix.
            StringBuilder builder = x0.b.c.a.a.O("REMOTE CONFIG : Fetch failed | ");
            Exception e = task.f();
            Logger.log(builder.append(e != null ? e.getMessage() : (String) null).toString());
        }

    }
}
