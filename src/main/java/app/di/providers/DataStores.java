/*
 * Groups one goal, one club and one member color object, set together by the constructor, in
 * public mutable fields named primary, secondary and tertiary store.
 */
package app.di.providers;

import app.model.color.ClubColor;
import app.model.color.GoalColor;
import app.model.color.MemberColor;

public class DataStores {
    public GoalColor primaryStore;
    public ClubColor secondaryStore;
    public MemberColor tertiaryStore;

    public DataStores(GoalColor goalColor, ClubColor clubColor, MemberColor memberColor) {
        this.primaryStore = goalColor;
        this.secondaryStore = clubColor;
        this.tertiaryStore = memberColor;
    }
}
