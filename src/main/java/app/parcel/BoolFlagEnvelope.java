/*
 * Holds an int code and a boolean and writes them into a Parcel as fields 2 and 3 of one object;
 * reading it back is left to the IndexedParcelCreator built with 17.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.ParcelableBase;
import parcelcreators.IndexedParcelCreator;
import parcelwriter.FieldWriter;

public final class BoolFlagEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<BoolFlagEnvelope> CREATOR = new IndexedParcelCreator(17);
   public final int code;
   public final boolean enabled;

   public BoolFlagEnvelope(int code, boolean enabled) {
      this.code = code;
      this.enabled = enabled;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The returned position is passed to finishObject, so every field write has to come between
      // these two calls.
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      FieldWriter.writeBoolean(dest, 3, this.enabled);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
