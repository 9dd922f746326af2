package unnamed

import java.lang.reflect.Constructor

// Creates a new exception from the given one through a reflected constructor, or null when that fails
internal class ExceptionWrapper(
    private val caseIndex: Int,
    private val exceptionConstructor: Any
) : (Throwable) -> Throwable? {
    /**
     * The case index picks the constructor shape: 0 is (message, cause), 1 is (cause), 2 is
     * (message) and 3 takes no arguments. For cases 2 and 3 the cause is attached afterwards.
     */
    override operator fun invoke(e: Throwable): Throwable? {
        if (caseIndex !in 0..3) throw NullPointerException()
        // Any reflection or initCause failure yields null instead of propagating.
        return runCatching {
            val constructor = exceptionConstructor as Constructor<*>
            when (caseIndex) {
                0 -> constructor.newInstance(e.message, e) as Throwable
                1 -> constructor.newInstance(e) as Throwable
                2 -> (constructor.newInstance(e.message) as Throwable).apply { initCause(e) }
                else -> (constructor.newInstance() as Throwable).apply { initCause(e) }
            }
        }.getOrNull()
    }
}
