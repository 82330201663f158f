/*
 * Parcelable pair of a name and a count, written as one framed object with two numbered fields.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import adclient.ParcelCreator;

import common.ParcelWriter;

import parcelable.BaseParcelable;

public final class StringIntPair extends BaseParcelable {
  public static final Parcelable.Creator<StringIntPair> CREATOR = new ParcelCreator(9);
  public final String name;
  public final int count;

  public StringIntPair(String name, int count) {
    this.name = name;
    this.count = count;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // beginObjectHeader returns the position that finishObjectHeader needs, so the two calls must
    // bracket the field writes; the string goes under field 1 and the int under field 2.
    int pos = ParcelWriter.beginObjectHeader(parcel, 20293);
    ParcelWriter.writeString(parcel, 1, name);
    ParcelWriter.writeInt(parcel, 2, count);
    ParcelWriter.finishObjectHeader(parcel, pos);
  }
}
