/*
 * Options value with no fields of its own. Every instance hashes alike, and equals accepts the
 * same reference, rejects objects that are not EmptyOptions, and otherwise depends on the chained
 * calls made with null pairs.
 */
package signin;

import api.ApiOptions;

import com.google.android.gms.internal.measurement.o3_2;

import java.util.Arrays;

public final class EmptyOptions implements ApiOptions {
  public static final EmptyOptions INSTANCE = new EmptyOptions();

  @Override
  public final boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof EmptyOptions))
      return false;
    ((EmptyOptions) obj).getClass();
    return o3_2.m(null, null) && o3_2.m(null, null) && o3_2.m(null, null) && o3_2.m(null, null) && o3_2
        .m(null, null);
  }

  @Override
  public final int hashCode() {
    // All nine slots hold fixed constants, so Arrays.hashCode returns the same value for every
    // instance.
    Object[] values = new Object[9];
    Boolean value = false;
    values[0] = value;
    values[1] = value;
    values[2] = null;
    values[3] = value;
    values[4] = value;
    values[5] = null;
    values[6] = null;
    values[7] = null;
    values[8] = null;
    return Arrays.hashCode(values);
  }
}
