// Stand-in for the obfuscated name x0.f.a.d.s.f0: the continuation of gms Tasks.whenAllComplete (Google Play services, not served by any registry: plain stand-in): gives the list of the tasks it was made with.
package x0.f.a.d.s;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

@SuppressWarnings("rawtypes")
public class f0 implements Function<g, g<List<g>>> {
    private final Collection<? extends g> tasks;

    public f0(Collection<? extends g> tasks) {
        this.tasks = tasks;
    }

    @Override
    public g<List<g>> apply(g whenAll) {
        d0<List<g>> result = new d0<>();
        result.setResult(new ArrayList<g>(tasks));
        return result;
    }
}
