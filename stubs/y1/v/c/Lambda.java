// Stand-in for y1.v.c.Lambda (obfuscated package, real simple name): kotlin.jvm.internal.Lambda (Kotlin stdlib 2.2.21), = y1.v.c.i_2; member the tree calls (ctor(arity)).
package y1.v.c;

public abstract class Lambda extends i_2 {
    public Lambda(int arity) {
        super(arity);
    }
}
