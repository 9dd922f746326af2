/*
 * A card-style search field that inflates its layout, receives a color and a dimension converter
 * from the activity component, tints both icons, and hands the field's editor, key and text events
 * to helper classes given this bar. reveal() grows or shrinks a circle centred 72dp from the left
 * edge and half the height down, and it moves focus and the keyboard to match. The close listener
 * fires only once the hide animation has ended. Both listeners are set through setters after
 * construction.
 */
package velrato.android.common.structure.presentation.widget.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.di.ActivityComponent
import app.model.color.ClubColor as PrimaryColor
import app.format.DpConverter as DimensionConverter
import velrato.android.common.structure.domain.extensions.activityComponent
import velrato.android.common.structure.domain.extensions.tint
import velrato.android.ui.common.R
import kotlinx.android.synthetic.main.widget_search_bar.view.*
import javax.inject.Inject

/**
 * A search bar that is revealed and hidden with a circular animation.
 */
class SearchBar(context: Context, attrs: AttributeSet) : CardView(context, attrs), View.OnClickListener {

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var dimensionConverter: DimensionConverter

    /**
     * Internal so that helpers in the same module can call it. Reading it before
     * setOnQueryTextChangedListener runs throws UninitializedPropertyAccessException.
     */
    internal lateinit var queryTextChangedListener: OnQueryTextChangedListener
    private lateinit var searchBarClosedListener: SearchBarClosedListener

    fun interface OnQueryTextChangedListener {
        fun onQueryTextChanged(query: String)
    }

    interface SearchBarClosedListener {
        fun onSearchBarClosed()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_search_bar, this)
        (activityComponent() as ActivityComponent).inject(this)

        val clearButtonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear_white_24dp)
        val searchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_24dp)
        // Mutating gives each drawable its own state, so the tint applied below does not spread to
        // other views that load the same resources.
        clearButtonDrawable!!.mutate()
        searchDrawable!!.mutate()
        cancel_search.setImageDrawable(clearButtonDrawable)
        start_search.setImageDrawable(searchDrawable)

        cancel_search.drawable.tint(primaryColor.color)
        start_search.drawable.tint(primaryColor.color)
        // Sets the card elevation as 5dp converted to pixels for the current screen density.
        elevation = dimensionConverter.dpToPixels(5f).toFloat()

        search.setOnEditorActionListener(SearchEditorActionListener(this))
        search.setOnKeyListener(SearchKeyListener(this))
        search.addTextChangedListener(SearchTextWatcher(this))
        cancel_search.setOnClickListener(this)
    }

    fun setOnQueryTextChangedListener(queryTextChangedListener: OnQueryTextChangedListener) {
        this.queryTextChangedListener = queryTextChangedListener
    }

    fun setSearchBarClosedListener(searchBarClosedListener: SearchBarClosedListener) {
        this.searchBarClosedListener = searchBarClosedListener
    }

    fun reveal(reveal: Boolean) {
        // Revealing an already visible bar only focuses the search field and shows the keyboard
        if (reveal && visibility == View.VISIBLE) {
            search.requestFocus()
            showKeyboard()
            return
        }

        // The radius runs between zero and the bar's width. For a 400px-wide bar, revealing
        // animates from 0 to 400 and hiding from 400 to 0.
        val endRadius = width
        val animator = ViewAnimationUtils.createCircularReveal(
                this,
                dimensionConverter.dpToPixels(72f),
                height / 2,
                (if (reveal)
                    0
                else
                    endRadius).toFloat(),
                (if (reveal)
                    endRadius
                else
                    0).toFloat())

        // On reveal the bar must be visible before the animation starts, or nothing is drawn. On
        // hide, GONE waits for the animation to end so the shrinking circle stays on screen. If
        // there is no animator, the bar is hidden at once.
        if (reveal) {
            visibility = View.VISIBLE
        } else {
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    // The close listener is optional, so the check keeps a lateinit read from
                    // throwing when no listener was set.
                    if (::searchBarClosedListener.isInitialized) {
                        searchBarClosedListener.onSearchBarClosed()
                    }
                }
            }) ?: run {
                visibility = View.GONE
            }
        }

        animator?.start()

        if (reveal) {
            search.requestFocus()
            showKeyboard()
        } else {
            hideKeyboard()
        }
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun onClick(view: View) {
        // Clearing the text before hiding also passes the empty text through the TextWatcher
        // registered in init.
        if (view === cancel_search) {
            search.setText("")
            reveal(false)
        }
    }
}
