/*
 * Holds what BodyDataMapper reads: the user profile for the unit choice and the two converters. It
 * also defines BodyData, the pair of values that mapper returns.
 */
package fit.interactor;

import app.format.LengthConverter;
import app.format.UnitConverter;
import app.measure.Measure;
import app.measure.Weight;
import fit.service.google.client.GoogleFit;
import rx.Scheduler;
import user.profile.UserProfile;

/**
 * Reads the user's height and weight history from Google Fit.
 */
public class GoogleFitBodyInteractor {
    public GoogleFit googleFit;
    /**
     * Created together with the interactor, unlike the other public fields, which stay null until
     * assigned.
     */
    public GoogleFitClient googleFitClient = new GoogleFitClient();
    /** The account the last read was made with. */
    public x0.f.a.d.i.c account;
    /**
     * In BodyDataMapper, unitConverter and lengthConverter are read only on the pound and inch
     * paths.
     */
    public UnitConverter unitConverter;
    public LengthConverter lengthConverter;
    public UserProfile settings;
    public Scheduler scheduler;

    /** The latest height and weight Fit has; either may be missing. */
    public static final class BodyData {
        public final Measure height;
        public final Weight weight;

        public BodyData(Measure height, Weight weight) {
            this.height = height;
            this.weight = weight;
        }
    }
}
