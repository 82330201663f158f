/*
 * Wraps one int written as Parcel field 2 and rebuilt by TypedParcelCreator case 3, which leaves
 * it 0 if that field is missing.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.ParcelableBase;
import parcelwriter.FieldWriter;

public final class IntEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<IntEnvelope> CREATOR = new TypedParcelCreator(3);
   public final int count;

   public IntEnvelope(int count) {
      this.count = count;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.count);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
