/*
 * Reports the end of initialization to the activity's InitHandler. onInitFinished logs the status
 * code and posts message 10000 with the text "success", which the handler turns into a toast and a
 * dismissed progress dialog. The status code is only logged, so any value sends the same message.
 */
package obvetec.main.ch.smsypy;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import game.raiden.Tickable;

public class IapListener {
    private final String tag = "IAPListener";
    private RaidenAndroid activity;
    private InitHandler handler;

    private Tickable manager;

    public IapListener(Context context, InitHandler handler) {
        this.activity = (RaidenAndroid) context;
        this.handler = handler;
    }

    /**
     * Stores the manager and ticks it once; a null manager throws here.
     */
    public void bindManager(Tickable manager) {
        this.manager = manager;
        this.manager.tick();
    }

    public void onInitFinished(int statusCode) {
        Log.d(tag, "Init finish, status code = " + statusCode);

        // The message goes onto the handler's queue, so the handler acts on it later on its own
        // looper thread, not inside this call.
        Message msg = handler.obtainMessage(10000);
        msg.obj = "success";
        msg.sendToTarget();
    }


}
