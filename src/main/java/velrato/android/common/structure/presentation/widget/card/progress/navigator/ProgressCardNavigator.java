/*
 * Passes a progress card's metric type straight to Navigator.openProgressDetail, narrowing
 * Navigator to this one call.
 */
package velrato.android.common.structure.presentation.widget.card.progress.navigator;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/**
 * Where a progress card leads: the detail list of its metric.
 */
public class ProgressCardNavigator {
    private final Navigator navigator;

    public ProgressCardNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public void openProgressDetail(String metricType) {
        navigator.openProgressDetail(metricType);
    }
}
