/*
 * Resolves which activity the manifest marks as the launcher, starts it through Robolectric with
 * that launch intent, and inspects its window. The visible texts are printed, and the decor view
 * is drawn into a bitmap that is saved as a PNG file. Native graphics mode gives the drawing real
 * pixels. The test ends by checking the launcher's class name and that its screen offers both
 * verify and submit.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/** The app's start: the manifest's launcher activity, shown as text and as target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends VenueAppTest {

    @Test
    public void launcherShowsTheVenueScreen() throws Exception {
        // Limiting the intent to the app's own package makes resolveActivity return this app's
        // launcher and no other app's.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // setup carries the activity through create, start, resume and visible, so its decor view
        // is laid out and has a size.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();

        View screen = activity.getWindow().getDecorView();
        List<String> texts = visibleTexts(screen);
        System.out.println("Screen of " + launcher.activityInfo.name + ": " + texts);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so opening the stream fails if the target
        // folder is missing.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("com.telratro.venuepro.activities.VenueLoginActivity", launcher.activityInfo.name);
        assertTrue(texts.toString(), texts.contains("Verify") && texts.contains("Submit"));
    }
}
