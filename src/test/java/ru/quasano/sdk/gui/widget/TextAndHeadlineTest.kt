/*
 * Verifies the text styles and headline widgets: each text view's size, the caption's
 * shrink-to-content measuring, headline heights and line limits, and how action and icon headlines
 * show, hide and forward clicks. Expected sizes are written in sp and multiplied by the display's
 * scaledDensity, read once into sp, so the checks hold at any test density. All views come from
 * the themed context and are checked without a window.
 */
package ru.quasano.sdk.gui.widget

import android.graphics.Color
import android.view.View
import android.view.View.MeasureSpec

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import ru.quasano.sdk.gui.dp
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.themedContext
import ru.quasano.sdk.gui.widget.headline.HeadlinePrimaryActionInverseView
import ru.quasano.sdk.gui.widget.headline.HeadlinePrimaryActionView
import ru.quasano.sdk.gui.widget.headline.HeadlinePrimaryIconView
import ru.quasano.sdk.gui.widget.headline.HeadlinePrimaryLargeView
import ru.quasano.sdk.gui.widget.headline.HeadlinePrimarySmallView
import ru.quasano.sdk.gui.widget.headline.HeadlineSecondaryActionView
import ru.quasano.sdk.gui.widget.headline.HeadlineSecondaryIconView
import ru.quasano.sdk.gui.widget.headline.HeadlineSecondaryView
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widget.text.TextCaption1View
import ru.quasano.sdk.gui.widget.text.TextCaption2View
import ru.quasano.sdk.gui.widget.text.TextDisplay1View
import ru.quasano.sdk.gui.widget.text.TextDisplay2View
import ru.quasano.sdk.gui.widget.text.TextHeadline1View
import ru.quasano.sdk.gui.widget.text.TextTitle1View
import ru.quasano.sdk.gui.widget.text.TextTitle2View
import ru.quasano.sdk.gui.widget.text.TextTitle3View

@RunWith(RobolectricTestRunner::class)
class TextAndHeadlineTest {

    private val context = themedContext()
    /**
     * scaledDensity turns sp into px: a 16 sp style at a scaledDensity of 2.0 gives a textSize of
     * 32 px.
     */
    private val sp = context.resources.displayMetrics.scaledDensity

    @Test
    fun textViewsTakeTheAppearanceOfTheirStyleAttribute() {
        // Expected size of each view in sp, from 34 for the first display style down to 12 for the
        // second caption.
        val sizes = mapOf(
            TextDisplay1View(context) to 34, TextDisplay2View(context) to 28, TextHeadline1View(context) to 24,
            TextTitle1View(context) to 20, TextTitle2View(context) to 18, TextTitle3View(context) to 16,
            TextBodyView(context) to 16, TextCaption1View(context) to 14, TextCaption2View(context) to 12
        )
        // The 0.01 tolerance absorbs float rounding in the px conversion.
        sizes.forEach { (view, size) -> assertEquals(view.javaClass.simpleName, size * sp, view.textSize, 0.01f) }
    }

    @Test
    fun caption1ShrinksToItsWidestLineOnlyWhenBoundedAtMost() {
        // Under AT_MOST 500 the caption must be exactly as wide as its single line, rounded up,
        // plus compound padding; under EXACTLY it must take the full 500.
        val caption = TextCaption1View(context).apply { text = "ab" }
        caption.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // For example, a line width of 13.2 px with 8 px of compound padding per side gives ceil
        // 14 + 16 = 30.
        val expected = Math.ceil(caption.layout.getLineWidth(0).toDouble()).toInt() + caption.compoundPaddingLeft + caption.compoundPaddingRight
        assertEquals(expected, caption.measuredWidth)
        caption.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(500, caption.measuredWidth)
    }

    @Test
    fun headlinesShowTheirTitleInTheirStyle() {
        val primary = HeadlinePrimaryLargeView(context).apply { text = "Large" }
        // Minimum heights are compared with context.dp(64) for the large headline and
        // context.dp(40) for the small one; the large headline's text is 20 sp.
        assertEquals(context.dp(64), primary.minHeight)
        assertEquals(20 * sp, primary.textSize, 0.01f)
        assertEquals(context.dp(40), HeadlinePrimarySmallView(context).minHeight)
        // The secondary headline has no line limit, so maxLines reads Int.MAX_VALUE; its text is
        // 14 sp.
        assertEquals(Int.MAX_VALUE, HeadlineSecondaryView(context).maxLines)
        assertEquals(14 * sp, HeadlineSecondaryView(context).textSize, 0.01f)
    }

    @Test
    fun actionHeadlinesShowTheActionAndHandItsClickOn() {
        // All three types share one script and accept the listener interface declared in
        // HeadlinePrimaryActionView.
        for (headline in listOf(HeadlinePrimaryActionView(context), HeadlineSecondaryActionView(context), HeadlinePrimaryActionInverseView(context))) {
            val title = headline.findViewById<android.widget.TextView>(R.id.title)
            // The action view starts GONE, becomes VISIBLE once action text is set, and goes GONE
            // again when the action is set to null.
            assertEquals(View.GONE, headline.actionView.visibility)
            headline.title = "Cards"
            headline.action = "All"
            assertEquals("Cards", title.text.toString())
            assertEquals(View.VISIBLE, headline.actionView.visibility)
            assertEquals("All", headline.actionView.text.toString())

            var clicks = 0
            headline.setActionListener(object : HeadlinePrimaryActionView.OnActionClickListener {
                override fun onActionClick() { clicks++ }
            })
            // performClick returns true when an OnClickListener ran, so this also shows the
            // listener was attached to the action view itself.
            assertTrue(headline.actionView.performClick())
            assertEquals(1, clicks)
            headline.action = null
            assertEquals(View.GONE, headline.actionView.visibility)
        }
        val inverse = HeadlinePrimaryActionInverseView(context)
        // The inverse variant draws its title in white.
        assertEquals(Color.WHITE, inverse.findViewById<android.widget.TextView>(R.id.title).currentTextColor)
    }

    @Test
    fun iconHeadlinesShowTheIconOnlyWhenSetAndHandItsClickOn() {
        // Icon headlines start with the icon GONE; setting a drawable shows it, a click on it must
        // reach the icon listener exactly once, and a null icon hides it again.
        for (headline in listOf(HeadlinePrimaryIconView(context), HeadlineSecondaryIconView(context))) {
            val icon = headline.findViewById<View>(R.id.icon)
            assertEquals(View.GONE, icon.visibility)
            headline.icon = context.getDrawable(R.drawable.ic_ok_m)
            headline.title = "Title"
            assertEquals(View.VISIBLE, icon.visibility)
            var clicks = 0
            headline.setIconListener(object : HeadlinePrimaryIconView.OnIconClickListener {
                override fun onIconClick() { clicks++ }
            })
            icon.performClick()
            assertEquals(1, clicks)
            headline.icon = null
            assertEquals(View.GONE, icon.visibility)
        }
    }
}
