/*
 * Answers two questions about a selection before superset linking: whether it holds enough
 * activities, and whether any of them already links onward.
 */
package activity.health.resource;

import activity.planning.sync.Activity;

import java.util.List;

/**
 * Tells whether selected activities can be linked into a superset or are linked already.
 */
public final class LinkableValidator {

    /** Two or more activities can be linked. */
    public boolean canLink(List<Activity> selection) {
        // An empty or single-item selection gives false.
        return selection.size() > 1;
    }

    /** Linked when any selected activity is linked to the next one. */
    public boolean isLinked(List<Activity> selection) {
        for (Activity activity : selection) {
            // Stops at the first linked activity; an empty selection gives false.
            if (activity.linkedToNextInOrder) {
                return true;
            }
        }
        return false;
    }
}
