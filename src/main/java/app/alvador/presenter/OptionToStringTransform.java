/*
 * Maps each summary option to its title text.
 */
package app.alvador.presenter;

import app.alvador.option.AlvaDorOption;

import y1.v.b.l;
import y1.v.c.i_2;

/**
 * Maps a summary option to its title, as the share tracking lists it.
 */
public final class OptionToStringTransform extends i_2 implements l<AlvaDorOption, CharSequence> {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final OptionToStringTransform INSTANCE = new OptionToStringTransform();

    public OptionToStringTransform() {
        super(1);
    }

    @Override
    public CharSequence invoke(AlvaDorOption option) {
        // The title is returned as it is stored.
        return option.title;
    }
}
