/*
 * A parcelable sticker: the parcel constructor reads the file name, the emoji list and the size in
 * the same order writeToParcel writes them, and CREATOR lets Android rebuild stickers and sticker
 * arrays from a parcel.
 */
package stickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One sticker of a pack: its image file in the pack's folder, its emojis and the file's size.
 */
public class Sticker implements Parcelable {
    public final String imageFileName;
    public final List<String> emojis;
    /**
     * The public constructor leaves this at 0 until something assigns it; the parcel still carries
     * it either way.
     */
    public long size;

    public Sticker(String imageFileName, List<String> emojis) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }

    protected Sticker(Parcel in) {
        imageFileName = in.readString();
        emojis = in.createStringArrayList();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without changing the constructor's reads would shift every field.
        dest.writeString(imageFileName);
        dest.writeStringList(emojis);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
