/*
 * Turns envelopes that arrive through the two inherited result hooks into result objects and hands
 * each one to the ResultSink kept by PendingCallbackResult. The mode set at construction picks
 * which hook this instance serves: 0 for a code-and-name envelope, 1 for a list envelope.
 */
package app.parcel;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import results.ResultSink;
import statusutil.StatusMapper;

public final class CallbackResultDispatcher extends PendingCallbackResult {

   public final int mode;

   public CallbackResultDispatcher(ResultSink resultSink, int mode) {
      super(resultSink);
      this.mode = mode;
   }

   @Override
   public final void onStatusResult(TaggedStringEnvelope envelope) {
      switch (this.mode) {
         case 0: {
            Status status = StatusMapper.toStatus(envelope.code);
            StatusStringResult result = new StatusStringResult(envelope.name, status);
            ResultSink sink = this.callback;
            // The sink is cleared after one delivery, so a later result for this instance finds
            // null and is dropped.
            if (sink != null) {
               sink.deliver(result);
               this.callback = null;
            }
            break;
         }
         default: {
            // Modes other than 0 pass the envelope to the inherited handler; if that returns,
            // throw null raises a NullPointerException.
            super.onStatusResult(envelope);
            throw null;
         }
      }
   }

   @Override
   public final void onListResult(ListEnvelope envelope) {
      switch (this.mode) {
         case 1: {
            // The items are copied into a new list, so a null list becomes an empty one and later
            // changes to envelope.items do not reach the result.
            ArrayList arrayList = new ArrayList();
            List list = envelope.items;
            if (list != null) {
               arrayList.addAll(list);
            }
            StatusListResult result = new StatusListResult(StatusMapper.toStatus(envelope.code), arrayList);
            ResultSink sink = this.callback;
            if (sink != null) {
               sink.deliver(result);
               this.callback = null;
            }
            break;
         }
         default: {
            super.onListResult(envelope);
            throw null;
         }
      }
   }
}
