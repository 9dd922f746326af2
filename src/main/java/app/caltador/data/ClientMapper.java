package app.caltador.data;

import app.caltador.list.CoachClientItem;

import app.coach.client.model.CoachClient;

import y1.v.b.Function1;
import y1.v.c.Intrinsics;
import y1.v.c.Lambda;

public final class ClientMapper extends Lambda implements Function1<CoachClient, CoachClientItem> {
    public static final ClientMapper INSTANCE = new ClientMapper();

    public ClientMapper() {
        super(1);
    }

    @Override // y1.v.b.Function1
    public CoachClientItem invoke(CoachClient client) {
        Intrinsics.b(client, "it");
        return new CoachClientItem(client, false);
    }
}
