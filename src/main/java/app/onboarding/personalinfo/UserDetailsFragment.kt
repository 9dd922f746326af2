/*
 * Runs the onboarding page where the user sets gender, birthday, height and weight, and serves as
 * the PersonalInfoView that its presenter calls back into. onCreate gets the presenter, accent
 * colour, dp converter and club features from the activity component. onViewCreated then builds
 * the layout, wires the five tiles, registers itself as presenter.view and asks the presenter to
 * fill every field. The showBirthday, showHeightDialog and showSaveConfirmation callbacks open
 * dialogs whose results are written into presenter.userDetails, marked modified and shown again.
 * The presenter's subscriptions are shared state: weight saves add to them and onPause clears
 * them.
 */
package app.onboarding.personalinfo

import android.app.Dialog
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.di.ActivityComponent
import app.breadcrumb.BaseBreadCrumbFragment
import app.breadcrumb.BaseBreadCrumbFragment.BreadCrumbListener
import app.common.dialog.text.base.listener.DialogListener
import app.common.dialog.date.DatePickerDialog as DateDialog
import app.di.ComponentProvider
import app.feature.tracking.model.Gender
import app.format.DpConverter
import app.height.dialog.HeightDialogFragment
import app.height.dialog.UserWeightDialog
import velrato.android.virtuagym.pro.sweatequityfit.R.color as ColorIds
import velrato.android.virtuagym.pro.sweatequityfit.R.layout as LayoutIds
import velrato.android.virtuagym.pro.sweatequityfit.R.id as ResourceIds
import velrato.android.virtuagym.pro.sweatequityfit.R.string as StringIds
import app.measure.LengthUnit
import app.measure.Measure
import app.measure.Timestamp
import app.measure.Weight
import app.model.color.GoalColor
import app.personalinfo.presenter.PersonalInfoPresenter
import app.personalinfo.presenter.PersonalInfoPresenter.PersonalInfoView
import app.personalinfo.presenter.ShowPersonalInfoAction
import com.crashlytics.android.Crashlytics
import velrato.android.common.structure.presentation.widget.image.RoundedCornersImageView
import rx.Single
import app.club.features.ClubFeatures
import app.common.base.domain.data.entity.weight.MeasuredWeight
import app.common.view.ViewUtils.applySchedulers
import app.common.view.ViewUtils.hide
import app.common.view.ViewUtils.subscribe

open class UserDetailsFragment : BaseBreadCrumbFragment(), PersonalInfoView {

    /**
     * Tints the three field icons, the chosen gender option and the date dialog.
     */
    lateinit var accentColor: GoalColor
    /**
     * lateinit and set in onCreate, so onFirstLoad and markReady check isInitialized before using
     * it, since they can run before onCreate.
     */
    lateinit var presenter: PersonalInfoPresenter
    /**
     * Used only to turn the 2 dp gender border into pixels.
     */
    lateinit var dimensionConverter: DpConverter
    lateinit var clubFeatures: ClubFeatures
    /**
     * Stays null when the hosting activity is not a BreadCrumbListener, and getNavigator then
     * returns null.
     */
    private var parentView: BreadCrumbListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every dependency comes from this one cast, so a host whose component is not an
        // ActivityComponent fails here with ClassCastException.
        val component = ComponentProvider.getActivityComponent(this) as ActivityComponent
        presenter = component.presenter()
        accentColor = component.appComponent.accentColor()
        dimensionConverter = component.appComponent.dimensionConverter()
        clubFeatures = component.clubFeatures()
        // The onboarding pager hosts this page and moves on when asked (onFirstLoad).
        parentView = activity as? BreadCrumbListener
    }

    override fun onResume() {
        super.onResume()
        presenter.trackOnboardingPersonalInfo()
    }

    override fun onPause() {
        super.onPause()
        // Clears the presenter's subscriptions each time the page leaves the foreground, including
        // those added by onWeightSelected.
        presenter.subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(StringIds.onboarding_personal_info_title)

        val breadCrumbView = View.inflate(context, LayoutIds.view_user_details_bread_crumb, null)
        setContentView(breadCrumbView)
        val customView = createCustomView()
        // Subclasses can add a view by overriding createCustomView. With the default null,
        // content_container is left as it is.
        if (customView != null) {
            val contentView: FrameLayout = (requireView().findViewById(ResourceIds.content_container) as FrameLayout)
            contentView.addView(customView)
        }
        (requireView().findViewById(ResourceIds.birthday_icon) as ImageView)
                .setColorFilter(accentColor.color, PorterDuff.Mode.SRC_ATOP)
        (requireView().findViewById(ResourceIds.height_icon) as ImageView)
                .setColorFilter(accentColor.color, PorterDuff.Mode.SRC_ATOP)
        (requireView().findViewById(ResourceIds.weight_icon) as ImageView)
                .setColorFilter(accentColor.color, PorterDuff.Mode.SRC_ATOP)

        // Each tile passes its Option ordinal (MALE 0, FEMALE 1, BIRTH_DATE 2, HEIGHT 3, WEIGHT
        // 4), so reordering the enum changes the ints the listener gets.
        requireView().findViewById<ImageView>(ResourceIds.male_container).setOnClickListener(OptionClickListener(Option.MALE.ordinal, this))
        requireView().findViewById<ImageView>(ResourceIds.female_container).setOnClickListener(OptionClickListener(Option.FEMALE.ordinal, this))
        requireView().findViewById<RoundedCornersImageView>(ResourceIds.birthday_container).setOnClickListener(OptionClickListener(Option.BIRTH_DATE.ordinal, this))
        requireView().findViewById<RoundedCornersImageView>(ResourceIds.height_container).setOnClickListener(OptionClickListener(Option.HEIGHT.ordinal, this))
        requireView().findViewById<RoundedCornersImageView>(ResourceIds.weight_container).setOnClickListener(OptionClickListener(Option.WEIGHT.ordinal, this))

        // The gender row is hidden, but its listeners are still attached and showGoal still tints
        // it.
        if (clubFeatures.shouldHideGender()) {
            val genderView: ConstraintLayout = (requireView().findViewById(ResourceIds.gender_container) as ConstraintLayout)
            hide(genderView)
        }

        // Must come before the calls below, because the presenter reports back through view, and
        // showGoal reaches this fragment through it.
        presenter.view = this
        // Fills the birthday field with the presenter's formatted birthday before height and the
        // rest are shown.
        showName(presenter.formattedBirthday)
        presenter.updateHeightDisplay()
        presenter.showPersonalInfo()
        // The gender tiles are tinted from the stored gender only after showPersonalInfo has run.
        presenter.view.showGoal(presenter.userDetails.gender)
    }

    open fun createCustomView(): View? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Syncs settings first and then asks the navigator to advance. If onCreate has not run yet,
     * nothing happens.
     */
    override fun onFirstLoad() {
        if (this::presenter.isInitialized) {
            presenter.syncSettingsIfNeeded()

            // No-op when the host activity is not a BreadCrumbListener.
            presenter.view.getNavigator()?.onPrimaryAction()
        }
    }

    override fun getLayoutResId(): Int =  StringIds.continue_text

    override fun getTitleResId(): Int = 0

    override fun shouldShowBackButton(): Boolean = false

    override fun loadData() {
        presenter.syncSettingsIfNeeded()
    }

    /**
     * Tracks the page view only once the presenter exists. onResume also tracks it, so a page that
     * is made ready and then resumed reports twice.
     */
    override fun markReady() {
        if (this::presenter.isInitialized) {
            presenter.trackOnboardingPersonalInfo()
        }
    }

    override fun bindViews() {
        // Nothing to do here.
    }

    override fun showProfile(weight: Weight) {
        val weightUnitView: TextView = (requireView().findViewById(ResourceIds.weight_unit_value) as TextView)
        // The weight must be a MeasuredWeight, otherwise this cast throws. The unit's name
        // resource labels the value.
        weightUnitView.text = resources.getString((weight as MeasuredWeight).unit.nameResId)
        val weightValueView: TextView = (requireView().findViewById(ResourceIds.weight_value) as TextView)
        weightValueView.text = weight.formattedValue
    }

    override fun showName(name: String) {
        val birthdayView: TextView = (requireView().findViewById(ResourceIds.birthday_value) as TextView)
        birthdayView.text = name
        // Same view as above, so this removes any error marker left on the birthday field.
        val birthdayError: TextView = (requireView().findViewById(ResourceIds.birthday_value) as TextView)
        birthdayError.error = null
    }

    override fun showBirthday(birthday: Timestamp) {
        val dialog = DateDialog(context, object : DialogListener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }

            // Only a non-null dialog is read. The new birthdate is stored, shown again through the
            // presenter and marked modified. The dialog is dismissed in every case.
            override fun onConfirm(dialog: Dialog?) {
                if (dialog != null) {
                    val calendar = (dialog as DateDialog).selectedCalendar()
                    val presenter = presenter
                    presenter.userDetails.setBirthdate(calendar)
                    presenter.view.showName(presenter.formattedBirthday)
                    presenter.userDetails.updateLastModified()
                }

                dialog?.dismiss()
            }
        }).apply {
            // Opens on the current birthday, and maxDate caps the picker at the present moment.
            date = birthday.toCalendar(birthday)
        }.apply {
            color = accentColor.color
        }.apply {
            maxDate = Timestamp.now().toCalendar(Timestamp.now())
        }.apply {
            setShowButtons(true)
        }
        dialog.show()
    }

    override fun showSaveConfirmation() {
        val fm = fragmentManager
        if (fm != null) {
            // The weight picker's selection goes to onWeightSelected, which decides whether to
            // store it. Nothing is shown when the fragment has no FragmentManager.
            val dialog = UserWeightDialog()
            dialog.listener = (object : UserWeightDialog.WeightChangeListener {
                override fun onWeightSelected(newWeight: Weight) {
                    this@UserDetailsFragment.onWeightSelected(newWeight)
                }
            })
            dialog.show(fm, "user_weight_dialog")
        }
    }

    override fun showHeightDialog() {
        val fm = fragmentManager
        if (fm != null) {
            // The chosen height goes to onHeightSelected. As with the weight dialog, this is
            // skipped without a FragmentManager.
            val dialog = HeightDialogFragment().apply {
                listener = (object : HeightDialogFragment.OnHeightChangedListener {
                    override fun onHeightChanged(newHeight: Measure) {
                        onHeightSelected(newHeight)
                    }
                })
            }
            dialog.show(fm, "user_height_dialog")
        }
    }

    override fun showHeight(heightText: String, unit: LengthUnit) {
        val heightValueView: TextView = (requireView().findViewById(ResourceIds.height_value) as TextView)
        heightValueView.text = heightText
        val heightUnitView: TextView = (requireView().findViewById(ResourceIds.height_unit_value) as TextView)
        heightUnitView.text = resources.getString(unit.nameResId)
    }

    override fun showGoal(gender: Gender) {
        val accentColorValue: Int = accentColor.color
        // context!! throws if the fragment is detached when the presenter calls this.
        val inactiveColorValue: Int = ContextCompat.getColor(context!!, ColorIds.onboarding_inactive_gender)

        var activeOption: ImageView
        var activeText: TextView
        var activeIcon: ImageView
        var activeColor: Int
        var inactiveOption: ImageView
        var inactiveText: TextView
        var inactiveIcon: ImageView
        var inactiveColor: Int

        // MALE makes the male tile accent-coloured and the female tile grey.
        if (gender == Gender.MALE) {
            activeOption = (requireView().findViewById(ResourceIds.male_container) as ImageView)
            activeText = (requireView().findViewById(ResourceIds.male_text) as TextView)
            activeIcon = (requireView().findViewById(ResourceIds.male_icon) as ImageView)
            activeColor = accentColorValue
            inactiveOption = (requireView().findViewById(ResourceIds.female_container) as ImageView)
            inactiveText = (requireView().findViewById(ResourceIds.female_text) as TextView)
            inactiveIcon = (requireView().findViewById(ResourceIds.female_icon) as ImageView)
            inactiveColor = inactiveColorValue
        } else {
            activeOption = (requireView().findViewById(ResourceIds.female_container) as ImageView)
            activeText = (requireView().findViewById(ResourceIds.female_text) as TextView)
            activeIcon = (requireView().findViewById(ResourceIds.female_icon) as ImageView)
            // The else branch also handles any gender other than MALE or FEMALE. Then both tiles
            // get the inactive colour, so neither looks selected.
            activeColor = if (gender == Gender.FEMALE) accentColorValue else inactiveColorValue

            inactiveOption = (requireView().findViewById(ResourceIds.male_container) as ImageView)
            inactiveText = (requireView().findViewById(ResourceIds.male_text) as TextView)
            inactiveIcon = (requireView().findViewById(ResourceIds.male_icon) as ImageView)
            inactiveColor = inactiveColorValue
        }

        tintGenderOption(activeColor, activeOption, activeText, activeIcon)
        tintGenderOption(inactiveColor, inactiveOption, inactiveText, inactiveIcon)
    }

    /**
     * Applies one colour to the label, the icon and the tile border together, so the three always
     * match.
     */
    fun tintGenderOption(color: Int, container: ImageView, textView: TextView, icon: ImageView) {
        textView.setTextColor(color)
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        // The container's drawable must be a GradientDrawable, or this cast throws.
        val background: GradientDrawable = container.drawable as GradientDrawable
        background.setStroke(dimensionConverter.dpToPixels(2f), color)
    }

    override fun isOnboarding(): Boolean = ready

    override fun getNavigator(): BreadCrumbListener? = parentView

    fun onHeightSelected(newHeight: Measure) {
        // Compared before setHeight replaces the value, because afterwards the units would always
        // match. A change of unit flags the presenter for a settings sync.
        if (presenter.userDetails.height.unit != newHeight.unit) {
            presenter.needsSync = true
        }

        val presenter = presenter
        presenter.userDetails.setHeight(newHeight)
        presenter.userDetails.updateLastModified()
        // Refreshes the height field through the presenter instead of writing the text here.
        presenter.updateHeightDisplay()
    }

    fun onWeightSelected(newWeight: Weight) {
        // Example: stored 70 kg and new 70 lb gives a unit mismatch, so needsSync is set. The
        // values are equal, so the else branch only shows the weight again.
        if ((presenter.userDetails.weight as MeasuredWeight).unit != newWeight.unit) {
            presenter.needsSync = true
        }

        // Only a changed weight is stored as a new body metric; otherwise the given weight is shown as is
        (if ((presenter.userDetails.weight as MeasuredWeight).value != newWeight.value) {
            presenter.userDetails.setWeight(newWeight)
            presenter.userDetails.updateLastModified()

            // Creates a body metric for the new value, tracks it and inserts it. The insert result
            // is what flows into the scheduler and subscribe chain below.
            try {
                val bodyMetric = presenter.bodyMetricInteractor.create("weight", newWeight.value, Timestamp.now(), true)
                presenter.trackBodyMetricAdded(bodyMetric)
                presenter.bodyMetricRepository.insert(bodyMetric)
            } catch (e: Exception) {
                Crashlytics.log(e.message)
                Single.just(newWeight)
            }
        } else {
            Single.just(newWeight)
        })
                .let { applySchedulers(it) }
                .let {
                    presenter.subscriptions.add(
                            subscribe(it, ShowPersonalInfoAction(presenter)))
                }
    }

    /**
     * Only its ordinals are used, as tile identifiers for OptionClickListener.
     */
    private enum class Option {
        MALE, FEMALE, BIRTH_DATE, HEIGHT, WEIGHT
    }

    companion object
}
