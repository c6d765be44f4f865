/*
 * Runs under Robolectric's native graphics mode so that drawing produces real pixels. The activity
 * comes from activity(), and drawWindow renders its whole window into a bitmap. The bitmap is then
 * written to disk as a PNG and its absolute path is printed.
 */
package ru.quasano.sdk.gui

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.LinearLayout

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import java.io.File

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widget.avatar.AvatarView
import ru.quasano.sdk.gui.widget.chip.ChipView
import ru.quasano.sdk.gui.widget.headline.HeadlinePrimaryActionView
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widget.text.TextCaption1View
import ru.quasano.sdk.gui.widget.text.TextTitle1View

/**
 * The library's example: an activity under the app theme showing a headline, text views, a chip and
 * an avatar, written to target/screenshots/gui-example.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuiExample {

    @Test
    fun show() {
        val activity = activity()
        // The theme is set on the already created activity before any widget below is constructed,
        // so the widgets resolve the app theme's attributes.
        activity.setTheme(R.style.AppTheme)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // Children stack top to bottom. Those added without params get the vertical layout's
            // defaults: full width and wrapped height.
            addView(HeadlinePrimaryActionView(activity).apply {
                title = "Headline"
                action = "Action"
            })
            addView(TextTitle1View(activity).apply { text = "Title 1 text" })
            addView(TextBodyView(activity).apply { text = "Body text of the library" })
            addView(TextCaption1View(activity).apply { text = "Caption text" })
            // Explicit WRAP_CONTENT in both directions makes the chip size to its text instead of
            // spanning the width.
            addView(ChipView(activity).apply { text = "Chip" }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // getDrawable returns null for a missing resource, and !! turns that into an exception
            // here.
            addView(AvatarView(activity).apply { setDrawable(activity.getDrawable(R.drawable.ic_ok_m)!!) })
        }
        activity.setContentView(content)
        // drawWindow measures and lays out the decor view at its current size, so setContentView
        // must come first or the content would not be drawn.
        val bitmap = activity.drawWindow()
        val file = File("target/screenshots/gui-example.png")
        // mkdirs creates target/screenshots if it is absent. The path is relative to the process's
        // working directory.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}
