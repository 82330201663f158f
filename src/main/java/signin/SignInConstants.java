/*
 * Holds the sign-in client key, built with id 3 when the class is loaded.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import keys.ClientKey;

public abstract class SignInConstants {
  public static final ClientKey API = new ClientKey(3);

  static {
    new ClientKey(4);
    new Scope(1, "profile");
    new Scope(1, "email");
  }
}
