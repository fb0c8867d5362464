/*
 * Checks the third-party pieces the app bundles or calls. The com.google.a.f QR writer must
 * produce the same matrices as the zxing library and reject empty text.
 * IObjectWrapper.Stub.asInterface must return a local stub as is and wrap a foreign Binder.
 * AdDisplayer's return codes and reloading are followed as AdHolder's slots empty online and
 * offline. The test also checks which runtime permissions start requests.
 */
package game.raiden;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Binder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import obvetec.main.ch.smsypy.ad.AdDisplayer;
import obvetec.main.ch.smsypy.ad.AdHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Issue 4: the outside code: QR writer, GMS binder, ads, runtime permissions. */
@RunWith(RobolectricTestRunner.class)
public class OutsideCodeTest {
	Play play = new Play();

	@Before
	public void reset() throws Exception {
		Statics.reset();
		// Difficulty 0 makes start open the menu at once, without splash screens.
		Settings.difficulty = 0;
	}

	@Test
	public void qrWriterMatchesZxingAndRefusesEmptyText() throws Exception {
		com.google.a.f.QRCodeWriter writer = new com.google.a.f.QRCodeWriter();
		BitMatrix m = writer.encode("hello", BarcodeFormat.QR_CODE, 200, 160, null);
		assertEquals(200, m.getWidth());
		assertEquals(160, m.getHeight());
		// Besides the size, the whole matrix must equal zxing's output for the same text and size.
		assertEquals(new QRCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 200, 160), m);

		Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
		hints.put(EncodeHintType.ERROR_CORRECTION, "H");
		hints.put(EncodeHintType.MARGIN, 1);
		String url = "https://example.org/raiden?score=123456";
		// With hints and a zero size, both writers must still agree.
		assertEquals(new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 0, 0, hints),
				writer.encode(url, BarcodeFormat.QR_CODE, 0, 0, hints));

		try {
			writer.encode("", BarcodeFormat.QR_CODE, 100, 100, null);
			fail("empty text encoded");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void asInterfaceKeepsLocalStubAndWrapsForeignBinder() {
		// A null binder gives null, a local stub comes back unchanged, and a foreign Binder gets a
		// proxy wrapping that same binder.
		assertNull(IObjectWrapper.Stub.asInterface(null));
		IObjectWrapper.Stub stub = new IObjectWrapper.Stub();
		assertSame(stub, IObjectWrapper.Stub.asInterface(stub));
		Binder foreign = new Binder();
		IObjectWrapper proxy = IObjectWrapper.Stub.asInterface(foreign);
		assertTrue(proxy instanceof com.google.android.gms.dynamic.ObjectWrapperProxy);
		assertSame(foreign, proxy.asBinder());
	}

	@Test
	public void adsShowWhileLoadedAndReportOfflineWhenEmpty() {
		play.start();
		assertNotNull(AdHolder.rewardedVideo6);
		// Worked codes: 1 means an ad was shown and its slot emptied. Online the slot refills
		// within 50 ms.
		assertEquals(1, AdDisplayer.showInterstitial());
		assertNull(AdHolder.interstitialAd);
		Play.waitMs(50);
		assertNotNull(AdHolder.interstitialAd);

		Play.network(false);
		// Six rewarded slots are shown one by one, each returning 1. Offline nothing refills, so
		// empty slots then return 3.
		for (int i = 0; i < 6; i++) {
			assertEquals(1, AdDisplayer.showRewardedVideo());
		}
		assertEquals(1, AdDisplayer.showInterstitial());
		Play.waitMs(50);
		assertNull(AdHolder.rewardedVideo1);
		assertEquals(3, AdDisplayer.showRewardedVideo());
		assertEquals(3, AdDisplayer.showInterstitial());

		Play.network(true);
		// Back online an empty slot returns 2, and loading restarts, refilling the slots within 50
		// ms.
		assertEquals(2, AdDisplayer.showRewardedVideo());
		Play.waitMs(50);
		assertNotNull(AdHolder.rewardedVideo1);
		assertNotNull(AdHolder.interstitialAd);
	}

	@Test
	public void startAsksMissingPermissions() {
		ShadowActivity.PermissionsRequest request = shadowOf(play.start()).getLastRequestedPermission();
		// Start asks for both permissions under request code 111.
		assertEquals(111, request.requestCode);
		assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE },
				request.requestedPermissions);
	}

	@Test
	public void startAsksOnlyPermissionsNotGranted() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShadowActivity.PermissionsRequest request = shadowOf(play.start()).getLastRequestedPermission();
		// With one permission already granted, only the other is requested.
		assertArrayEquals(new String[] { Manifest.permission.READ_PHONE_STATE }, request.requestedPermissions);
	}
}
