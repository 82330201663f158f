/*
 * Rebuilds one object from a Parcel and allocates arrays for whichever type the kind value names,
 * so one class backs the CREATOR fields of several envelope types. Kinds 0 to 7 read an id-tagged
 * layout like the one the envelope writeToParcel methods produce. For each field, a loop reads an
 * int header, stores the value in a local chosen by the header's low 16 bits and hands unknown ids
 * elsewhere, then calls the constructor with the collected locals. The other kinds read a fixed
 * sequence of values or pass the parcel to the type's own constructor, and newArray follows the
 * same kind-to-type mapping.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;

import layoutstate.LayoutState;
import longpair.LongPair;
import parcelstate.ParcelState;
import viewstate.ViewState;
import widgetstate.WidgetState;

/**
 * Multi-type {@link Parcelable.Creator} dispatcher.
 *
 * <p>The {@code kind} constructor parameter selects which type is built in
 * {@link #createFromParcel(Parcel)} and which array type is allocated in
 * {@link #newArray(int)}.
 */
public final class TypedParcelCreator implements Parcelable.Creator {

   /**
    * Set once at construction and read by both methods, so one instance always builds and
    * allocates the same type; the envelope classes here use kinds 1 through 6.
    */
   public final int kind;

   public TypedParcelCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      switch (this.kind) {
         case 0: {
            // end bounds the field loop below, and once the loop stops it is passed to the o3_2.l
            // call.
            int end = o3_2.D(parcel);
            // Each local starts at null, 0 or false, so a field that is missing from the parcel
            // reaches the constructor with that default value.
            String firstText = null;
            String secondText = null;
            long longValue = 0L;

            // Each pass starts by reading one int header; the loop stops once dataPosition reaches
            // end.
            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               // The char cast keeps only the low 16 bits of the header, so for example a header
               // of 0x00050003 selects case 3.
               switch ((char)header) {
                  case 2:
                     firstText = o3_2.g(parcel, header);
                     break;
                  case 3:
                     secondText = o3_2.g(parcel, header);
                     break;
                  case 4:
                     longValue = o3_2.x(parcel, header);
                     break;
                  // Ids with no case here are passed, with their header, to o3_2.A instead of
                  // being stored.
                  default:
                     o3_2.A(parcel, header);
               }
            }

            o3_2.l(parcel, end);
            // Ids 2, 3 and 4 fill the constructor's first text, second text and long, in that
            // order.
            return new StringPairLongEnvelope(firstText, secondText, longValue);
         }
         case 1: {
            int end = o3_2.D(parcel);
            int code = 0;
            String label = null;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case 2:
                     code = o3_2.w(parcel, header);
                     break;
                  case 3:
                     label = o3_2.g(parcel, header);
                     break;
                  default:
                     o3_2.A(parcel, header);
               }
            }

            o3_2.l(parcel, end);
            // This mirrors IntStringEnvelope.writeToParcel, which writes code as id 2 and label as
            // id 3.
            return new IntStringEnvelope(code, label);
         }
         case 2: {
            int end = o3_2.D(parcel);
            int code = 0;
            NestedEnvelope holder = null;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case 2:
                     code = o3_2.w(parcel, header);
                     break;
                  case 3:
                     // The nested value is rebuilt through NestedEnvelope.CREATOR, matching the
                     // writeParcelable call in IntHolderEnvelope.
                     holder = (NestedEnvelope)o3_2.e(parcel, header, NestedEnvelope.CREATOR);
                     break;
                  default:
                     o3_2.A(parcel, header);
               }
            }

            o3_2.l(parcel, end);
            return new IntHolderEnvelope(code, holder);
         }
         case 3: {
            int end = o3_2.D(parcel);
            int count = 0;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               // With only one known id, an if takes the place of the switch; any other id goes to
               // o3_2.A.
               if((char)header == 2) {
                  count = o3_2.w(parcel, header);
               } else {
                  o3_2.A(parcel, header);
               }
            }

            o3_2.l(parcel, end);
            return new IntEnvelope(count);
         }
         case 4: {
            int end = o3_2.D(parcel);
            int code = 0;
            byte[] data = null;
            int offset = 0;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  // This is the only kind whose ids start at 1, matching IntBytesEnvelope, which
                  // writes code as 1, offset as 2 and data as 3.
                  case 1:
                     code = o3_2.w(parcel, header);
                     break;
                  case 2:
                     offset = o3_2.w(parcel, header);
                     break;
                  case 3:
                     data = o3_2.d(parcel, header);
                     break;
                  default:
                     o3_2.A(parcel, header);
               }
            }

            o3_2.l(parcel, end);
            // The constructor takes data before offset, so the values are reordered here: reading
            // code 7, offset 4 and a byte array gives IntBytesEnvelope(7, bytes, 4), whose offset
            // is 4.
            return new IntBytesEnvelope(code, data, offset);
         }
         case 5: {
            int end = o3_2.D(parcel);
            int code = 0;
            int extra = 0;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case 2:
                     code = o3_2.w(parcel, header);
                     break;
                  case 3:
                     extra = o3_2.w(parcel, header);
                     break;
                  default:
                     o3_2.A(parcel, header);
               }
            }

            o3_2.l(parcel, end);
            return new IntPairEnvelope(code, extra);
         }
         case 6: {
            int end = o3_2.D(parcel);
            ArrayList items = null;
            int code = 0;
            long timestamp = 0L;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case 2:
                     code = o3_2.w(parcel, header);
                     break;
                  case 3:
                     timestamp = o3_2.x(parcel, header);
                     break;
                  case 4:
                     // List elements are rebuilt through StringPairLongEnvelope.CREATOR; if id 4
                     // never appears, items stays null.
                     items = o3_2.k(parcel, header, StringPairLongEnvelope.CREATOR);
                     break;
                  default:
                     o3_2.A(parcel, header);
               }
            }

            o3_2.l(parcel, end);
            return new IntLongListEnvelope(code, timestamp, items);
         }
         case 7: {
            int end = o3_2.D(parcel);
            String firstText = null;
            String secondText = null;
            int firstNumber = 0;
            int secondNumber = 0;
            boolean firstFlag = false;
            boolean secondFlag = false;
            boolean thirdFlag = false;
            String thirdText = null;
            String fourthText = null;
            String fifthText = null;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               // The ten ids 2 to 11 map one-to-one and in order onto the ten
               // ConnectionConfiguration constructor arguments, so adding a field means adding
               // both a case here and an argument below.
               switch ((char)header) {
                  case 2:
                     firstText = o3_2.g(parcel, header);
                     break;
                  case 3:
                     secondText = o3_2.g(parcel, header);
                     break;
                  case 4:
                     firstNumber = o3_2.w(parcel, header);
                     break;
                  case 5:
                     secondNumber = o3_2.w(parcel, header);
                     break;
                  case 6:
                     firstFlag = o3_2.r(parcel, header);
                     break;
                  case 7:
                     secondFlag = o3_2.r(parcel, header);
                     break;
                  case 8:
                     thirdText = o3_2.g(parcel, header);
                     break;
                  case 9:
                     thirdFlag = o3_2.r(parcel, header);
                     break;
                  case 10:
                     fourthText = o3_2.g(parcel, header);
                     break;
                  case 11:
                     fifthText = o3_2.g(parcel, header);
                     break;
                  default:
                     o3_2.A(parcel, header);
               }
            }

            o3_2.l(parcel, end);
            return new ConnectionConfiguration(firstText, secondText, firstNumber, secondNumber, firstFlag, secondFlag, thirdText, thirdFlag, fourthText, fifthText);
         }
         case 8:
            // These kinds give the whole parcel to the type's own Parcel constructor, so the read
            // order is set inside that type.
            return new ParcelState(parcel);
         case 9:
            return new ViewState(parcel);
         case 10: {
            // The four values are read in the order first, second, third, other, followed by an
            // int; this order has to match the order they were written in.
            com.google.android.material.datepicker.p_2 first = (com.google.android.material.datepicker.p_2)parcel.readParcelable(com.google.android.material.datepicker.p_2.class.getClassLoader());
            com.google.android.material.datepicker.p_2 second = (com.google.android.material.datepicker.p_2)parcel.readParcelable(com.google.android.material.datepicker.p_2.class.getClassLoader());
            com.google.android.material.datepicker.p_2 third = (com.google.android.material.datepicker.p_2)parcel.readParcelable(com.google.android.material.datepicker.p_2.class.getClassLoader());
            com.google.android.material.datepicker.b_2 other = (com.google.android.material.datepicker.b_2)parcel.readParcelable(com.google.android.material.datepicker.b_2.class.getClassLoader());
            int number = parcel.readInt();
            // The constructor takes other before third, so the argument order differs from the
            // read order: the fourth value read becomes the third argument.
            return new com.google.android.material.datepicker.c_2(first, second, other, third, number);
         }
         case 11:
            // A single long makes up the whole payload for this kind.
            return new com.google.android.material.datepicker.d_2(parcel.readLong());
         case 12:
            // Java evaluates arguments left to right, so the first int read becomes the first
            // argument of p_2.a.
            return com.google.android.material.datepicker.p_2.a(parcel.readInt(), parcel.readInt());
         case 13:
            return new com.google.android.material.timepicker.g_2(parcel);
         case 14:
            return new LayoutState(parcel);
         case 15:
            return new Trace(parcel, false);
         case 17:
            return new WidgetState(parcel);
         default:
            // Left-to-right evaluation makes the first long read the first LongPair argument;
            // every kind without its own case, 16 included, ends up here.
            return new LongPair(parcel.readLong(), parcel.readLong());
      }
   }

   @Override
   public Object[] newArray(int size) {
      // This has to stay in step with createFromParcel: each kind allocates an array of the type
      // that kind builds, and the default allocates LongPair to match the default case there.
      switch (this.kind) {
         case 0:
            return new StringPairLongEnvelope[size];
         case 1:
            return new IntStringEnvelope[size];
         case 2:
            return new IntHolderEnvelope[size];
         case 3:
            return new IntEnvelope[size];
         case 4:
            return new IntBytesEnvelope[size];
         case 5:
            return new IntPairEnvelope[size];
         case 6:
            return new IntLongListEnvelope[size];
         case 7:
            return new ConnectionConfiguration[size];
         case 8:
            return new ParcelState[size];
         case 9:
            return new ViewState[size];
         case 10:
            // Kinds 10 to 13 allocate the types that their matching cases in createFromParcel
            // return.
            return new com.google.android.material.datepicker.c_2[size];
         case 11:
            return new com.google.android.material.datepicker.d_2[size];
         case 12:
            return new com.google.android.material.datepicker.p_2[size];
         case 13:
            return new com.google.android.material.timepicker.g_2[size];
         case 14:
            return new LayoutState[size];
         case 15:
            return new Trace[size];
         case 17:
            return new WidgetState[size];
         default:
            return new LongPair[size];
      }
   }

}
