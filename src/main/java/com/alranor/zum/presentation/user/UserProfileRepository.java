package com.alranor.zum.presentation.user;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.model.person.UserModel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import app.session.SessionManager2;

/**
 * UserProfileRepository handles the logic of fetching
 * and storing the user profile information that
 * comes and goes from/to the backend via {@link FirebaseDataSource}.
 */
public class UserProfileRepository {
    private final SessionManager2 preferences;
    private final FirebaseDataSource dataSource;

    public UserProfileRepository(FirebaseDataSource firebaseDataSource, SessionManager2 preferences) {
        this.dataSource = firebaseDataSource;
        this.preferences = preferences;
    }

    // Gives the callbacks access to the stored user session
    SessionManager2 getPreferences() {
        return preferences;
    }

    // Fetches the user information saved in server
    @NonNull
    public Flowable<UserModel> getUser() {
        // Each subscription runs fetchUser again, so every subscriber triggers its own login
        // validation call. With LATEST, a slow subscriber receives only the newest user.
        return Flowable.create(this::fetchUser, BackpressureStrategy.LATEST);
    }

    // If the user provided a photo, it is uploaded first and then the profile data is saved.
    // Otherwise the profile data is saved directly.
    @NonNull
    public Flowable<UserModel> saveProfile(Context context, UserProfileData profileData) {
        // Only a non-null photoUri causes an upload. Without one, the profile is saved with its
        // url left as it is.
        if (profileData.hasPhoto()) {
            return saveProfileWithImage(context, profileData)
                    .flatMap(this::saveProfileData);
        }
        return saveProfileData(profileData);
    }

    // Uploads the user's photo and emits the profile data with the resulting url.
    @NonNull
    private Flowable<UserProfileData> saveProfileWithImage(Context context, UserProfileData profileData) {
        return Flowable.create(emitter -> uploadImage(context, profileData, emitter), BackpressureStrategy.LATEST);
    }

    // Pushes the profile data to the backend using {@link FirebaseDataSource}
    @NonNull
    private Flowable<UserModel> saveProfileData(UserProfileData profileData) {
        return Flowable.create(emitter -> pushProfile(profileData, emitter), BackpressureStrategy.LATEST);
    }

    private void pushProfile(UserProfileData profileData, @NonNull FlowableEmitter<UserModel> emitter) {
        // The callback updates the stored session before it emits, so the emitted user matches
        // what preferences hold.
        dataSource.updateUserProfile(profileData, new UpdateUserCallback(this, emitter));
    }

    private void uploadImage(Context context, UserProfileData profileData, @NonNull FlowableEmitter<UserProfileData> emitter) {
        // The callback gets this same profileData instance, so the url it sets travels on this
        // object.
        dataSource.uploadImage(context, profileData.photoUri, new UploadImageCallback(this, emitter, profileData));
    }

    private void fetchUser(@NonNull FlowableEmitter<UserModel> emitter) {
        dataSource.validateUserLogin(new FetchUserCallback(this, emitter));
    }
}
