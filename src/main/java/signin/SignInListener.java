/*
 * Callback contract for an API client that is told when sign-in starts and when a response
 * arrives.
 */
package signin;

import api.ApiClient;

import auth.SignInCallback;

public interface SignInListener extends ApiClient {
  public void onStarted();

  public void onResponse(SignInCallback response);
}
