/*
 * One holder per card, so each card's subscriptions are kept apart from the others.
 */
package app.myplan.widget

/**
 * What the "My plan" page's cards share: the subscriptions the page drops when it pauses.
 */
class CardPresenter {
    val subscriptions = z2.a0.b()
}
