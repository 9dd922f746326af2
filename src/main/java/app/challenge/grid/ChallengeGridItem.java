/*
 * Wraps one Challenge as a list row. Its item id is the challenge's id and its view type is the
 * constant 2. Equality and hash code follow the wrapped challenge, so two items holding equal
 * challenges compare equal.
 */
package app.challenge.grid;

import app.data.model.challenge.Challenge;
import app.common.list.ListItem;

import app.util.helpers.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeGridItem implements ListItem {
    public final Challenge challenge;

    /**
     * Rejects null: the Kotlin intrinsic throws, naming the parameter, before the throw null is
     * reached.
     */
    public ChallengeGridItem(Challenge challenge) {
        if (challenge != null) {
            this.challenge = challenge;
        } else {
            Intrinsics.checkNotNullParameter(null, "challenge");
            throw null;
        }
    }

    @Override
    public long getItemId() {
        return challenge.id;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChallengeGridItem) {
                ChallengeGridItem other = (ChallengeGridItem) o;
                if (Intrinsics.areEqual(challenge, other.challenge)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Challenge challenge = this.challenge;
        return challenge != null ? challenge.hashCode() : 0;
    }

    @Override
    public String toString() {
        return CommonHelpers.newBuilderString("ChallengeGridItem(challenge=").append(challenge).append(")").toString();
    }
}
