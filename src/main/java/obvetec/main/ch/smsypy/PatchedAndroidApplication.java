/*
 * Extends the libGDX Android application so that, if the window is fullscreen at pause time, one
 * extra frame is drawn about 100 ms later on a single background thread. onDestroy shuts that
 * thread's executor down.
 */
package obvetec.main.ch.smsypy;

import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PatchedAndroidApplication extends AndroidApplication {
	private Runnable redrawTask = new Runnable() {
		@Override
		public void run() {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			PatchedAndroidApplication.this.graphics.onDrawFrame(null);
		}
	};

	private ExecutorService executor = Executors.newSingleThreadExecutor();

	@Override
	protected void onPause() {
		// In fullscreen mode, draw one more frame shortly after pausing
		int flag = getWindow().getAttributes().flags;
		// Masks the window flags; if FULLSCREEN is not set, no redraw is queued.
		if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
			executor.submit(redrawTask);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// shutdown lets an already queued redraw run but rejects any new submission.
		executor.shutdown();
		super.onDestroy();
	}
}
