/*
 * Holds an int code and a list, written as Parcel fields 2 and 3 and read back by the
 * IndexedParcelCreator built with 22; CallbackResultDispatcher in mode 1 copies its items into a
 * new result list.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcelbase.ParcelableBase;
import parcelcreators.IndexedParcelCreator;
import parcelwriter.FieldWriter;

public final class ListEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<ListEnvelope> CREATOR = new IndexedParcelCreator(22);
   public final int code;
   public final List items;

   public ListEnvelope(int code, ArrayList items) {
      this.code = code;
      this.items = items;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      FieldWriter.writeTypedList(dest, 3, this.items);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
