/*
 * Wraps each CoachClient in a CoachClientItem. ClientListConverter passes the shared INSTANCE
 * along with the list of clients it converts.
 */
package app.coachclients.data;

import app.coachclients.list.CoachClientItem;

import app.coach.client.model.CoachClient;

import kotlin.jvm.internal.Intrinsics;
import y1.v.b.Function1;
import y1.v.c.Lambda;

public final class ClientMapper extends Lambda implements Function1<CoachClient, CoachClientItem> {
    public static final ClientMapper INSTANCE = new ClientMapper();

    public ClientMapper() {
        super(1);
    }

    @Override // y1.v.b.Function1
    public CoachClientItem invoke(CoachClient client) {
        Intrinsics.checkExpressionValueIsNotNull(client, "it");
        // Every item starts with its second constructor argument set to false; nothing here
        // derives that value from the client.
        return new CoachClientItem(client, false);
    }
}
