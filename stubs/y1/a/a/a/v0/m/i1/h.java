// Stand-in for the obfuscated name y1.a.a.a.v0.m.i1.h: some kotlin-reflect kotlin.reflect.jvm.internal.impl.types.* class whose exact identity is unknown; the tree only names it as a parameter type, so this is an empty plain stand-in.
package y1.a.a.a.v0.m.i1;

public class h {
}
