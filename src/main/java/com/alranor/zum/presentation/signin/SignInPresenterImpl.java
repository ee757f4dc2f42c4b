/*
 * Drives the sign-in screen. It gets Flowables from AuthInteractor, subscribes to them on the io
 * scheduler, and reports results to SignInView on the main thread. Each subscription goes into one
 * CompositeDisposable, and cancelRequests clears it, so pending lookups and sign-ins stop reaching
 * the view. The app component fills the dependency fields in the constructor. Password reset uses
 * a plain callback that the disposable container does not track.
 */
package com.alranor.zum.presentation.signin;

import app.session.SessionManager2;

import com.alranor.core.maintenance.MaintenanceException;
import com.alranor.core.maintenance.MaintenanceMessage;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.model.person.UserModel;
import com.alranor.zum.data.network.ApiCallback;
import com.alranor.zum.presentation.auth.AuthInteractor;
import com.alranor.zum.presentation.auth.AuthResult;

import devmode.DevModeSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SignInPresenterImpl implements SignInPresenter {

    private final SignInView view;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    protected FirebaseDataSource firebaseStore;
    protected SessionManager2 sessionStore;
    protected AuthInteractor authRepository;
    protected DevModeSettings cacheStore;

    public SignInPresenterImpl(SignInView view) {
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();

        // The injected fields are not final and are only set here, so they are null until this
        // call returns.
        ZumApplication.getAppComponent().inject(this);
    }

    @Override
    public boolean isAuthenticated() {
        // Asks Firebase for its own login state. hasActiveSession instead asks the session store
        // through AuthInteractor, and the two answers can differ.
        return firebaseStore.isLoggedIn();
    }

    @Override
    public void cancelRequests() {
        // clear disposes every tracked subscription but keeps the container usable, so later
        // fetchUserByEmail or signIn calls still get tracked; dispose would reject later
        // additions.
        disposables.clear();
    }

    @Override
    public void fetchUserByEmail(String email) {
        // subscribeOn moves the subscription, and so the Firebase call, to io wherever it appears
        // in the chain; observeOn delivers both handlers on the main thread.
        io.reactivex.disposables.Disposable disposable = authRepository.loadUser(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(result -> handleVerificationResult((AuthResult) result),
                        throwable -> handleFetchError((Throwable) throwable));
        disposables.add(disposable);
    }

    @Override
    public void sendPasswordReset(String email) {
        // These callbacks reach the view with no thread switch and no disposable, so they still
        // fire after cancelRequests.
        firebaseStore.resetPasswordByEmail(email, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                view.showPasswordResetSent();
            }

            @Override
            public void onError(Exception exception) {
                view.showPasswordResetFailed();
            }
        });
    }

    @Override
    public void signIn(String email, String password, boolean rememberMe) {
        // rememberMe is captured by both handlers. On success it becomes the loading flag, and on
        // failure it becomes showError's loading argument.
        io.reactivex.disposables.Disposable disposable = authRepository.signIn(email, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        result -> handleSignInResult(rememberMe, (AuthResult) result),
                        throwable -> handleSignInError(rememberMe, (Throwable) throwable)
                );
        disposables.add(disposable);
    }

    @Override
    public UserModel getCurrentUser() {
        return sessionStore.getUser();
    }

    @Override
    public boolean hasActiveSession() {
        return authRepository.isLoggedIn();
    }

    /**
     * A successful lookup always calls showLoading(false), unlike signIn, which passes rememberMe.
     * A failed lookup shows sign-in failed and leaves loading untouched.
     */
    private void handleVerificationResult(AuthResult result) {
        if (!result.success) {
            view.showSignInFailed();
        } else {
            view.showLoading(false);
        }
    }

    private void handleFetchError(Throwable throwable) {
        MaintenanceMessage info;

        // Other errors become code -1 with the throwable's message, which is null if it has none.
        if (throwable instanceof MaintenanceException) {
            info = ((MaintenanceException) throwable).info;
        } else {
            info = new MaintenanceMessage(-1, throwable.getMessage());
        }

        // Lookups always pass false for loading. For example, an IOException with the message
        // "timeout" becomes showError(-1, "timeout", false, info.action).
        view.showError(info.code, info.message, false, info.action);
    }

    private void handleSignInResult(boolean rememberMe, AuthResult result) {
        if (!result.success) {
            view.showSignInFailed();
        } else {
            view.showLoading(rememberMe);
        }
    }

    private void handleSignInError(boolean rememberMe, Throwable throwable) {
        MaintenanceMessage info;

        if (throwable instanceof MaintenanceException) {
            info = ((MaintenanceException) throwable).info;
        } else {
            info = new MaintenanceMessage(-1, throwable.getMessage());
        }

        // Same mapping as handleFetchError, except that rememberMe is forwarded. With rememberMe
        // true, a plain exception with the message "x" gives showError(-1, "x", true,
        // info.action).
        view.showError(info.code, info.message, rememberMe, info.action);
    }
}
