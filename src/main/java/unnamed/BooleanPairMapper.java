package unnamed;

import app.modules.fitness.structure.domain.model.activity.entity.ActivityEntity;
import app.modules.fitness.structure.presentation.screen.activity.detail.linked.presenter.LinkedItemLoader;
import rx.functions.Func1;

public final class BooleanPairMapper<T, R> implements Func1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public BooleanPairMapper(int i, Object firstObject, Object secondObject) {
        this.variant = i;
        this.first = firstObject;
        this.second = secondObject;
    }

    @Override
    public final Object call(Object obj) {
        // Variants 0 and 1 make the same call; any other variant throws a NullPointerException.
        switch (this.variant) {
            case 0:
                {
                    // The cast still requires the emitted value to be a Boolean, or null, and
                    // anything else throws ClassCastException. The result depends only on first
                    // and second.
                    Boolean arg = (Boolean) obj;
                    return LinkedItemLoader.combine((LinkedItemLoader) this.first, (ActivityEntity) this.second);
                }
            case 1:
                {
                    Boolean arg = (Boolean) obj;
                    return LinkedItemLoader.combine((LinkedItemLoader) this.first, (ActivityEntity) this.second);
                }
            default:
                throw null;
        }
    }
}
