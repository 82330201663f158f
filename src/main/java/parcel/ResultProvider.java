/*
 * Contract for objects that expose a TaskSource as their result.
 */
package parcel;

import tasks.TaskSource;

public interface ResultProvider {
  public TaskSource getResult();
}
