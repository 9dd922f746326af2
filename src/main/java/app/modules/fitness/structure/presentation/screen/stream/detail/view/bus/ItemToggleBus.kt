/*
 * Two separate subjects carry selections and deselections, so a subscriber listens to each one it
 * needs. Items posted before subscribing are not replayed.
 */
package app.modules.fitness.structure.presentation.screen.stream.detail.view.bus

import app.modules.fitness.structure.presentation.screen.stream.detail.model.StreamItem
import rx.subjects.PublishSubject

/**
 * Tells its subscribers which stream items were selected and deselected.
 */
class ItemToggleBus {
    val selected: PublishSubject<StreamItem> = PublishSubject.create()
    val deselected: PublishSubject<StreamItem> = PublishSubject.create()

    fun onItemSelected(item: StreamItem) = selected.onNext(item)

    fun onItemDeselected(item: StreamItem) = deselected.onNext(item)
}
