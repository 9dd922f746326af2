/*
 * Drives the equipment filter screen: the interactor and view must both be assigned before
 * onViewCreated starts the load, and a click first stores the picked key through the interactor,
 * then closes the screen with that key.
 */
package filter.equipment.presenter

import filter.equipment.model.FilterEquipmentInteractor
import filter.equipment.model.FilterEquipmentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The equipment filter: loads the equipment, marks the selected key and shows the list; a picked
 * item becomes the selection.
 */
class FilterEquipmentPresenter {

    interface View {
        fun getSelectedKey(): String
        fun showItems(items: List<FilterEquipmentItem>)
        fun finishWithSelection(key: String)
    }

    lateinit var interactor: FilterEquipmentInteractor
    lateinit var view: View
    /**
     * Coroutines launched here run on the main dispatcher, and onDestroy cancels this scope
     * together with any load that is still running.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    fun onViewCreated() {
        scope.launch { LoadItemsContinuation(this@FilterEquipmentPresenter).loadItems() }
    }

    fun onItemClicked(item: FilterEquipmentItem) {
        interactor.selectEquipment(item.key)
        view.finishWithSelection(item.key)
    }

    fun onDestroy() {
        scope.cancel()
    }
}
