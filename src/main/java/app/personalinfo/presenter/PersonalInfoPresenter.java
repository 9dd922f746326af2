/*
 * Presenter for the personal-info screen, reading the height, weight and birthday from UserProfile
 * and passing them to PersonalInfoView. It also records analytics for added body metrics and for
 * the onboarding screen, and starts a settings sync when needsSync is set. view, userDetails,
 * analyticsInteractor and syncCommander are plain fields, and each must be assigned before a
 * method that reads it is called.
 */
package app.personalinfo.presenter;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricInteractor;
import app.breadcrumb.BaseBreadCrumbFragment;
import app.database.bodymetrics.BodyMetricRepository;
import app.feature.tracking.event.ActionEvent;
import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.EventParameter;
import app.feature.tracking.event.EventParams;
import app.feature.tracking.event.Screen;
import app.feature.tracking.model.Gender;
import app.format.DateFormatter;
import app.measure.LengthUnit;
import app.measure.Measure;
import app.measure.Timestamp;
import app.measure.Weight;
import app.presentation.base.BasePresenter2;
import app.sync2.SyncServiceStarter;
import velrato.android.common.structure.domain.sync.SyncService;
import user.profile.UserProfile;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PersonalInfoPresenter extends BasePresenter2 {
    public SyncServiceStarter syncCommander;
    public PersonalInfoView view;
    public BodyMetricInteractor bodyMetricInteractor;
    public BodyMetricRepository bodyMetricRepository;
    public AnalyticsTracker analyticsInteractor;
    public UserProfile userDetails;

    public final z2.a0.b subscriptions = new z2.a0.b();
    public boolean needsSync;
  /**
   * Starts a SETTINGS_SYNC only while needsSync is true; the flag itself is left unchanged here.
   */
  public final void syncSettingsIfNeeded() {
    if (needsSync) {
      SyncServiceStarter syncCommander = this.syncCommander;

      syncCommander.startSync(SyncService.SyncType.SETTINGS_SYNC);
    }
  }
  public final String getFormattedBirthday() {
    UserProfile userDetails = this.userDetails;
    Timestamp timestamp = userDetails.getBirthday();
    DateFormatter.DateFormat2 dateFormat = DateFormatter.DateFormat2._1_JANUARY_1970;
    Locale locale = Locale.ENGLISH;
    // The birthday's millisecond value is passed as a Long, which SimpleDateFormat.format accepts
    // as a Number of milliseconds. The English locale keeps month names the same on every device,
    // and a new formatter is built on each call, so no instance is shared between calls.
    String formattedBirthday = new SimpleDateFormat(dateFormat.getFormat(), locale).format(Long.valueOf(timestamp.getMillis()));
    return formattedBirthday;
  }
  public final void trackBodyMetricAdded(BodyMetric bodyMetric) {
    EventParams eventParams = new EventParams();
    EventParameter contentName = EventParameter.CONTENT_NAME;
    String bodyMetricType = bodyMetric.type;
    eventParams.addParam(contentName, bodyMetricType);
    // The content name is the metric's type string, and the source is always the fixed value
    // intake.
    eventParams.addParam(EventParameter.SOURCE, "intake");
    AnalyticsTracker analyticsTracker = this.analyticsInteractor;
    analyticsTracker.trackActionWithParams(ActionEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT, eventParams);
  }

  public void trackOnboardingPersonalInfo() {
    PersonalInfoView personalInfoView = this.view;
    // The screen is tracked only when the view reports that it is in onboarding; otherwise nothing
    // is sent.
    if (personalInfoView.isOnboarding()) {
      AnalyticsTracker analyticsTracker = this.analyticsInteractor;
      analyticsTracker.trackScreen(Screen.FITNESS_ONBOARDING_PERSONAL_INFO);
    }
  }

  public final void updateHeightDisplay() {
    String formattedHeight;
    UserProfile userDetails = this.userDetails;
    Measure measure = userDetails.getHeight();
    // A height in centimetres is shown as the raw value through String.valueOf; any other unit
    // goes through the profile's imperial formatter.
    if (measure.getUnit() == LengthUnit.CM) {
      formattedHeight = String.valueOf(measure.getValue());
    } else {
      UserProfile userDetails2 = this.userDetails;
      formattedHeight = userDetails2.formatImperialHeight(measure);
    }
    PersonalInfoView personalInfoView = this.view;
    UserProfile userDetails3 = this.userDetails;
    // The unit is read again from the profile so the view can label the string that was chosen
    // above.
    LengthUnit unit = userDetails3.getHeight().getUnit();
    personalInfoView.showHeight(formattedHeight, unit);
  }

  public final void showPersonalInfo() {
    PersonalInfoView personalInfoView = this.view;
    UserProfile userDetails = this.userDetails;
    // Only the profile weight is passed to the view here; height and birthday have their own
    // methods.
    personalInfoView.showProfile(userDetails.getWeight());
  }

  public interface PersonalInfoView {
    BaseBreadCrumbFragment.BreadCrumbListener getNavigator();
    void showHeightDialog();
    void showSaveConfirmation();
    boolean isOnboarding();
    void showHeight(String height, LengthUnit unit);
    void showBirthday(Timestamp birthday);
    void showGoal(Gender gender);
    void showName(String name);
    void showProfile(Weight weight);
  }
}
