package unnamed

/**
 * The join point factory that woven aspect code builds its join points with (AspectJ's own).
 */
typealias JoinPointFactory = org.aspectj.runtime.reflect.Factory
