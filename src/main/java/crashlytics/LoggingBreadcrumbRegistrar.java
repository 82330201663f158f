/*
 * Registrar that never registers the handler it is given; each call only writes a debug-level log
 * line saying registration failed.
 */
package crashlytics;

import android.util.Log;

import common.BreadcrumbHandler;

public final class LoggingBreadcrumbRegistrar implements BreadcrumbRegistrar {
  @Override
  public final void register(BreadcrumbHandler breadcrumbHandler) {
    // Level 3 is the platform's DEBUG level, so the message appears only when that tag is enabled
    // for debug output.
    boolean _loggable = Log.isLoggable("FirebaseCrashlytics", 3);
    if (_loggable) {
      Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
    }
  }
}
