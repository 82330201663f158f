/*
 * Pairs an int version with a nested PayloadEnvelope, written as fields 2 and 3 of one Parcel
 * object and read back by the IndexedParcelCreator built with 12.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.ParcelableBase;
import parcelcreators.IndexedParcelCreator;
import parcelwriter.FieldWriter;

public final class ObjectEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<ObjectEnvelope> CREATOR = new IndexedParcelCreator(12);
   public final int version;
   public final PayloadEnvelope payload;

   public ObjectEnvelope(int version, PayloadEnvelope payload) {
      this.version = version;
      this.payload = payload;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.version);
      // The payload is written inside this object's bounds, after beginObject and before
      // finishObject, with the caller's flags.
      FieldWriter.writeParcelable(dest, 3, this.payload, flags);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
