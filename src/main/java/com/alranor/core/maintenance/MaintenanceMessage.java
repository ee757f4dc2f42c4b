/*
 * Parcelable error or status message with a numeric code, text, action and optional title and
 * body. Constructors set any field they are not given to null, and the action to DEFAULT when none
 * is given. The Parcel constructor reads the fields back in the exact order writeToParcel writes
 * them.
 */
package com.alranor.core.maintenance;

import android.os.Parcel;
import android.os.Parcelable;

public class MaintenanceMessage implements Parcelable
{
    public final MaintenanceAction action;
    public final String title, body;
    public final String message;
    public final int code;

    public MaintenanceMessage(int code, String message, MaintenanceAction action) {
        this.code = code;
        this.message = message;
        this.action = action;
        this.title = null;
        this.body = null;
    }

    public MaintenanceMessage(int code, String message, MaintenanceAction action, String title, String body) {
        this.code = code;
        this.message = message;
        this.action = action;
        this.title = title;
        this.body = body;
    }

    public MaintenanceMessage(int code, String message) {
        this.code = code;
        this.message = message;
        this.action = MaintenanceAction.DEFAULT;
        this.title = null;
        this.body = null;
    }

    /**
     * Reads in the same order as writeToParcel: code, message, title, body, action. Changing one
     * order without the other swaps fields.
     */
    protected MaintenanceMessage(Parcel in) {
        code = in.readInt();
        message = in.readString();
        title = in.readString();
        body = in.readString();
        action = (MaintenanceAction) in.readSerializable();
    }

    public static final Creator<MaintenanceMessage> CREATOR = new Creator<MaintenanceMessage>() {
        @Override
        public MaintenanceMessage createFromParcel(Parcel in) {
            return new MaintenanceMessage(in);
        }

        @Override
        public MaintenanceMessage[] newArray(int size) {
            return new MaintenanceMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(title);
        dest.writeString(body);
        // The enum is written through the Serializable path, so the Parcel constructor must read
        // it with readSerializable.
        dest.writeSerializable(action);
    }
}
