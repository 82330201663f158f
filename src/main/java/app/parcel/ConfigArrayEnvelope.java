/*
 * Pairs an int code with an array of ConnectionConfiguration and writes both into a Parcel as
 * fields 2 and 3 of one object; reading it back is left to the IndexedParcelCreator built with 21.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

import parcelbase.ParcelableBase;
import parcelcreators.IndexedParcelCreator;
import parcelwriter.FieldWriter;

public final class ConfigArrayEnvelope extends ParcelableBase {

   public static final Parcelable.Creator<ConfigArrayEnvelope> CREATOR = new IndexedParcelCreator(21);
   public final int code;
   public final ConnectionConfiguration[] configs;

   public ConfigArrayEnvelope(int code, ConnectionConfiguration[] configs) {
      this.code = code;
      this.configs = configs;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = FieldWriter.beginObject(dest, 20293);
      FieldWriter.writeInt(dest, 2, this.code);
      // The caller's flags are passed on to the array write rather than dropped.
      FieldWriter.writeTypedArray(dest, 3, this.configs, flags);
      FieldWriter.finishObject(dest, headerPosition);
   }
}
