/*
 * Builds SQL over the coach_client table for the user's primary club and runs it as single-value
 * streams of type j. Callers must assign repository and userDetails first, because each query
 * throws an uninitialized-property exception if either is null. countClients counts every row for
 * the club. loadClients filters rows by searchQuery, ranks them and returns one page of 100,
 * mapped to CoachClientItem by ClientListConverter.
 */
package app.coachclients.data;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import app.coachclients.list.CoachClientItem;
import app.database.DbHelper;
import app.database.query.QueryBuilder;
import app.util.helpers.CommonHelpers;

import data.coachclient.db.ClubInfo;
import data.coachclient.db.CoachClientRepository;

import user.profile.UserProfile;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import z2.j;

public final class CoachClientQuery {
    public ClubInfo clubInfo;
    public CoachClientRepository repository;
    /**
     * Raw user text. loadClients treats null as an empty string and splits the text on single
     * spaces into terms.
     */
    public String searchQuery;
    public UserProfile userDetails;

    /**
     * Selects every coach_client row whose club_id equals the primary club id, runs it through
     * CommonHelpers.buildSingleFromDetails and maps the cursor to its row count. repository must
     * still be assigned.
     */
    public final j<Integer> countClients() {
        CoachClientRepository dVar = this.repository;
        if (dVar != null) {
            UserProfile userProfile = this.userDetails;
            if (userProfile != null) {
                Long clubId = userProfile.getPrimaryClubId();
                if (dVar != null) {
                    QueryBuilder builder = new QueryBuilder();
                    builder.selectAll();
                    builder.addList("FROM", "coach_client");
                    builder.addComparison("WHERE", "club_id");
                    builder.whereEquals(clubId);
                    j result = ((j<Cursor>) CommonHelpers.buildSingleFromDetails(builder.build())).d(Cursor::getCount);
                    Intrinsics.checkExpressionValueIsNotNull(result, "repository.sumCoachClien\u2026tails.getPrimaryClubId())");
                    return result;
                }
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    public final boolean hasSearchQuery() {
        // TextUtils.isEmpty is true for null as well as for a zero-length string.
        return !TextUtils.isEmpty(this.searchQuery);
    }

    /**
     * Page numbers start at 1, and any value of 0 or below falls back to the first page.
     */
    public final j<List<CoachClientItem>> loadClients(@IntRange(from = 1) int i) {
        UserProfile userProfile = this.userDetails;
        if (userProfile != null) {
            long clubId = userProfile.getPrimaryClubId();
            CoachClientRepository dVar = this.repository;
            if (dVar != null) {
                Long valueOf = Long.valueOf(clubId);
                String str2 = this.searchQuery;
                String query = DbHelper.sanitize(str2 == null ? "" : str2);
                int i2 = 0;
                if (i > 0) {
                    // Zero-based page index, so page 3 gives 2 and later OFFSET 200.
                    i2 = i - 1;
                }
                QueryBuilder builder = new QueryBuilder();
                builder.selectAll();
                builder.addList("FROM", "coach_client");
                String[] strArr = query.split(" ");
                String str3 = " WHERE (";
                // Each term matches anywhere in the first or last name, and the terms are joined
                // by OR. For "ann lee" the result is ((firstname LIKE '%ann%' OR lastname LIKE
                // '%ann%') OR (firstname LIKE '%lee%' OR lastname LIKE '%lee%')).
                for (int i3 = 0; i3 < strArr.length; i3++) {
                    if (i3 > 0) {
                        str3 = CommonHelpers.concatTwo(str3, "OR ");
                    }
                    String term = strArr[i3];
                    str3 = CommonHelpers.concatFour(new StringBuilder().append(str3).append("(firstname LIKE '%")
                            .append(term).append("%' OR ").append("lastname"), " LIKE '%", term, "%') ");
                }
                builder.parts.add(str3 + ") ");
                // The club filter comes after the closing parenthesis, so it applies to all terms
                // together and not only to the last OR branch.
                builder.addComparison("AND", "club_id");
                builder.whereEquals(valueOf);
                String[] strArr2 = new String[2];
                String[] strArr3 = query.split(" ");
                String str4 = "CASE";
                if (strArr3.length > 1) {
                    // Exact first/last name pairs in either order rank above single-term matches
                    StringBuilder firstPair = CommonHelpers.newBuilderTwoStrings("CASE", " WHEN firstname LIKE '");
                    CommonHelpers.appendFourStrings(firstPair, strArr3[0], "%' AND ", "lastname", " LIKE '");
                    StringBuilder secondPair = CommonHelpers.newBuilderTwoStrings(firstPair.append(strArr3[1]).append("%' THEN ")
                            .append(strArr3.length + 2).toString(), " WHEN firstname LIKE '");
                    CommonHelpers.appendFourStrings(secondPair, strArr3[1], "%' AND ", "lastname", " LIKE '");
                    str4 = secondPair.append(strArr3[0]).append("%' THEN ").append(strArr3.length + 1).toString();
                }
                String str5 = str4;
                // Each term also scores the term count minus its index, but only as a name prefix.
                // CASE takes the first WHEN that fits, so the pair branches above win. For "ann
                // lee": ann first and lee last scores 4, the reverse scores 3, a name starting
                // with ann scores 2 and one starting with lee scores 1. A term found only mid-name
                // gets NULL.
                for (int i4 = 0; i4 < strArr3.length; i4++) {
                    String term = strArr3[i4];
                    StringBuilder caseBuilder = new StringBuilder();
                    caseBuilder.append(str5);
                    caseBuilder.append(" WHEN firstname LIKE '");
                    caseBuilder.append(term);
                    caseBuilder.append("%' OR ");
                    caseBuilder.append("lastname");
                    CommonHelpers.appendThreeStrings(caseBuilder, " LIKE '", term, "%' THEN ");
                    str5 = caseBuilder.append(strArr3.length - i4).toString();
                }
                // Higher scores come first, and equal scores are ordered by first name ignoring
                // case.
                strArr2[0] = CommonHelpers.concatTwo(str5, " END DESC");
                strArr2[1] = "firstname COLLATE NOCASE ASC";
                builder.addList("ORDER BY", strArr2);
                builder.limit(100);
                // OFFSET must follow LIMIT in SQL. With 100 rows per page it skips (page - 1) *
                // 100 rows.
                builder.parts.add(" OFFSET " + i2 * 100);
                j result = dVar.findByQuery(builder.build()).d(ClientListConverter.INSTANCE);
                Intrinsics.checkExpressionValueIsNotNull(result, "repository.findByQueryFo…List()\n\n                }");
                return result;
            }
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        throw null;
    }
}
