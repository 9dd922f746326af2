/*
 * Parses sample JSON into Comment, RankedUser and UserInfo with LoganSquare and checks that the
 * snake_case keys fill the camelCase fields. It then serializes each object and parses it again to
 * confirm a field survives the round trip.
 */
package app.community;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;

import velrato.android.virtuagym.db.Comment;
import velrato.android.virtuagym.db.RankedUser;
import velrato.android.virtuagym.db.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community's JSON models read and write their named fields through LoganSquare. */
public class CommunityJsonTest {

    @Test
    public void commentRankedUserAndUserInfoRoundTrip() throws Exception {
        // The unknown extra object must be skipped without failing the parse.
        Comment comment = LoganSquare.parse("{\"comment\":\"Nice run\",\"comment_id\":7,\"timestamp\":100,\"user_id\":3,\"extra\":{\"a\":1}}", Comment.class);
        assertEquals("Nice run", comment.comment);
        assertEquals(7, comment.commentId);
        assertEquals(3, comment.userId);
        assertEquals(7, LoganSquare.parse(LoganSquare.serialize(comment), Comment.class).commentId);

        RankedUser ranked = LoganSquare.parse("{\"ranking\":2,\"in_progress\":true,\"unit\":\"km\"}", RankedUser.class);
        assertEquals(2, ranked.ranking);
        assertTrue(ranked.inProgress);
        assertEquals("km", LoganSquare.parse(LoganSquare.serialize(ranked), RankedUser.class).unit);

        // total_km is 12345678901, beyond the int maximum of 2147483647, so the round trip below
        // shows the field keeps a long value both ways.
        UserInfo info = LoganSquare.parse("{\"city\":\"Utrecht\",\"total_km\":12345678901,\"user_liked\":true}", UserInfo.class);
        assertEquals("Utrecht", info.city);
        assertEquals(12345678901L, LoganSquare.parse(LoganSquare.serialize(info), UserInfo.class).totalKm);
        assertTrue(info.userLiked);
    }
}
