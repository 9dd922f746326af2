/*
 * Moshi fills these public fields from one element of the activities list; a key missing from the
 * JSON leaves its boxed field null.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import java.util.List;

/**
 * One activity of a /qrcontent/json/ code.
 */
public class QrCodeContentActivityJsonModel {
    public Long activityDefinitionId;
    public Long durationSeconds;
    public Integer calories;
    public Float distance;
    public String distanceUnit;
    public List<Integer> reps;
    public List<Integer> weights;
    public String weightUnit;
    public Integer timeBased;
}
