/*
 * Receives one club from the v1 club API. With NONPRIVATE_FIELDS the snake_case field names are
 * the JSON keys, so renaming a field changes which key it reads.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/** One club as the club API (v1) sends it. */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ClubV1JsonModel {
    public long club_id;
    public String name;
    public String logo;
    public String print_logo;
    public String gradient_light;
    public String email;
    public String website;
    public String phone;
    public String fb_page;
    public List<ClubOpeningPeriodJsonModel> opening_periods;
    public String opening_notes;
    public GpsLocation gps_location;
    public String formatted_address;
    public List<ClubServiceJsonModel> services;

    /** The club's coordinates, as text. */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class GpsLocation {
        public String lat;
        public String lng;
    }
}
