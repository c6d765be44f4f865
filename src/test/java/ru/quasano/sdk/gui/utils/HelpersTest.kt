/*
 * Checks small helpers against a TextView under the app theme. These are property delegates that
 * push a text appearance or a text into a view, the visibility extensions, and colour parsing and
 * alpha. It also covers halving, dp conversion, the link colour state list, and reading a styled
 * drawable that was never set.
 */
package ru.quasano.sdk.gui.utils

import android.graphics.Color
import android.view.View
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.themedContext
import ru.quasano.sdk.gui.utils.color.getLinkTextColorState
import ru.quasano.sdk.gui.utils.extensions.convertDpToPx
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.half
import ru.quasano.sdk.gui.utils.extensions.setTextAndVisibility
import ru.quasano.sdk.gui.utils.extensions.showWithFadeIn
import ru.quasano.sdk.gui.utils.extensions.toColor
import ru.quasano.sdk.gui.utils.extensions.visible
import ru.quasano.sdk.gui.utils.extensions.withAlphaPercent
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.utils.properties.TextValueProperty

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    private val context = themedContext()

    /**
     * Each delegate gets a lambda that supplies the target view instead of the view itself.
     */
    private class Holder(view: TextView) {
        var appearance: Int by TextAppearanceProperty { view }
        var value: CharSequence? by TextValueProperty { view }
    }

    @Test
    fun textPropertiesApplyToTheirViewAndRememberTheLastValue() {
        val view = TextView(context)
        val holder = Holder(view)
        // Before any assignment the appearance property reads -1.
        assertEquals(-1, holder.appearance)
        holder.appearance = R.style.Text_Title1
        assertEquals(R.style.Text_Title1, holder.appearance)
        // Text_Title1 sets a text size of 20 sp, which is 20 times scaledDensity in pixels.
        assertEquals(20 * context.resources.displayMetrics.scaledDensity, view.textSize, 0.01f)

        holder.value = "shown"
        assertEquals(View.VISIBLE, view.visibility)
        // Assigning null makes the property read null and hides the view, yet the TextView keeps
        // its last text, "shown".
        holder.value = null
        assertNull(holder.value)
        assertEquals(View.GONE, view.visibility)
        assertEquals("shown", view.text.toString())
    }

    @Test
    fun viewExtensionsHideEmptyTextAndSetVisibility() {
        val view = TextView(context)
        view.setTextAndVisibility("text")
        assertEquals(View.VISIBLE, view.visibility)
        // Empty text and null both hide the view.
        view.setTextAndVisibility("")
        assertEquals(View.GONE, view.visibility)
        view.setTextAndVisibility(null)
        assertEquals(View.GONE, view.visibility)
        view.visible = true
        assertEquals(true, view.visible)
        view.visible = false
        assertEquals(View.GONE, view.visibility)
        // Right after the call the view is visible with an alpha of 0, the start of the fade.
        view.showWithFadeIn()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(0f, view.alpha)
    }

    @Test
    fun colourAndNumberHelpersFollowTheirRules() {
        // 50 percent of 255 is 127.5, which comes out as 127.
        assertEquals(127, Color.alpha(Color.RED.withAlphaPercent(50)))
        // toColor parses a colour string and returns the given fallback when the string cannot be
        // parsed.
        assertEquals(Color.RED, "#FF0000".toColor(Color.BLUE))
        assertEquals(Color.BLUE, "not a colour".toColor(Color.BLUE))
        // Int half truncates, so 7 gives 3, while Float half keeps 3.5.
        assertEquals(3, 7.half())
        assertEquals(3.5f, 7f.half())
        // 1 dp at density 1.5 is 1.5 px and comes out as 2, so the conversion rounds instead of
        // truncating.
        assertEquals(2, android.util.DisplayMetrics().apply { density = 1.5f }.convertDpToPx(1))

        val link = context.getColor(R.color.color_link)
        val state = context.getLinkTextColorState()
        assertEquals(link, state.defaultColor)
        // The disabled state is written as the negated state_enabled attribute. Its colour has
        // alpha 0x80, which is half opacity.
        assertEquals(0x80, Color.alpha(state.getColorForState(intArrayOf(-android.R.attr.state_enabled), 0)))

        // An empty attribute set leaves ym_iconShape unset, so getStyleableDrawable returns null.
        // The TypedArray is recycled once it has been read.
        val attrs = Robolectric.buildAttributeSet().build()
        val missing = context.obtainStyledAttributes(attrs, R.styleable.ym_Avatar)
        assertNull(missing.getStyleableDrawable(context, R.styleable.ym_Avatar_ym_iconShape))
        missing.recycle()
    }
}
