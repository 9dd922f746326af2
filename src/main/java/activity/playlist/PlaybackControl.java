package activity.playlist;

/**
 * Controls behavior of the playlist items
 */
public interface PlaybackControl {

    /**
     * Stops the playback and drops the completion listener
     */
    void release();

    /**
     * Stops the activity playback immediately
     */
    void stop();

    /**
     * Implemented by the owner of a controller to be told that the current item has run to its
     * end.
     */
    interface CompletionListener {
        /**
         * Called when the playback of the current item completes
         */
        void onComplete();
    }
}
