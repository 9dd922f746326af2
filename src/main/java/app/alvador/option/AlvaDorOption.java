/*
 * A mutable holder for one summary option's texts and its checked state.
 */
package app.alvador.option;

/**
 * One option of the training summary: a title, an optional value with its unit and whether it is
 * checked (shared) or not.
 */
public final class AlvaDorOption {
    public final String title;
    public final String value;
    public final String unit;
    /**
     * The only non-final field, so an option is checked or unchecked in place.
     */
    public boolean checked;

    public AlvaDorOption(String title, String value, String unit, boolean checked) {
        this.title = title;
        this.value = value;
        this.unit = unit;
        this.checked = checked;
    }
}
