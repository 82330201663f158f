/*
 * Pairs an int code with one ConnectionConfiguration, written as fields 2 and 3 of a single Parcel
 * object and read back by the IndexedParcelCreator built with 19.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

import parcelbase.ParcelableBase;
import parcelcreators.IndexedParcelCreator;
import parcelwriter.FieldWriter;

public final class ConnectionConfigEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<ConnectionConfigEnvelope> CREATOR = new IndexedParcelCreator(19);
   public final int code;
   public final ConnectionConfiguration config;

   public ConnectionConfigEnvelope(int code, ConnectionConfiguration config) {
      this.code = code;
      this.config = config;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      // writeParcelable also gets the caller's flags, so the nested write sees the same flags as
      // this one.
      FieldWriter.writeParcelable(dest, 3, this.config, flags);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
