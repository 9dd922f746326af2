/*
 * Immutable: the club id is set once by the constructor and read by SessionRequestBuilder.
 */
package app.heartrate.session.options;

/**
 * How a coach's session request is made: on behalf of which club.
 */
public final class SessionOptions {
    public final long clubId;

    public SessionOptions(long clubId) {
        this.clubId = clubId;
    }
}
