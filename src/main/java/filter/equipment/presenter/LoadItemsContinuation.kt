package filter.equipment.presenter

class LoadItemsContinuation(private val presenter: FilterEquipmentPresenter) {

    /**
     * Loads before selecting, so the selection applies to the fresh list. The list shown is the
     * same object `selectEquipment` reordered in place, so the selected item appears first.
     */
    suspend fun loadItems() {
        val equipmentList = presenter.interactor.getEquipment()
        val selectionKey = presenter.view.getSelectedKey()
        presenter.interactor.selectEquipment(selectionKey)
        presenter.view.showItems(equipmentList)
    }
}
