/*
 * Looks up the tag class's logger on each call and formats the message only when its level is
 * enabled, so disabled levels cost no formatting. Verbose maps to FINEST.
 */
package logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Formatted log messages on java.util.logging, under the tag class's name. */
public final class Logs {
    private Logs() {
    }

    public static void verbose(Class<?> tag, String format, Object... args) {
        log(Level.FINEST, tag, format, args);
    }

    public static void warn(Class<?> tag, String format, Object... args) {
        log(Level.WARNING, tag, format, args);
    }

    private static void log(Level level, Class<?> tag, String format, Object... args) {
        Logger logger = Logger.getLogger(tag.getName());
        if (logger.isLoggable(level)) {
            logger.log(level, String.format(format, args));
        }
    }
}
