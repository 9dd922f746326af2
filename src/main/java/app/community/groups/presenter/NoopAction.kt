package app.community.groups.presenter

import z2.t.b

/**
 * Action that ignores the emitted value, for subscriptions that only need an error handler.
 */
class NoopAction<T> : b<T> {
    override fun call(t: T) {
        // noop
    }

    /**
     * One shared instance serves every type, since call ignores its argument.
     */
    companion object {
        @JvmField
        val instance = NoopAction<Any>()
    }
}
