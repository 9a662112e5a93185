package measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import writer.ParcelWriter;

public final class EventParcel extends ParcelableBase {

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
   * The parameter order differs from the field ids: active comes before appId.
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
    // Field ids 1 to 8 must stay in step with the cases in EventParcelCreator. That reader skips
    // unknown ids, so new fields need new ids, not reused ones.
    int _flags = ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeLong(dest, 1, createdAt);
    ParcelWriter.writeLong(dest, 2, triggeredAt);
    ParcelWriter.writeBoolean(dest, 3, active);
    ParcelWriter.writeString(dest, 4, appId);
    ParcelWriter.writeString(dest, 5, origin);
    ParcelWriter.writeString(dest, 6, name);
    ParcelWriter.writeBundle(dest, 7, params);
    ParcelWriter.writeString(dest, 8, tag);
    ParcelWriter.finishHeader(dest, _flags);
  }
}
