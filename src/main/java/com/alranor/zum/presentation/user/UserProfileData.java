/*
 * Holds the profile fields the user edited plus an optional local photo. The name, contact and
 * photo fields are fixed at construction, while url stays null until a successful upload sets it.
 */
package com.alranor.zum.presentation.user;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserProfileData {

    @Nullable
    public final Uri photoUri;
    @NonNull
    public final String firstName;
    @Nullable
    public final String lastName;
    @Nullable
    public final String email;
    @Nullable
    public final String phone;
    private String url;

    public UserProfileData(@NonNull String firstName, @Nullable String lastName, @Nullable String email, @Nullable String phone, @Nullable Uri photoUri) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.photoUri = photoUri;
    }

    public String getUrl() {
        return url;
    }

    /**
     * saveProfile uses this to decide whether to upload the photo before pushing the profile.
     */
    public boolean hasPhoto() {
        return photoUri != null;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
