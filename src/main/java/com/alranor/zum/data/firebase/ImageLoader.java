/*
 * Base for FirebaseDataSource: holds the shared Firebase database, the injected repository,
 * DevModeSettings and ErrorHandler, and the user role. The role is fixed at construction from
 * ZumApplication.APP_TYPE. Every other method reads the current FirebaseAuth user on each call, so
 * results change as soon as the user signs in or out. getTokenSingle exposes that user's ID token
 * to RxJava callers.
 */
package com.alranor.zum.data.firebase;

import devmode.DevModeSettings;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.FirebaseDatabase;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.network.UnauthorizedException;
import com.alranor.zum.data.repository.network.RemoteRepository;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import javax.inject.Inject;

import ride.parser.ErrorHandler;

public class ImageLoader {
    protected final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    protected final UserRole userRole;
    @Inject
    protected RemoteRepository repository;
    @Inject
    protected DevModeSettings networkCallback;
    @Inject
    protected ErrorHandler errorHandler;

    /**
     * KID apps act as rider; PARENT and any other app type fall back to customer, so the final
     * userRole is set on every path.
     */
    protected ImageLoader() {
        ZumApplication.getAppComponent().inject(this);
        switch (ZumApplication.APP_TYPE) {
            case KID:
                userRole = UserRole.rider;
                break;
            case PARENT:
                userRole = UserRole.customer;
                break;
            default:
                userRole = UserRole.customer;
                break;
        }
    }

    /**
     * A failed task and a successful task with a null token are both reported as
     * UnauthorizedException.
     */
    private static void onTokenResult(Task<GetTokenResult> task, SingleEmitter<String> emitter) {
        if (task.isSuccessful()) {
            if (task.getResult().getToken() != null)
                emitter.onSuccess(task.getResult().getToken());
            else emitter.onError(new UnauthorizedException());
        } else {
            emitter.onError(new UnauthorizedException());
        }
    }

    private static void fetchToken(SingleEmitter<String> emitter) {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            currentUser.getIdToken(false)
                    .addOnCompleteListener(task -> onTokenResult(task, emitter));
        } else {
            emitter.onError(new UnauthorizedException());
        }
    }

    /**
     * Each subscription asks for an ID token with forceRefresh false, so Firebase may return a
     * cached token; with no signed-in user it fails at once with UnauthorizedException.
     */
    public Single<String> getTokenSingle() {
        return Single.create(ImageLoader::fetchToken);
    }

    public FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /**
     * Returns null when no one is signed in, and callers put that null straight into request maps.
     */
    public final String getUid() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) return user.getUid();
        return null;
    }

    public final boolean isLoggedIn() {
        return getCurrentUser() != null;
    }
}
