/*
 * Holds the ResultSink a subclass delivers to; CallbackResultDispatcher clears it after its single
 * delivery.
 */
package app.parcel;

import results.ResultSink;

public abstract class PendingCallbackResult extends BaseCallback {

   public ResultSink callback;

   public PendingCallbackResult(ResultSink callback) {
      this.callback = callback;
   }
}
