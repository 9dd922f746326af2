/*
 * Sync listener bound to one presenter; onSyncMatched reloads that presenter's joined challenges.
 */
package app.challenge.overview;

public final class ChallengeRefreshTrigger extends SyncStateTracker {
    public final ChallengeOverviewPresenter presenter;

    public ChallengeRefreshTrigger(ChallengeOverviewPresenter challengeOverviewPresenter) {
        this.presenter = challengeOverviewPresenter;
    }

    @Override
    public void onSyncMatched() {
        presenter.loadJoinedChallenges();
    }
}
