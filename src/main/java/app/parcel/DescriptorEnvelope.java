/*
 * Pairs an int code with a ParcelFileDescriptor, written as fields 2 and 3 of one Parcel object;
 * the IndexedParcelCreator built with 13 reads it back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import parcelbase.ParcelableBase;
import parcelcreators.IndexedParcelCreator;
import parcelwriter.FieldWriter;

public final class DescriptorEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<DescriptorEnvelope> CREATOR = new IndexedParcelCreator(13);
   public final int code;
   public final ParcelFileDescriptor descriptor;

   public DescriptorEnvelope(int code, ParcelFileDescriptor descriptor) {
      this.code = code;
      this.descriptor = descriptor;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      // The descriptor goes through writeParcelable with the caller's flags, so the flags given to
      // writeToParcel reach the descriptor's own write.
      FieldWriter.writeParcelable(dest, 3, this.descriptor, flags);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
