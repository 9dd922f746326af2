package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;

import x0.d.a.a.f;
import x0.d.a.a.j.c;

/**
 * DO NOT EDIT. THIS IS A GENERATED FILE.
 *
 * @see velrato.android.virtuagym.db.RankedUser
 */
public final class RankedUser$$JsonObjectMapper extends JsonMapper<RankedUser> {
    @Override
    public RankedUser parse(JsonParser jsonParser) throws java.io.IOException {
        RankedUser instance = new RankedUser();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != f.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != f.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(RankedUser instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("dif_since_start".equals(fieldName)) {
            instance.difSinceStart = jsonParser.getValueAsString(null);
        } else if ("in_progress".equals(fieldName)) {
            instance.inProgress = jsonParser.getValueAsBoolean();
        } else if ("ranking".equals(fieldName)) {
            instance.ranking = jsonParser.getValueAsInt();
        } else if ("unit".equals(fieldName)) {
            instance.unit = jsonParser.getValueAsString(null);
        } else if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.getValueAsString(null);
        } else if ("user_displayname".equals(fieldName)) {
            instance.userDisplayname = jsonParser.getValueAsString(null);
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(RankedUser object, com.fasterxml.jackson.core.JsonGenerator generator, boolean writeStartAndEnd) {
        x0.d.a.a.c jsonGenerator = new x0.d.a.a.c(generator);
        if (writeStartAndEnd) {
            jsonGenerator.n();
        }
        if (object.difSinceStart != null) {
            jsonGenerator.d("dif_since_start");
            jsonGenerator.o(object.difSinceStart);
        }
        jsonGenerator.d("in_progress");
        jsonGenerator.a(object.inProgress);
        jsonGenerator.d("ranking");
        jsonGenerator.j(object.ranking);
        if (object.unit != null) {
            jsonGenerator.d("unit");
            jsonGenerator.o(object.unit);
        }
        if (object.userAvatar != null) {
            jsonGenerator.d("user_avatar");
            jsonGenerator.o(object.userAvatar);
        }
        if (object.userDisplayname != null) {
            jsonGenerator.d("user_displayname");
            jsonGenerator.o(object.userDisplayname);
        }
        jsonGenerator.d("user_id");
        jsonGenerator.j(object.userId);
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
    }
}
