/*
 * A started service that initializes Firebase and asks Firebase Messaging for the current token.
 * Only when that task succeeded and the data manager reports isOperational does it send the token
 * in an account update, and a failed update is only logged. It stops itself in the completion
 * callback whether or not anything was sent.
 */
package cz.ralrara.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import cz.ralrara.app.api.a_redesign.model.request.UpdateAccountReq;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.data.DataManager;

/**
 * Sends the current push token to the account, as MessagingService does with a new one, then stops.
 */
public class RefreshTokenService extends Service {

    private static final String TAG = RefreshTokenService.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            DataManager dataManager = BaseApplication.getInstance().getDataManager();
            if (task.isSuccessful() && dataManager.isOperational()) {
                Log.v(TAG, "fcmToken " + task.getResult());
                dataManager.updateAccountRx(new UpdateAccountReq(task.getResult())).subscribe(
                        () -> {}, throwable -> Log.w(TAG, "token not sent", throwable));
            }
            // stopSelf with this startId stops the service only if no later start request has
            // arrived since.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
