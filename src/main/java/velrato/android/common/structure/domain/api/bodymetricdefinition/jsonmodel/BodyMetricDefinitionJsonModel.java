/*
 * Receives one body metric definition from JSON through LoganSquare, with each field read from the
 * key named in its annotation.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/** One body metric definition as the API sends it, keyed as the bodymetricdef table's columns. */
@JsonObject
public class BodyMetricDefinitionJsonModel {
    @JsonField(name = "type") public String type;
    @JsonField(name = "name") public String name;
    @JsonField(name = "read_only") public boolean readOnly;
    @JsonField(name = "pro_only") public boolean proOnly;
    @JsonField(name = "unit_metric") public String unitMetric;
    @JsonField(name = "unit_imperial") public String unitImperial;
    @JsonField(name = "unit_type") public int unitType;
    /**
     * Starts at 1, so it stays 1 unless the answer sets it.
     */
    @JsonField(name = "increment") public float increment = 1f;
    @JsonField(name = "ord") public int ord;
}
