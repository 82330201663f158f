package app.parcel;

/**
 * Callback whose cancellation hook does nothing.
 */
public final class NoOpResult extends BaseCallback {

   /**
    * Cancelling has no effect on this callback, so the body is empty.
    */
   @Override
   public final void onCancelled() {
   }
}
