/*
 * Drives a first launch under Robolectric. The test resolves the launcher intent from the package
 * manager, builds StartActivity with it, waits for the splash image, then runs the clock on and
 * expects the agreement popup. show prints each screen's text and renders it to a PNG file, laying
 * the view out first when it has no width yet.
 */
package com.melnonia.energytrade;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.melnonia.energytrade.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the app from its launcher as on a first run, prints what
 * each screen shows and writes screenshots to target/screenshots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherShowsSplashThenAgreement() throws Exception {
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next assertion turns that into a failure with its message.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        // setup() takes the activity through create, start and resume and makes it visible, so
        // findViewById works on the next line.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        ImageView top = start.findViewById(R.id.activity_start_top_iv);
        waitFor("the splash images", () -> top.getDrawable() != null);
        show("splash", start.getWindow().getDecorView());

        // Runs the clock on so the splash can hand over to the agreement popup, which is then
        // taken as the latest popup Robolectric recorded rather than through the activity.
        idleFor(6);
        PopupWindow agreement = shadowOf(app()).getLatestPopupWindow();
        assertNotNull("the agreement popup shows on a first run", agreement);
        assertTrue(agreement.isShowing());
        show("agreement", agreement.getContentView());
    }

    private static void show(String name, View view) throws Exception {
        System.out.println("== " + name + " ==\n" + text(view));
        // A view with no width has never been laid out, so it is measured at exactly 1080 pixels
        // wide and at most 1920 high, then laid out at that size; otherwise the bitmap below would
        // have a zero size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Drawing into this bitmap gives real pixels only because the class runs in native
        // graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots under the working directory on first use; the quality value
        // 100 has no effect on the lossless PNG format.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
