/*
 * Parcelable pair of two strings, written in the same framed layout as StringIntPair.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import adclient.ParcelCreator;

import common.ParcelWriter;

import parcelable.BaseParcelable;

public final class StringPair extends BaseParcelable {
  public static final Parcelable.Creator<StringPair> CREATOR = new ParcelCreator(8);
  public final String first, second;

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The position from beginObjectHeader is handed back to finishObjectHeader after both writes;
    // first is field 1 and second is field 2.
    int pos = ParcelWriter.beginObjectHeader(out, 20293);
    ParcelWriter.writeString(out, 1, first);
    ParcelWriter.writeString(out, 2, second);
    ParcelWriter.finishObjectHeader(out, pos);
  }
}
