/*
 * Runs the process-wide start-up work at most once. init only forwards to initialize, which is
 * synchronized on the class and both checks and sets the static flag under that lock, so two
 * racing callers still do the work a single time.
 */
package startup;

import android.content.Context;

import logging.AppLogger;

/**
 * Start-up work shared by the two Application classes. The core App calls initialize from its
 * onCreate (after it installed the logger); the customers App calls init after the core setup.
 * The work runs once per process, whichever call comes first.
 */
public final class AppInitializer {

    /**
     * Read and written only inside initialize under the class lock; once it is true, every later
     * call returns at once.
     */
    private static boolean initialized;

    private AppInitializer() {
    }

    public static void init(Context context) {
        initialize(context);
    }

    public static synchronized void initialize(Context context) {
        if (initialized) {
            return;
        }
        // The logger must be in place before anything else starts logging.
        if (AppLogger.getmLogLevel() == 0) {
            // When getmLogLevel reads 0, DefaultLogger goes in; any other level keeps the logger
            // already installed.
            AppLogger.install(new AppLogger.DefaultLogger());
        }
        initialized = true;
        // The context is not used: the core App may pass itself before it is attached to a base
        // context, when even getPackageName would fail.
        AppLogger.info("AppInitializer: inicializado");
    }
}
