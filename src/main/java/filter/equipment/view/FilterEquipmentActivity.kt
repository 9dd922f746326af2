/*
 * Wires its own presenter in onCreate, with an interactor whose repository reads the app database,
 * and then asks it to load; the presenter answers through showItems and finishWithSelection. The
 * key a caller passes through createIntent and the key handed back on a tap use the same extra
 * name.
 */
package filter.equipment.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckedTextView
import android.widget.LinearLayout
import app.R
import app.di.ComponentProvider
import filter.equipment.model.ActivityFilterEquipmentItemRepository
import filter.equipment.model.FilterEquipmentInteractor
import filter.equipment.model.FilterEquipmentItem
import filter.equipment.presenter.FilterEquipmentPresenter
import velrato.android.common.structure.presentation.base.BaseActivity

/**
 * Host of the exercise library's equipment filter: one checked row per equipment item; a tap
 * returns its key as [EXTRA_SELECTED_KEY].
 */
class FilterEquipmentActivity : BaseActivity(), FilterEquipmentPresenter.View {

    lateinit var presenter: FilterEquipmentPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_equipment)
        supportActionBar?.setTitle(R.string.activitysearch_filter_equipment_title)
        // Interactor and view are set before onViewCreated below, because the presenter's lateinit
        // fields throw when read unassigned.
        presenter = FilterEquipmentPresenter().apply {
            interactor = FilterEquipmentInteractor().apply {
                activityFilterEquipmentItemRepository = ActivityFilterEquipmentItemRepository(this@FilterEquipmentActivity,
                        ComponentProvider.getComponent(this@FilterEquipmentActivity).database())
            }
            view = this@FilterEquipmentActivity
        }
        presenter.onViewCreated()
    }

    /**
     * Without the extra, as when the screen is started without createIntent, the all-equipment key
     * counts as selected.
     */
    override fun getSelectedKey(): String = intent.getStringExtra(EXTRA_SELECTED_KEY) ?: FilterEquipmentItem.KEY_ALL_EQUIPMENT

    override fun showItems(items: List<FilterEquipmentItem>) {
        val list = findViewById<LinearLayout>(R.id.filter_equipment_items)
        // Clearing first makes a repeated showItems call replace the rows instead of adding a
        // second set.
        list.removeAllViews()
        items.forEach { item ->
            val row = layoutInflater.inflate(android.R.layout.simple_list_item_multiple_choice, list, false) as CheckedTextView
            row.text = item.name
            row.isChecked = item.selected
            // Each listener captures its own item, so a tap reports the key of that row and no
            // other.
            row.setOnClickListener { presenter.onItemClicked(item) }
            list.addView(row)
        }
    }

    override fun finishWithSelection(key: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTED_KEY, key))
        finish()
    }

    override fun onDestroy() {
        // The presenter cancels its coroutine scope before the activity is torn down, so a pending
        // load is cancelled along with the screen.
        presenter.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_SELECTED_KEY = "extra_selected_key"

        @JvmStatic
        fun createIntent(context: Context, selectedKey: String): Intent =
                Intent(context, FilterEquipmentActivity::class.java).putExtra(EXTRA_SELECTED_KEY, selectedKey)
    }
}
