/*
 * Contract for objects that take a breadcrumb handler to register.
 */
package crashlytics;

import common.BreadcrumbHandler;

public interface BreadcrumbRegistrar {
  public void register(BreadcrumbHandler breadcrumbHandler);
}
