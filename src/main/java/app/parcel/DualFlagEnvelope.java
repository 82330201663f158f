/*
 * Holds an int code and two booleans, written as fields 2, 3 and 4 of one Parcel object and read
 * back by the IndexedParcelCreator built with 16.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.ParcelableBase;
import parcelcreators.IndexedParcelCreator;
import parcelwriter.FieldWriter;

public final class DualFlagEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<DualFlagEnvelope> CREATOR = new IndexedParcelCreator(16);
   public final int code;
   public final boolean flagA;
   public final boolean flagB;

   public DualFlagEnvelope(int code, boolean flagA, boolean flagB) {
      this.code = code;
      this.flagA = flagA;
      this.flagB = flagB;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      // flagA uses id 3 and flagB uses id 4; swapping these ids would swap the two flags for any
      // reader that goes by the ids.
      FieldWriter.writeBoolean(dest, 3, this.flagA);
      FieldWriter.writeBoolean(dest, 4, this.flagB);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
