/*
 * Holds two ints written as Parcel fields 2 and 3 and rebuilt by TypedParcelCreator case 5; a
 * missing field reads back as 0.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.ParcelableBase;
import parcelwriter.FieldWriter;

public final class IntPairEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<IntPairEnvelope> CREATOR = new TypedParcelCreator(5);
   public final int code;
   public final int extra;

   public IntPairEnvelope(int code, int extra) {
      this.code = code;
      this.extra = extra;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      // extra uses id 3, which is the id case 5 maps back to extra.
      FieldWriter.writeInt(dest, 3, this.extra);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
