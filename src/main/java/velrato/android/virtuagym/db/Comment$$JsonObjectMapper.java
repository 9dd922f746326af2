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
    public Comment parse(JsonParser jsonParser) {
        Comment instance = new Comment();
        if (((c) jsonParser).g_3 == null) {
            jsonParser.y();
        }
        if (((c) jsonParser).g_3 != f.START_OBJECT) {
            jsonParser.z();
            return null;
        }
        while (jsonParser.y() != f.END_OBJECT) {
            String fieldName = jsonParser.c();
            jsonParser.y();
            parseField(instance, fieldName, jsonParser);
            jsonParser.z();
        }
        return instance;
    }

    @Override
    public void parseField(Comment instance, String fieldName, JsonParser jsonParser) {
        if ("comment".equals(fieldName)) {
            instance.comment = jsonParser.q(null);
        } else if ("comment_id".equals(fieldName)) {
            instance.commentId = jsonParser.m();
        } else if ("timestamp".equals(fieldName)) {
            instance.timestamp = jsonParser.m();
        } else if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.q(null);
        } else if ("user_displayname".equals(fieldName)) {
            instance.userDisplayname = jsonParser.q(null);
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.m();
        }
    }

    @Override
    public void serialize(Comment object, x0.d.a.a.c jsonGenerator, boolean writeStartAndEnd) {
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
