package velrato.android.shared.injection.component.activity

import android.app.Activity
import app.di.ActivityComponent

/** The activity component of the activity. */
fun getComponent(activity: Activity): ActivityComponent = app.common.utils.getComponent(activity) as ActivityComponent
