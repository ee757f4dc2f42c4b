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

import io.reactivex.r_2;
import io.reactivex.s_2;

import javax.inject.Inject;

import ride.parser.ErrorHandler;

/**
 * Base of FirebaseDataSource. It supplies the database handle, the role, the injected repository
 * and errorHandler, and current-user helpers.
 */
public class ImageLoader {
    protected final FirebaseDatabase firebaseDatabase = FirebaseDatabase.c();
    protected final UserRole userRole;
    @Inject
    protected RemoteRepository repository;
    @Inject
    protected DevModeSettings networkCallback;
    @Inject
    protected ErrorHandler errorHandler;

    /**
     * userRole is fixed once, here. KID maps to rider; PARENT and any other app type map to
     * customer. It is never admin, driver or guest.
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
     * A successful task with a null token is treated like a failed one: both emit
     * UnauthorizedException.
     */
    private static void onTokenResult(Task<GetTokenResult> task, s_2 emitter) {
        if (task.isSuccessful()) {
            if (task.getResult().c() != null)
                emitter.onSuccess(task.getResult().c());
            else emitter.a(new UnauthorizedException());
        } else {
            emitter.a(new UnauthorizedException());
        }
    }

    /**
     * With no signed-in user it fails at once, without requesting a token.
     */
    private static void fetchToken(s_2 emitter) {
        FirebaseUser currentUser = FirebaseAuth.getInstance().d();
        if (currentUser != null) {
            currentUser.f(false)
                    .addOnCompleteListener(task -> onTokenResult(task, emitter));
        } else {
            emitter.a(new UnauthorizedException());
        }
    }

    public r_2 getTokenSingle() {
        return r_2.b(ImageLoader::fetchToken);
    }

    public FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().d();
    }

    /**
     * Returns null when nobody is signed in. Requests built from it then carry a null owner_id.
     */
    public final String getUid() {
        FirebaseUser user = FirebaseAuth.getInstance().d();
        if (user != null) return user.q();
        return null;
    }

    public final boolean isLoggedIn() {
        return getCurrentUser() != null;
    }
}
