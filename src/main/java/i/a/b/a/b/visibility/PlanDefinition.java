/*
 * Mutable record for one plan definition: local, remote and club ids, flags, display fields, sizes
 * and the activities per day. getPlanId returns remoteId, which is null on a fresh instance.
 */
package i.a.b.a.b.visibility;

import activity.planning.sync.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A plan definition (workout); activities holds its activities grouped per day.
 */
public class PlanDefinition {
    public Long localId;
    public Long remoteId;
    public Long clubId;
    public int ord;
    public boolean visible = true;
    public boolean dirty;
    public boolean modified;
    public String name = "";
    public String imageUrl;
    public long duration;
    public int amountOfDays;
    public int amountOfWeeks;
    public int difficulty = 1;
    public String goal;
    public String equipment;
    public boolean isPro;
    public boolean createdByUser;
    /**
     * The outer list is indexed by day and starts empty, so a new plan has no days.
     */
    public List<List<Activity>> activities = new ArrayList<>();

    /** The remote id, as a scanned workout code names it. */
    public Long getPlanId() {
        return remoteId;
    }
}
