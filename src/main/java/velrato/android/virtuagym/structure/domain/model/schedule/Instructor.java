/*
 * An instructor's id and name, fixed at construction because both fields are final.
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

/** An instructor of a schedule event. */
public class Instructor {
    public final int id;
    public final String name;

    public Instructor(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
