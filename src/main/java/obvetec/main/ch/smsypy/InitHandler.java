/*
 * Reacts to message 10000 from IapListener by toasting the message text and dismissing
 * RaidenAndroid's progress dialog; any other what code is ignored.
 */
package obvetec.main.ch.smsypy;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class InitHandler extends Handler {
	private RaidenAndroid activity;

	public InitHandler(Activity activity) {
		// The cast throws ClassCastException unless the activity is a RaidenAndroid.
		this.activity = (RaidenAndroid)activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
			case 10000:
				showToast((String) msg.obj);
				activity.dismissProgress();
				break;
			default:
				break;
		}
	}
	private void showToast(String msg) {
		Toast.makeText(activity, "Initialization:" + msg, Toast.LENGTH_LONG).show();
	}
}
