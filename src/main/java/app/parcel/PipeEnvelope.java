/*
 * Pairs an int code with a ParcelFileDescriptor, written as fields 2 and 3 of one Parcel object
 * and read back by the IndexedParcelCreator built with 14.
 */
package app.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import parcelbase.ParcelableBase;
import parcelcreators.IndexedParcelCreator;
import parcelwriter.FieldWriter;

public final class PipeEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<PipeEnvelope> CREATOR = new IndexedParcelCreator(14);
   public final int code;
   public final ParcelFileDescriptor pipe;

   public PipeEnvelope(int code, ParcelFileDescriptor pipe) {
      this.code = code;
      this.pipe = pipe;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      // writeParcelable gets the caller's flags, so they reach the descriptor's own write.
      FieldWriter.writeParcelable(dest, 3, this.pipe, flags);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
