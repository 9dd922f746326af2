// Stand-in for the obfuscated name x0.d.a.a.j.c: com.fasterxml.jackson.core.base.ParserMinimalBase (Jackson core 2.17.2): field g_3 = _currToken.
package x0.d.a.a.j;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.base.ParserMinimalBase;

/**
 * A Java field cannot alias the inherited _currToken, so g_3 is a field of its own that a concrete
 * parser must keep equal to _currToken (e.g. set it wherever it sets _currToken). A parser that is
 * not one of these cannot be cast to it.
 */
public abstract class c extends ParserMinimalBase {
    /** The current token (_currToken). */
    public JsonToken g_3;
}
