// Stand-in for the obfuscated name x0.d.a.a.c: com.fasterxml.jackson.core.JsonGenerator (Jackson core 2.17.2), a delegating generator so one object serves both: n/c/m/d/o/j/k/a = writeStartObject/writeEndObject/writeStartArray/writeFieldName/writeString/writeNumber(int)/writeNumber(long)/writeBoolean.
package x0.d.a.a;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.util.JsonGeneratorDelegate;

/** The renamed writers declare no checked exception (the tree calls them without one); an IOException passes on as it is. */
public class c extends JsonGeneratorDelegate {

    public c(JsonGenerator delegate) {
        super(delegate, false);
    }

    /** writeBoolean(value). */
    public void a(boolean value) {
        try {
            writeBoolean(value);
        } catch (IOException error) {
            throw c.<RuntimeException>rethrow(error);
        }
    }

    /** writeEndObject(). */
    public void c() {
        try {
            writeEndObject();
        } catch (IOException error) {
            throw c.<RuntimeException>rethrow(error);
        }
    }

    /** writeFieldName(name). */
    public void d(String name) {
        try {
            writeFieldName(name);
        } catch (IOException error) {
            throw c.<RuntimeException>rethrow(error);
        }
    }

    /** writeNumber(int). */
    public void j(int value) {
        try {
            writeNumber(value);
        } catch (IOException error) {
            throw c.<RuntimeException>rethrow(error);
        }
    }

    /** writeNumber(long). */
    public void k(long value) {
        try {
            writeNumber(value);
        } catch (IOException error) {
            throw c.<RuntimeException>rethrow(error);
        }
    }

    /** writeStartArray(). */
    public void m() {
        try {
            writeStartArray();
        } catch (IOException error) {
            throw c.<RuntimeException>rethrow(error);
        }
    }

    /** writeStartObject(). */
    public void n() {
        try {
            writeStartObject();
        } catch (IOException error) {
            throw c.<RuntimeException>rethrow(error);
        }
    }

    /** writeString(text). */
    public void o(String text) {
        try {
            writeString(text);
        } catch (IOException error) {
            throw c.<RuntimeException>rethrow(error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable error) throws E {
        // The cast is unchecked and erased, so the caught IOException itself is thrown, although
        // the call sites name RuntimeException.
        throw (E) error;
    }
}
