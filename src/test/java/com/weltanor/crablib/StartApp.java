/*
 * Prints, rather than asserts, what a launcher start shows, and writes target/screenshot.png.
 * NATIVE graphics mode lets the drawing into the Bitmap produce real pixels.
 */
package com.weltanor.crablib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of a start: Robolectric creates the application that the manifest names, this
 * resolves the MAIN/LAUNCHER activity, starts it, lists its visible buttons and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends HostTest {

    @Test
    public void start() throws Exception {
        // setPackage limits resolution to this app's own launcher activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        // The resolved class name is loaded by reflection and built with the same intent, so the
        // activity's getIntent sees MAIN and LAUNCHER.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main)
                .setup().get();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Showing: " + activity.getClass().getName());
        StringBuilder buttons = new StringBuilder();
        listButtons(activity.getWindow().getDecorView(), buttons);
        System.out.println("Visible buttons:" + buttons);

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup; a zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first, skipping any view that is not VISIBLE together with its
     * children, and appends the resource entry name of each ImageButton that has an id.
     */
    private static void listButtons(View view, StringBuilder names) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof ImageButton && view.getId() != View.NO_ID)
            names.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                listButtons(((ViewGroup) view).getChildAt(i), names);
    }
}
