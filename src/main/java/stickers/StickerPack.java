/*
 * Holds one sticker pack's metadata, its sticker list and an added flag, and lets the whole object
 * be written to and rebuilt from an Android Parcel so it can ride in intent extras. The eight
 * strings are fixed at construction, while stickers and status stay mutable and are set later.
 * writeToParcel and the Parcel constructor must keep the same order: eight strings, then the typed
 * sticker list, then one status byte.
 */
package stickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A sticker pack as contents.json lists it; it travels between the screens in intents.
 */
public class StickerPack implements Parcelable {
    public final String identifier;
    public final String name;
    public final String publisher;
    public final String trayImageFile;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    /** Filled in by the prepare step. */
    public ArrayList<Sticker> stickers = new ArrayList<>();
    /** Whether WhatsApp reports the pack as added. */
    public boolean status;

    public StickerPack(String identifier, String name, String publisher, String trayImageFile,
                       String publisherEmail, String publisherWebsite, String privacyPolicyWebsite,
                       String licenseAgreementWebsite) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    /**
     * Reads in exactly the order writeToParcel writes; the eight readString calls fill the public
     * constructor's parameters in order, so reordering either side shifts every field.
     */
    protected StickerPack(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
        // Replaces the empty default list; Sticker's CREATOR rebuilds each element.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        status = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeTypedList(stickers);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android's Parcel and Intent code uses this to rebuild single packs and, through newArray,
     * arrays of them.
     */
    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
