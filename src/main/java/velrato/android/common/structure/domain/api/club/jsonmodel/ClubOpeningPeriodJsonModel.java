/*
 * Receives one opening period. With NONPRIVATE_FIELDS, LoganSquare reads each public field from
 * the JSON key of the same name.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/** One opening period of a club: day of the week and start/end times. */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ClubOpeningPeriodJsonModel {
    public int day;
    public String start;
    public String end;
}
