/*
 * Holds an int code, an int offset and a byte array as Parcel fields 1, 2 and 3, rebuilt by
 * TypedParcelCreator case 4.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.ParcelableBase;
import parcelwriter.FieldWriter;

public final class IntBytesEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<IntBytesEnvelope> CREATOR = new TypedParcelCreator(4);
   public final int code;
   public final int offset;
   public final byte[] data;

   /**
    * The parameter order is code, data, offset, while the parcel order is code, offset, data; the
    * reader reorders its values to fit this constructor.
    */
   public IntBytesEnvelope(int code, byte[] data, int offset) {
      this.code = code;
      this.offset = offset;
      this.data = data;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 1, this.code);
      FieldWriter.writeInt(dest, 2, this.offset);
      FieldWriter.writeByteArray(dest, 3, this.data);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
