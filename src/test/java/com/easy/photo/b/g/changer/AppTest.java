/*
 * Robolectric tests that drive the screens through their intents and results against a local offer
 * server serving a temporary image folder. Before each test, both Constants URLs are pointed at
 * that server and AsyncTasks run inline. The folder also starts with a.png and b.png, so the wall
 * lists two offers. start runs an activity through full setup, next checks which screen was
 * started, and blue makes a solid test bitmap.
 */
package com.easy.photo.b.g.changer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import appmanager.OfferServer;
import com.easy.photo.b.g.changer.util.Constants;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.util.Map;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Rule
	public TemporaryFolder images = new TemporaryFolder();
	Session session = (Session) RuntimeEnvironment.getApplication();
	HttpServer server;

	@Before
	public void pointAppAtOfferServer() throws IOException {
		server = OfferServer.start(images.getRoot());
		String host = "http://127.0.0.1:" + server.getAddress().getPort();
		Constants.app_web_url = Constants.app_web_url.replaceFirst("^.*?//[^/]*", host).replace("key=x", "key=applist");
		Constants.app_web_image_url = Constants.app_web_image_url.replaceFirst("^.*?//[^/]*", host);
		// Background work runs at once, so setup's idle main looper ends each request.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Sorted by name, these give offers a and b in that order.
		images.newFile("a.png");
		images.newFile("b.png");
	}

	@After
	public void stopOfferServer() {
		server.stop(0);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Intent next(Activity activity, Class<?> screen) {
		// Each call consumes that intent, so the next call sees the following one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static Bitmap blue(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		return bitmap;
	}

	static GridView offers() {
		return (GridView) start(OfferActivity.class, null).findViewById(R.id.offerGrid);
	}

	@Test
	public void startCountsLaunchesAndBackKeyOpensOfferWall() {
		// The test expects the first three launches to report false and the fourth true, so the
		// count persists across activities.
		for (int launch = 1; launch < 4; launch++)
			assertFalse(start(MainActivity.class, null).checkRateUs());
		MainActivity main = start(MainActivity.class, null);
		assertTrue(main.checkRateUs());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		Robolectric.buildActivity(OfferActivity.class).setup().destroy();
		// Returning RESULT_OK to the EXIT_CODE request must finish main.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void pickedPhotoOpensErase() throws IOException {
		File png = images.newFile();
		blue(30, 20).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.pick_button).performClick();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		// The picked file's Uri comes back as the gallery result; the 30x20 image decodes to
		// height 20 in the session.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertTrue(next(main, EraseActivity.class).getBooleanExtra("isFromCrop", false));
		assertEquals(20, session.getBitmap().getHeight());
	}

	@Test
	public void erasedPhotoGoesToEditorAndBack() {
		start(EraseActivity.class, new Intent().putExtra("isFromCrop", false)); // nothing saved: opens empty
		session.setBitmap(blue(100, 100));
		EraseActivity erase = start(EraseActivity.class, new Intent().putExtra("isFromCrop", true));
		// Session start loads the interstitial, so false here means an erase screen showed it.
		assertFalse(session.ifAdsShow());
		// Action 0 is ACTION_DOWN at (10,10), which erases a dot at that point.
		erase.findViewById(R.id.scratch_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 10, 10, 0));
		erase.findViewById(R.id.reset_button).performClick();
		assertTrue(erase.isFinishing());
		String saved = session.getFilePath();
		assertTrue(saved.endsWith("/tempbackground/tempimg.png"));
		assertEquals(saved, erase.getSharedPreferences("pref", 0).getString("file_path", ""));
		Intent editor = next(erase, EditorActivity.class);
		assertFalse(editor.getBooleanExtra("isBackgroundSet", true));

		EditorActivity editing = start(EditorActivity.class, editor);
		assertNotNull(((ImageView) editing.findViewById(R.id.editor_image)).getDrawable());
		editing.findViewById(R.id.erase_button).performClick();
		View again = start(EraseActivity.class, next(editing, EraseActivity.class)).findViewById(R.id.scratch_view);
		// Drawing the reopened view shows the dot at (10,10) transparent while (60,60) stays blue,
		// so the erase survived the save and reload.
		Bitmap shown = Bitmap.createBitmap(again.getWidth(), again.getHeight(), Bitmap.Config.ARGB_8888);
		again.draw(new Canvas(shown));
		assertEquals(Color.TRANSPARENT, shown.getPixel(10, 10));
		assertEquals(Color.BLUE, shown.getPixel(60, 60));
	}

	@Test
	public void resizeTakesHeightBeforeWidth() {
		// Arguments are read as height 50 then width 400, so a 200x100 bitmap becomes 400x50.
		Bitmap resized = new EraseActivity().getResizedBitmap(blue(200, 100), 50, 400);
		assertEquals("400x50", resized.getWidth() + "x" + resized.getHeight());
	}

	@Test
	public void offerWallFetchesOffersOnlyWhenItMust() throws IOException {
		Adapter grid = offers().getAdapter();
		assertEquals(2, grid.getCount());
		assertEquals(Constants.app_web_image_url + "b.png", ((Map<?, ?>) grid.getItem(1)).get("img_promo"));
		assertTrue(session.getJson().contains("\"app_link\":\"a\""));
		// A second wall still lists two offers, because the cached session JSON is reused instead
		// of refetched.
		images.newFile("c.png");
		assertEquals(2, offers().getCount());

		session.setJson("");
		// With key=x the server answers status false, which gives no offers and is itself cached.
		Constants.app_web_url = Constants.app_web_url.replace("key=applist", "key=x");
		assertEquals(0, offers().getCount());
		assertEquals("{\"status\":\"false\"}", session.getJson());

		session.setJson("");
		// With no active network nothing is fetched and the JSON stays empty.
		shadowOf(session.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals(0, offers().getCount());
		assertEquals("", session.getJson());
	}

	@Test
	public void offerOpensStorePageAndLeavesWithCameraCode() {
		GridView grid = offers();
		Activity wall = (Activity) grid.getContext();
		grid.performItemClick(null, 0, 0);
		assertEquals("market://details?id=a", shadowOf(wall).getNextStartedActivity().getDataString());
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=a"));
		// With activity checks on, the market intent has no resolver, so the second click falls
		// back to the web store link, which now has one.
		shadowOf(wall.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		shadowOf(session).checkActivities(true);
		grid.performItemClick(null, 0, 0);
		assertEquals(web.getData(), shadowOf(wall).getNextStartedActivity().getData());

		OfferActivity backed = start(OfferActivity.class, null);
		// Both the close button and back end the wall with RESULT_OK and CAMERA_CODE under
		// param_result.
		wall.findViewById(R.id.imgClose).performClick();
		backed.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		for (Activity left : new Activity[] { wall, backed }) {
			assertEquals(Activity.RESULT_OK, shadowOf(left).getResultCode());
			assertEquals(Constants.CAMERA_CODE, shadowOf(left).getResultIntent().getIntExtra("param_result", 0));
		}
	}
}
