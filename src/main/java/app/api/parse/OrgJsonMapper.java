/*
 * Bridges LoganSquare's streaming parser to org.json: parse copies the current JSON value into a
 * string, rebuilds it as a JSONObject and hands it to the subclass's fromJson.
 */
package app.api.parse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A LoganSquare mapper written by hand: it reads the object the parser stands on as a JSONObject
 * and builds the model from it. Models are only read, never written.
 */
public abstract class OrgJsonMapper<T> extends JsonMapper<T> {

    protected abstract T fromJson(JSONObject json) throws JSONException;

    @Override
    public T parse(JsonParser jsonParser) throws IOException {
        // A fresh parser has no current token yet; stepping once puts it on the value's first
        // token, so the copy below starts there.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        StringWriter writer = new StringWriter();
        JsonGenerator generator = LoganSquare.JSON_FACTORY.createGenerator(writer);
        // Copies the whole object and leaves the parser on its closing token; if the current token
        // is a scalar, only that value is copied and the JSONObject constructor then fails.
        generator.copyCurrentStructure(jsonParser);
        // Without the flush, the writer may not yet hold all the copied text.
        generator.flush();
        try {
            return fromJson(new JSONObject(writer.toString()));
        } catch (JSONException e) {
            // Wrapped so callers see the IOException that parse declares.
            throw new IOException(e);
        }
    }

    @Override
    public void parseField(T instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Fields are never read one at a time; skipChildren passes over a nested object or array.
        jsonParser.skipChildren();
    }

    @Override
    public void serialize(T object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        throw new IOException("Read-only model: " + object.getClass().getSimpleName());
    }
}
