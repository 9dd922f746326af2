/*
 * Singleton converter that CoachClientQuery.loadClients applies to the repository's client list;
 * the list passes through k.b, then m0 with ClientMapper, then V0.
 */
package app.coachclients.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import y1.r.k;

import z2.t.Func1;

public final class ClientListConverter<T, R> implements Func1<T, R> {
    public static final ClientListConverter INSTANCE = new ClientListConverter<>();

    @Override // z2.t.Func1
    public Object call(Object obj) {
        List list = (List) obj;
        Intrinsics.checkExpressionValueIsNotNull(list, "clients");
        return y1.a.a.a.v0.m.j1.a.V0(y1.a.a.a.v0.m.j1.a.m0(k.b(list), ClientMapper.INSTANCE));
    }
}
