/*
 * A settings row widget that reads an icon, title, subtitle and chevron flag from its XML
 * attributes, inflates its layout and sets up its child views once in init. The icon is tinted
 * with the club color taken from the activity's component. All child access goes through
 * getCachedView, which keeps findViewById results in a map. enable and disable change clickability
 * and fade the row's children together.
 */
package velrato.android.virtuagym.structure.presentation.widget.settings

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.color.ClubColor as PrimaryColor
import app.common.util.ViewUtils
import app.di.ComponentProvider
import app.di.ActivityComponent as ActivityComponent2
import velrato.android.virtuagym.pro.sweatequityfit.R
import dagger.internal.Preconditions

public class SettingsNavigationView public constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
   /**
    * Assigned in init right after inflation, so it is set before any public method can run.
    */
   public lateinit var primaryColor: PrimaryColor

   private var navigationIcon: Drawable? = null
   private var navigationSubtitle: String? = null
   private var navigationTitle: String? = null
   /**
    * Defaults to true, matching the default passed for the attribute in init.
    */
   private var showChevron: Boolean = true

   /**
    * Created on the first getCachedView call and maps view ids to the views found for them.
    */
   private var cachedViews: HashMap<Int, View?>? = null

   init {
      ViewUtils.applyAttributes(attrs, context, R.styleable.SettingsNavigationView) { typedArray: TypedArray ->
         this.navigationIcon = typedArray.getDrawable(R.styleable.SettingsNavigationView_navigationIcon);
         this.navigationTitle = typedArray.getString(R.styleable.SettingsNavigationView_navigationTitle);
         this.navigationSubtitle = typedArray.getString(R.styleable.SettingsNavigationView_navigationSubtitle);
         this.showChevron = typedArray.getBoolean(R.styleable.SettingsNavigationView_showChevron, true);
      };
      // Must run after the attributes are read and before any getCachedView call, since lookups
      // before inflation find no children.
      inflate(context, R.layout.widget_settings_navigation, this);
      // The cast assumes ComponentProvider returns an ActivityComponent for this view.
      val activityComponent: ActivityComponent2 = ComponentProvider.getActivityComponent(this) as ActivityComponent2;
      val primaryColor: PrimaryColor = activityComponent.applicationComponent.clubColor();
      Preconditions.checkNotNull(primaryColor, "Cannot return null from a non-@Nullable component method");
      this.primaryColor = primaryColor;
      if (this.navigationIcon != null) {
         (this.getCachedView(R.id.icon) as ImageView).setImageDrawable(this.navigationIcon);
         val iconView: ImageView = this.getCachedView(R.id.icon) as ImageView;
         // SRC_ATOP paints the club color only where the icon has pixels, so its transparent areas
         // stay clear.
         iconView.setColorFilter(this.primaryColor.getColor(), PorterDuff.Mode.SRC_ATOP);
         ViewUtils.show(this.getCachedView(R.id.icon) as ImageView);
      } else {
         ViewUtils.hide(this.getCachedView(R.id.icon) as ImageView);
      }

      // An empty or missing title leaves the layout's text in place, and the title is never
      // hidden, unlike the subtitle.
      if (!this.navigationTitle.isNullOrEmpty()) {
         (this.getCachedView(R.id.title) as TextView).setText(this.navigationTitle);
      }

      if (!this.navigationSubtitle.isNullOrEmpty()) {
         (this.getCachedView(R.id.subtitle) as TextView).setText(this.navigationSubtitle);
         ViewUtils.show(this.getCachedView(R.id.subtitle) as TextView);
      } else {
         ViewUtils.hide(this.getCachedView(R.id.subtitle) as TextView);
      }

      if (this.showChevron) {
         ViewUtils.show(this.getCachedView(R.id.chevron) as ImageView);
      } else {
         ViewUtils.hide(this.getCachedView(R.id.chevron) as ImageView);
      }
   }

   private fun setAlphaAllForViews(alpha: Float) {
      (this.getCachedView(R.id.icon) as ImageView).setAlpha(alpha);
      (this.getCachedView(R.id.title) as TextView).setAlpha(alpha);
      (this.getCachedView(R.id.subtitle) as TextView).setAlpha(alpha);
      (this.getCachedView(R.id.chevron) as ImageView).setAlpha(alpha);
   }

   public fun getNavigationIcon(): ImageView? {
      return this.getCachedView(R.id.icon) as ImageView?;
   }

   /**
    * Makes the error view visible, and nothing in this class hides it again.
    */
   public fun setErrorMessage(message: String) {
      val tv: TextView = this.getCachedView(R.id.error_message) as TextView;
      ViewUtils.show(tv);
      (this.getCachedView(R.id.error_message) as TextView).setText(message);
   }

   /**
    * Only swaps the drawable; an icon hidden in init because no attribute was set stays hidden.
    */
   public fun setNavigationIcon(drawable: Drawable) {
      (this.getCachedView(R.id.icon) as ImageView).setImageDrawable(drawable);
   }

   /**
    * Shows the subtitle even for an empty string, unlike init, which hides it then.
    */
   public fun setSubtitle(string: String) {
      (this.getCachedView(R.id.subtitle) as TextView).setText(string);
      ViewUtils.show(this.getCachedView(R.id.subtitle) as TextView);
   }

   public fun disable() {
      this.setClickable(false);
      // Fades the icon, title, subtitle and chevron, but not the error message.
      this.setAlphaAllForViews(0.25F);
   }

   public fun enable() {
      this.setClickable(true);
      this.setAlphaAllForViews(1.0F);
   }

   // Looks up a child view by id once and caches the result.
   public fun getCachedView(id: Int): View? {
      if (this.cachedViews == null) {
         this.cachedViews = HashMap();
      }

      var view: View? = this.cachedViews!!.get(id);
      // A null result is stored but counts as a miss, so a missing id is looked up again on every
      // call.
      if (view == null) {
         view = this.findViewById<View>(id);
         this.cachedViews!!.put(id, view);
      }

      return view;
   }

   public companion object {

   }
}
