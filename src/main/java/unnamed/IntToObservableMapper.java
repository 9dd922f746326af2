package unnamed;

import rx.functions.Func1;

/**
 * Maps an Integer emission into a new z2.u.e.l wrapping it; both shared instances do the same
 * thing. Any variant other than 0 or 1 throws.
 */
public final class IntToObservableMapper<T, R> implements Func1 {
    public static final IntToObservableMapper ZERO = new IntToObservableMapper(0);
    public static final IntToObservableMapper ONE = new IntToObservableMapper(1);
    public final int variant;

    public IntToObservableMapper(int i) {
        this.variant = i;
    }

    @Override
    public final Object call(Object obj) {
        Integer num;
        switch (this.variant) {
            case 0:
                num = (Integer) obj;
                return new z2.u.e.l<>(num);
            case 1:
                num = (Integer) obj;
                return new z2.u.e.l<>(num);
            default:
                throw null;
        }
    }
}
