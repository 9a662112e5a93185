/*
 * Rebuilds an EventParcel from a SafeParcel-format Parcel by reading field headers up to the
 * object's end, filling locals by field id and passing them to the constructor. Fields may arrive
 * in any order, and missing ones keep 0, false or null.
 */
package measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventParcelCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(final Parcel in) {
    // validateObjectHeader returns where this object ends, and reading stops there.
    int end = SafeParcelReader.validateObjectHeader(in);
    long createdAt = 0L;
    long triggeredAt = 0L;
    String appId = null;
    String origin = null;
    String name = null;
    Bundle params = null;
    String tag = null;
    boolean active = false;

    while (in.dataPosition() < end) {
      // Each header int carries the field id in its low 16 bits, which the char cast extracts; for
      // example, a header whose low 16 bits are 3 selects active, whatever its upper bits hold.
      int field = in.readInt();
      switch ((char)field) {
        case 1:
          createdAt = SafeParcelReader.readLong(in, field);
          break;
        case 2:
          triggeredAt = SafeParcelReader.readLong(in, field);
          break;
        case 3:
          active = SafeParcelReader.readBoolean(in, field);
          break;
        case 4:
          appId = SafeParcelReader.createString(in, field);
          break;
        case 5:
          origin = SafeParcelReader.createString(in, field);
          break;
        case 6:
          name = SafeParcelReader.createString(in, field);
          break;
        case 7:
          params = SafeParcelReader.createBundle(in, field);
          break;
        case 8:
          tag = SafeParcelReader.createString(in, field);
          break;
        // Unlisted ids are stepped over using the size in their header, so extra fields do not
        // derail the loop.
        default:
          SafeParcelReader.skipUnknownField(in, field);
      }
    }

    // Throws if reading did not stop exactly at end, for example when a field ran past the object.
    SafeParcelReader.ensureAtEnd(in, end);
    return new EventParcel(createdAt, triggeredAt, active, appId, origin, name, params, tag);
  }

  @Override
  public final Object[] newArray(final int size) {
    // Used when arrays of this parcelable are created; every slot starts as null.
    return new EventParcel[size];
  }
}
