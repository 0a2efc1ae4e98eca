// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

public class LogUtils {
    /** A logger named after the calling class that writes INFO and above to the console, as the game's log does. */
    public static Logger getLogger() {
        String loggerName = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getSimpleName();
        return new LegacyAbstractLogger() {
            {
                name = loggerName;
            }

            @Override
            public boolean isTraceEnabled() { return false; }

            @Override
            public boolean isDebugEnabled() { return false; }

            @Override
            public boolean isInfoEnabled() { return true; }

            @Override
            public boolean isWarnEnabled() { return true; }

            @Override
            public boolean isErrorEnabled() { return true; }

            @Override
            protected String getFullyQualifiedCallerName() { return null; }

            @Override
            protected void handleNormalizedLoggingCall(Level level, Marker marker, String message, Object[] args, Throwable error) {
                System.out.println("[" + level + "] (" + name + ") " + MessageFormatter.basicArrayFormat(message, args));
            }
        };
    }
}
