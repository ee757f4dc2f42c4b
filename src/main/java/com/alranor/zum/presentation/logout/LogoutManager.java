/*
 * Runs sign-out as a Completable. It first unregisters the device push token through
 * FirebaseDataSource, then ends the remote session through AuthRepository, and then wipes local
 * state in performLogout. The two remote steps run in order on the io scheduler, and each waits
 * for its callback. The whole chain is cut off after 30 seconds. Local cleanup runs on completion,
 * on error and on disposal, and errors are then swallowed, so a subscriber that does not dispose
 * sees completion.
 */
package com.alranor.zum.presentation.logout;

import android.app.NotificationManager;
import android.content.Context;

import app.session.SessionManager2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.alranor.auth_module.data.repository.auth.AuthRepository;
import com.alranor.com.nfc.RiderNfcService;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.core.util.AppPreferences;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.network.ApiCallback;

import devmode.DevModeSettings;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.CompletableEmitter;

import java.util.concurrent.TimeUnit;

public class LogoutManager {

    private final Context context;
    private final FirebaseDataSource firebaseStore;
    private final SessionManager2 sessionStore;
    private final DevModeSettings cacheStore;
    private final AuthRepository authRepository;
    private final ImageLoader imageCache;

    public LogoutManager(
            Context context,
            FirebaseDataSource firebaseStore,
            SessionManager2 sessionStore,
            DevModeSettings cacheStore,
            AuthRepository authRepository,
            ImageLoader imageCache
    ) {
        this.context = context;
        this.firebaseStore = firebaseStore;
        this.sessionStore = sessionStore;
        this.cacheStore = cacheStore;
        this.authRepository = authRepository;
        this.imageCache = imageCache;
    }

    /**
     * Executa o fluxo de logout completo:
     * 1. Desregistra o token e encerra a sessão remota
     * 2. Executa a limpeza local
     */
    public Completable logout() {
        // Completable.create delays each remote call until subscription. concatArray subscribes to
        // step2 only after step1 completes, so if token unregistering fails, the remote logout is
        // skipped.
        Completable step1 = Completable.create(this::unregisterPushToken);
        Completable step2 = Completable.create(this::logoutRemote);

        // doOnComplete and doOnError sit above observeOn, so performLogout runs on the thread that
        // delivered the callback or the timeout, not on the main thread. onErrorComplete comes
        // last and turns any error, including the TimeoutException after 30 seconds, into normal
        // completion.
        return Completable.concatArray(step1, step2)
                .timeout(30L, TimeUnit.SECONDS)
                .doOnComplete(this::performLogout)
                .doOnError(error -> handleLogoutError(error)) // Trata erro
                .doOnDispose(this::performLogout)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorComplete();
    }

    /**
     * The token comes from DevModeSettings, and LogoutRemoteCallback completes or fails this step.
     */
    private void unregisterPushToken(CompletableEmitter callback) {
        ApiCallback legacyCallback = new LogoutRemoteCallback(this, callback);
        firebaseStore.processLogout(cacheStore.getDeviceToken(), legacyCallback);
    }

    /**
     * LogoutCallback completes this step on any success response, whatever its payload.
     */
    private void logoutRemote(CompletableEmitter completable) {
        authRepository.logout(
                new LogoutCallback(this, completable)
        );
    }

    private void handleLogoutError(Throwable e) {
        // Mesmo com erro, executa a limpeza local
        performLogout();
    }


    /**
     * Executa a limpeza local sem disparar o fluxo RxJava.
     */
    public void performLogout() {
        if (ZumApplication.isKidApp()) {
            RiderNfcService.Companion.setRiderNfcId(null);
        }

        // These clears run in sequence with no error handling between them, so an exception from
        // one skips the rest.
        firebaseStore.signOut();
        cacheStore.clearPreferences();
        sessionStore.clear();
        imageCache.clearDiskCache();
        AppPreferences.INSTANCE.clearNonPersistentPreferences();

        // Cancela todas as notificações ativas
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();

        // Chamada ao FirebaseMessaging em thread de background
        new Thread(new Runnable() {
            @Override
            public void run() {
                // performLogout neither waits for this thread nor checks the Task that deleteToken
                // returns, so token deletion can finish after the local cleanup.
                FirebaseMessaging.getInstance().deleteToken();
            }
        }).start();
    }
}
