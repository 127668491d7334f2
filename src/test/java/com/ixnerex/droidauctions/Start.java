/*
 * Resolves the launcher activity from the manifest instead of naming a class, so the run follows
 * whatever the manifest declares. It builds that activity through Robolectric's full setup. It
 * waits until App's start-up request has stored its session in the preferences, and only then
 * renders the window's decor view into a bitmap.
 */
package com.ixnerex.droidauctions;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start here (mvn -q test -Dtest=Start): the stand-in server and the app as Android
 * starts it, App and then the manifest's launcher activity, pointed at the stand-in by the setting.
 * It saves a picture of the home screen as target/home.png, then stops both.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestCase {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Returns null when no activity in this package takes MAIN with the LAUNCHER category, and
        // the assert then fails with a readable message instead of a NullPointerException on the
        // next line.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        Activity home = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // the vendor session that App fetched at start-up has been saved
        waitFor("the vendor session", () -> App.getInstance().getPrefs().contains("clientip"));

        View screen = home.getWindow().getDecorView();
        // Width and height come from the layout pass that setup() ran; createBitmap throws on a
        // zero size, so drawing must come after setup.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + file.getAbsolutePath());
    }
}
