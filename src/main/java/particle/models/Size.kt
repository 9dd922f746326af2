package particle.models

/** A particle's size in dp; baseSize is the size its scaling starts from. */
data class Size(val sizeInDp: Int, val baseSize: Float = sizeInDp.toFloat())
