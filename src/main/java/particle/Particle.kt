/*
 * Holds one particle's drawing state: position, motion, size in pixels, alpha, rotation and drag,
 * with a Paint set to its color. Drag is randomized once, at construction, and only for enabled
 * particles.
 */
package particle

import android.content.res.Resources
import android.graphics.Paint
import kotlin.random.Random
import particle.models.Shape
import particle.models.Size
import particle.models.Vector

class Particle(
    var position: Vector,
    val color: Int,
    val size: Size,
    val shape: Shape,
    var lifetime: Long = -1,
    val fadeOut: Boolean = true,
    var acceleration: Vector = Vector(0f, 0f),
    var velocity: Vector = Vector(),
    val enabled: Boolean = true
) {

    val baseSize: Float = size.baseSize
    /**
     * Converts dp to pixels; 10 dp at density 2.0 gives 20 px.
     */
    var sizePx: Float = size.sizeInDp * Resources.getSystem().displayMetrics.density
    var currentSize = sizePx
    var speedLimit: Float = 60f
    val paint: Paint = Paint()
    var alpha: Int = 255
    var rotation: Float = 0f
    var drag: Float = 0f

    init {
        // At density 2.0, baseDrag is 0.58, so drag falls in [0.58, 2.32); disabled particles keep
        // drag 0.
        val baseDrag = 0.29f * Resources.getSystem().displayMetrics.density
        if (enabled) {
            drag = baseDrag + (Random.nextFloat() * (baseDrag * 3))
        }

        paint.color = color
    }
}
