package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;

import x0.d.a.a.f;
import x0.d.a.a.j.c;

/**
 * DO NOT EDIT. THIS IS A GENERATED FILE.
 *
 * @see velrato.android.virtuagym.db.Comment
 */
public final class Comment$$JsonObjectMapper extends JsonMapper<Comment> {
    @Override
    public Comment parse(JsonParser jsonParser) throws java.io.IOException {
        Comment instance = new Comment();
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
    public void parseField(Comment instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("comment".equals(fieldName)) {
            instance.comment = jsonParser.getValueAsString(null);
        } else if ("comment_id".equals(fieldName)) {
            instance.commentId = jsonParser.getValueAsInt();
        } else if ("timestamp".equals(fieldName)) {
            instance.timestamp = jsonParser.getValueAsInt();
        } else if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.getValueAsString(null);
        } else if ("user_displayname".equals(fieldName)) {
            instance.userDisplayname = jsonParser.getValueAsString(null);
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(Comment object, com.fasterxml.jackson.core.JsonGenerator generator, boolean writeStartAndEnd) {
        x0.d.a.a.c jsonGenerator = new x0.d.a.a.c(generator);
        if (writeStartAndEnd) {
            jsonGenerator.n();
        }
        if (object.comment != null) {
            jsonGenerator.d("comment");
            jsonGenerator.o(object.comment);
        }
        jsonGenerator.d("comment_id");
        jsonGenerator.j(object.commentId);
        jsonGenerator.d("timestamp");
        jsonGenerator.j(object.timestamp);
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
