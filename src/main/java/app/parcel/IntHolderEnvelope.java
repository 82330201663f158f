/*
 * Pairs an int code with a nested NestedEnvelope, written as fields 2 and 3 and rebuilt by
 * TypedParcelCreator case 2 through NestedEnvelope.CREATOR.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.ParcelableBase;
import parcelwriter.FieldWriter;

public final class IntHolderEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<IntHolderEnvelope> CREATOR = new TypedParcelCreator(2);
   public final int code;
   public final NestedEnvelope holder;

   public IntHolderEnvelope(int code, NestedEnvelope holder) {
      this.code = code;
      this.holder = holder;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      // The caller's flags are handed on to the nested write.
      FieldWriter.writeParcelable(dest, 3, this.holder, flags);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
