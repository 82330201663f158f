/*
 * Pairs an int code with a String label, written as Parcel fields 2 and 3 and rebuilt by
 * TypedParcelCreator case 1, where a missing label stays null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.ParcelableBase;
import parcelwriter.FieldWriter;

public final class IntStringEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<IntStringEnvelope> CREATOR = new TypedParcelCreator(1);
   public final int code;
   public final String label;

   public IntStringEnvelope(int code, String label) {
      this.code = code;
      this.label = label;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      // The label id has to stay 3, the id case 1 reads into label.
      FieldWriter.writeString(dest, 3, this.label);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
