/*
 * An item of the publish editor, held in one of two forms: type, title, subtitle and imageUri, or
 * paragraphType, paragraph and url. Only type, title, subtitle and imageUri go through a Parcel,
 * so paragraph, paragraphType and url come back at their defaults after parceling.
 */
package com.draratra.app.ui.publish.adapter;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PublishBean implements Parcelable {
    /**
     * Defaults to 1, which PublicTrabelsSortAdapter shows with the text layout.
     */
    public int type = 1;
    public String title;
    public String subtitle;
    public Uri imageUri;

    /**
     * A paragraph of the older editor (PublicTravelsActivity): paragraphType 1 text, 2 heading,
     * 3 image. An image holds its local url until the upload fills paragraph with the served URL.
     */
    public String paragraph;
    public int paragraphType;
    /**
     * Set by the Uri constructor, which leaves paragraph null.
     */
    public Uri url;

    public PublishBean() {
    }

    public PublishBean(int paragraphType, String paragraph) {
        this.paragraphType = paragraphType;
        this.paragraph = paragraph;
    }

    public PublishBean(int paragraphType, Uri url) {
        this.paragraphType = paragraphType;
        this.url = url;
    }

    /**
     * Reads in exactly the order writeToParcel writes; both sides must change together.
     */
    protected PublishBean(Parcel in) {
        type = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        imageUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeParcelable(imageUri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator is used without a type argument, so the untyped overrides return through the typed
     * helpers below.
     */
    public static final Creator<PublishBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return createBean(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public PublishBean createBean(Parcel source) {
            return new PublishBean(source);
        }

        public PublishBean[] createArray(int size) {
            return new PublishBean[size];
        }
    };
}
