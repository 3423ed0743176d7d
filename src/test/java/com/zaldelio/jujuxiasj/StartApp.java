/*
 * Starts the app's launcher activity under Robolectric with native graphics, prints the text of
 * whatever screen ends up shown and writes a PNG of it. The launcher class comes from the package
 * manager's launch intent. When that activity finishes in onCreate and has started another, the
 * started one is built and set up instead. The test then waits two seconds of wall-clock time,
 * draws the decor view into a bitmap and writes it to the path in the "screenshot" system
 * property, target/screen.png by default.
 */
package com.zaldelio.jujuxiasj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The start command (README): the backend stand-in, then the launcher activity; prints its texts and writes a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// As on a device, a screen that finishes in onCreate goes no further; the screen it started comes up instead.
		ActivityController<Activity> launched = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).create();
		Activity screen = launched.get();
		Intent next = nextStarted();
		// Both conditions are needed: a launcher that finishes without starting anything stays the
		// shown screen and goes through the rest of its lifecycle.
		if (screen.isFinishing() && next != null) {
			launched.destroy();
			screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		} else {
			launched.start().postCreate(null).resume().visible();
		}
		// A fixed two-second wait gives background work time to post its results before the texts
		// are read.
		long settle = System.currentTimeMillis() + 2000;
		waitUntil(() -> System.currentTimeMillis() > settle);
		View decor = screen.getWindow().getDecorView();
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		System.out.print(texts(decor));
		// The bitmap takes the decor view's laid-out size, so the screenshot covers the whole
		// window.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot", "target/screen.png"))) {
			// The quality argument has no effect for PNG, which is lossless.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + System.getProperty("screenshot", "target/screen.png"));
	}
}
