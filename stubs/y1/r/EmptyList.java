// Stand-in for y1.r.EmptyList (obfuscated package, real simple name): kotlin.collections.EmptyList (Kotlin stdlib 2.2.21, final): INSTANCE is the real one, typed as a List.
package y1.r;

import java.util.List;

public final class EmptyList {
    @SuppressWarnings("rawtypes")
    public static final List INSTANCE = kotlin.collections.EmptyList.INSTANCE;

    private EmptyList() {
    }
}
