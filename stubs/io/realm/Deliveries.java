// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

import android.os.Handler;
import android.os.Looper;

/**
 * Where change notifications run: like Realm, on the looper of the thread that registered the
 * listener, or at once on the writing thread when the registering thread has no looper.
 */
final class Deliveries {

    private Deliveries() {
    }

    static Runnable onThisThread(Runnable notification) {
        Looper looper = Looper.myLooper();
        if (looper == null) return notification;
        Handler handler = new Handler(looper);
        return () -> handler.post(notification);
    }
}
