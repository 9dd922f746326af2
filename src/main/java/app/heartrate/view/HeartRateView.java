/*
 * Setters for the screen's texts and numbers, the graph entries, the play and pause buttons,
 * activity info and a refresh. The interface itself fixes no order of calls.
 */
package app.heartrate.view;

import app.activity.info.ActivityInfo;
import app.common.graph.entry.GraphEntry;
import velrato.android.activity_core.domain.model.activitydefinition.Type;

import java.util.List;

/**
 * The heart-rate screen as its presenter drives it.
 */
public interface HeartRateView {
    void setTitle(String title);

    void setSubtitle(Type type);

    void setSummary(String summary);

    void setMinimum(int minimum);

    void setMaximum(int maximum);

    void setAverage(int average);

    void setMinimumLabel(int minimum);

    void setGraphEntries(List<GraphEntry> entries);

    void showPlayButton();

    void showPauseButton();

    void showActivityInfo(ActivityInfo activityInfo);

    void refresh();
}
