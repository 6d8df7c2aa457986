package unnamed;

/**
 * A filter handed to the crash handler with the uncaught exception handler it wraps.
 */
public interface ExceptionFilter {
}
