package particle.models

/** A 2-D vector: a particle's position, velocity or acceleration. */
data class Vector(var x: Float = 0f, var y: Float = 0f)
