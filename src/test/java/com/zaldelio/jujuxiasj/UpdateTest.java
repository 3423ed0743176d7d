/*
 * Tests the app's version check against the backend. When the backend's version record is raised,
 * logging in shows an update dialog carrying the record's Content. Accepting it starts
 * UpdateService, which writes update.apk to the app's external files directory and then starts a
 * VIEW intent of the package-archive type. The other two tests expect no dialog: one where a
 * stored login is refused and the screen closes, one where the version is left as seeded.
 */
package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.zdgx.UpdateService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.Backend;

public class UpdateTest extends AppTest {

	@Before
	public void noCheckYet() {
		// Cleared before each test, so the waits on MainActivity.URL != null below can pass only
		// once it is set again during that test.
		MainActivity.URL = null;
	}

	/**
	 * ProgressDialog extends AlertDialog, so a progress dialog is filtered out and returns null as
	 * though nothing were shown.
	 */
	private static AlertDialog shown() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null || d instanceof ProgressDialog ? null : d;
	}

	@Test
	public void newVersionIsOfferedDownloadedAndInstalled() throws Exception {
		// Raising Version to 2 is what makes login offer an update; sameVersionOffersNothing keeps
		// the seeded value.
		Backend.state.getJSONObject("version").put("Version", 2);
		login();
		waitUntil(() -> shown() != null);
		assertEquals("检查到新版本", shadowOf(shown()).getTitle().toString());
		assertEquals(Backend.state.getJSONObject("version").getString("Content"), shadowOf(shown()).getMessage().toString());
		// In this dialog the negative button accepts the update, so the next started service must
		// be UpdateService.
		shown().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the work the click posted to the main thread before the started service is read.
		shadowOf(Looper.getMainLooper()).idle();

		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		// Robolectric only records started services, so the test runs UpdateService itself with
		// the recorded intent, using flags 0 and start id 1.
		Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
		// A one-element array lets the wait's lambda keep the intent it found.
		Intent[] install = new Intent[1];
		waitUntil(() -> (install[0] = nextStarted()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "update.apk");
		// The downloaded file must hold exactly the bytes the backend served for the package.
		assertEquals("stand-in update package\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void refusedStoredLoginOffersNoUpdateOnTheClosedScreen() throws Exception {
		Backend.state.getJSONObject("version").put("Version", 2);
		// State "3" makes the backend refuse the shop's login.
		Backend.state.getJSONObject("shop").put("State", "3");
		// Stored credentials make MainActivity log in by itself on setup, with no form filled in.
		CommonUtil.setPhone(RuntimeEnvironment.getApplication(), PHONE);
		CommonUtil.setPwd(RuntimeEnvironment.getApplication(), PWD);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitUntil(main::isFinishing);
		boolean[] checked = new boolean[1];
		AsyncTask.SERIAL_EXECUTOR.execute(() -> checked[0] = true); // after the screen's version check, queued behind its login
		// Both conditions are needed: the queued marker proves the version check has run, and the
		// URL proves it got an answer.
		waitUntil(() -> checked[0] && MainActivity.URL != null);
		assertTrue(shown() == null);
	}

	@Test
	public void sameVersionOffersNothing() {
		login();
		waitUntil(() -> MainActivity.URL != null);
		assertTrue(shown() == null);
	}
}
