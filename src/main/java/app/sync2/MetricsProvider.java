package app.sync2;

import z2.j;

/**
 * Each value comes as an observable of Number, so integral and decimal values share one type.
 */
public interface MetricsProvider {
    j<Number> getBodyWeight();
    j<Number> getBodyFat();
    j<Number> getMuscleMass();
    j<Number> getWaist();
    j<Number> getHips();
    j<Number> getChest();
    j<Number> getThigh();
    j<Number> getArm();
    j<Number> getCalf();
    j<Number> getNeck();
    j<Number> getShoulders();
    j<Number> getHeightValue();
    j<Number> getBmi();
    j<Number> getBodyAge();
}
