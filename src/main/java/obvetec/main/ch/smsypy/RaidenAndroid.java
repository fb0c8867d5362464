/*
 * Main game activity. onCreate starts AdService, shows an indeterminate progress dialog, creates
 * the InitHandler and IapListener, starts libGDX with MenuScreen and then reports initialization
 * as finished, so the handler dismisses the dialog. It then asks for missing runtime permissions
 * and sets up Umeng analytics. The activity, handler and listener sit in static fields for use
 * elsewhere. visibilityHandler hides or shows a static layout on messages 0 and 1.
 */
package obvetec.main.ch.smsypy;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.umeng.commonsdk.UMConfigure;

import game.raiden.MenuScreen;
import game.raiden.Settings;

import java.util.ArrayList;
import java.util.List;

import obvetec.main.ch.smsypy.ad.AdService;

public class RaidenAndroid extends PatchedAndroidApplication {
	public static Activity activity;
	private ProgressDialog progressDialog;
	public static InitHandler initHandler;
	public static IapListener iapListener;
	private static RelativeLayout layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set first, because the service intent, dialog, handler and listener below all
		// use it as their context.
		activity = this;

		Intent it = new Intent(activity, AdService.class);
		startService(it);


		progressDialog = new ProgressDialog(activity);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("hold on...");
		initHandler = new InitHandler(activity);
		iapListener = new IapListener(activity, initHandler);
		showProgress();
		initialize(new MenuScreen(), false);

		// The dismissal is queued on the main looper, so the dialog shown above is hidden only
		// after onCreate returns and the queue reaches the message.
		iapListener.onInitFinished(0);

		requestPermissions();

		UMConfigure.init(this, "YOUR_UMENG_APPKEY", "3DThunderFighter", UMConfigure.DEVICE_TYPE_PHONE, "");
	}

	/**
	 * The null branch rebuilds the dialog with the same settings as onCreate. The isShowing check
	 * stops show from being called twice.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage("hold on...");

		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("info", "requestCode == " + requestCode);
		// Any activity result, whatever its request or result code, sets the billing state flag to
		// 1.
		billing.core.state.ActivityResultState.resultFlag = 1;

	}

	protected static Handler visibilityHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// layout must be assigned before message 0 or 1 arrives, or this throws
					// NullPointerException.
					layout.setVisibility(View.GONE);
					break;
				case 1:
					layout.setVisibility(View.VISIBLE);
					break;
				default:
					break;

			}
		}
	};

	public static void applySetting(boolean hideAd) {
		if (!Settings.musicSetting.equals("on")) {
		}
	}

	//运行时权限
	private void requestPermissions() {
		// Runtime requests apply only from API 23; older versions grant permissions at install.
		if (Build.VERSION.SDK_INT >= 23) {
			List<String> list = findMissingPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
			if (list != null && list.size() > 0) {
				// Only the first missing permission's rationale flag is checked. If it asks for a
				// rationale, nothing is requested. Request code 111 tags the result.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(RaidenAndroid.this, list.get(0))) {
					String[] array = new String[list.size()];
					ActivityCompat.requestPermissions(this, list.toArray(array), 111);
				}
			}
		}
	}

	/**
	 * 找未获得授权的权限
	 *
	 * @param permissions 权限列表
	 * @return 未获得授权的权限列表
	 */
	private List<String> findMissingPermissions(String[] permissions) {
		// Returns an empty list, not null, when every permission is granted.
		List<String> missingPermissions = new ArrayList<>();
		for (String permission : permissions) {
			int ret = ContextCompat.checkSelfPermission(this, permission);
			if (ret != PackageManager.PERMISSION_GRANTED) {
				missingPermissions.add(permission);
			}
		}
		return missingPermissions;
	}


}
