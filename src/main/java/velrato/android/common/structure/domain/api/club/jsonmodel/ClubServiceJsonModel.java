/*
 * Receives one club service, with each public field read from the JSON key of its own name.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/** One service of a club: its icon file name and its text. */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ClubServiceJsonModel {
    public String icon;
    public String text;
}
