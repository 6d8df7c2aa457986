package unnamed

/**
 * The around-advice closure of AspectJ under the name the woven callers use: state holds the
 * advised call's target, arguments and join point, run executes the original body.
 */
typealias AspectClosure = org.aspectj.runtime.internal.AroundClosure
