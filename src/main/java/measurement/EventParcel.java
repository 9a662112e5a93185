/*
 * Parcelable record of one event: two timestamps, an active flag, app id, origin, name, params and
 * a tag, written in SafeParcel format with field ids 1 to 8. EventParcelCreator reads the record
 * back by those same ids, so an id changed on one side must change on the other.
 */
package measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EventParcel extends AbstractSafeParcelable {

  public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();

  public final long createdAt;

  public final String tag;

  public final long triggeredAt;

  public final String appId;

  public final boolean active;

  public final String name;

  public final Bundle params;

  public final String origin;

  /**
   * Arguments follow the field ids, from createdAt as id 1 to tag as id 8, the same order the
   * creator passes them back in.
   */
  public EventParcel(long createdAt, long triggeredAt, boolean active, String appId, String origin, String name, Bundle params, String tag) {
    this.createdAt = createdAt;
    this.triggeredAt = triggeredAt;
    this.active = active;
    this.appId = appId;
    this.origin = origin;
    this.name = name;
    this.params = params;
    this.tag = tag;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // _flags holds the header position returned by beginObjectHeader, which finishObjectHeader
    // needs to fill in the total length; it is not the flags argument.
    int _flags = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeLong(dest, 1, createdAt);
    SafeParcelWriter.writeLong(dest, 2, triggeredAt);
    SafeParcelWriter.writeBoolean(dest, 3, active);
    // Passing false leaves a null string or bundle out of the parcel, and the creator then keeps
    // its null default.
    SafeParcelWriter.writeString(dest, 4, appId, false);
    SafeParcelWriter.writeString(dest, 5, origin, false);
    SafeParcelWriter.writeString(dest, 6, name, false);
    SafeParcelWriter.writeBundle(dest, 7, params, false);
    SafeParcelWriter.writeString(dest, 8, tag, false);
    SafeParcelWriter.finishObjectHeader(dest, _flags);
  }
}
