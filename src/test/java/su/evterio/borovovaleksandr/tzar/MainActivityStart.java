/*
 * The start test drives MainActivity through setup and visible, then passes the window's decor
 * view to print, which walks the tree depth-first, and to screenshot, which renders it into a
 * bitmap.
 */
package su.evterio.borovovaleksandr.tzar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import su.evterio.borovovaleksandr.tzar.activity.MainActivity;

/**
 * Starts the program in its host, Robolectric: launches MainActivity, prints the window's view tree
 * and writes a screenshot to target/screenshots/main-activity.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStart {

    @Test
    public void start() throws Exception {
        // The decor view must already be measured here, because createBitmap in screenshot throws
        // when the width or height is zero.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View decor = activity.getWindow().getDecorView();
        print(decor, "");
        screenshot(decor, new File("target/screenshots/main-activity.png"));
    }

    static void print(View view, String indent) {
        // Only TextView and its subclasses, such as Button, get their text appended in quotes,
        // giving a line like TextView 200x48 "Hello"; other views show just class name and size.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each nesting level adds two spaces to the indent, so depth in the tree reads as
            // indentation.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    static void screenshot(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target/screenshots if absent; the return value is not checked, so if creation
        // fails the FileOutputStream below throws instead.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
