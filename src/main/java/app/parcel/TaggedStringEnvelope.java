/*
 * Pairs an int code with a String name, written as Parcel fields 2 and 3 and read back by the
 * IndexedParcelCreator built with 18; CallbackResultDispatcher in mode 0 turns both into a
 * StatusStringResult.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.ParcelableBase;
import parcelcreators.IndexedParcelCreator;
import parcelwriter.FieldWriter;

public final class TaggedStringEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<TaggedStringEnvelope> CREATOR = new IndexedParcelCreator(18);
   public final int code;
   public final String name;

   public TaggedStringEnvelope(int code, String name) {
      this.code = code;
      this.name = name;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      FieldWriter.writeString(dest, 3, this.name);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
