/*
 * Holds an int code, a long and a list, written as Parcel fields 2, 3 and 4 and rebuilt by
 * TypedParcelCreator case 6, whose list elements come from StringPairLongEnvelope.CREATOR.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcelbase.ParcelableBase;
import parcelwriter.FieldWriter;

public final class IntLongListEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<IntLongListEnvelope> CREATOR = new TypedParcelCreator(6);
   public final int code;
   public final long timestamp;
   public final List items;

   /**
    * Takes an ArrayList but keeps it as a List; the list is stored as passed and is not copied.
    */
   public IntLongListEnvelope(int code, long timestamp, ArrayList items) {
      this.code = code;
      this.timestamp = timestamp;
      this.items = items;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      FieldWriter.writeLong(dest, 3, this.timestamp);
      FieldWriter.writeTypedList(dest, 4, this.items);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
