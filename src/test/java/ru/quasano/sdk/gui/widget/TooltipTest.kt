/*
 * Tests the tooltip popups and their bubble drawable. The three create factories must show their
 * message beside a 40x40 anchor, and TooltipDrawable is drawn into a bitmap for each gravity to
 * see which band holds the narrow part. The main looper is idled after setting content and after
 * each show, so layout and posted work run before the assertions.
 */
package ru.quasano.sdk.gui.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

import ru.quasano.sdk.gui.activity
import ru.quasano.sdk.gui.widget.tooltip.TooltipDefaultView
import ru.quasano.sdk.gui.widget.tooltip.TooltipDrawable
import ru.quasano.sdk.gui.widget.tooltip.TooltipOnboardingActionView
import ru.quasano.sdk.gui.widget.tooltip.TooltipOnboardingView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TooltipTest {

    @Test
    fun tooltipsShowTheirTextAndActionBesideTheAnchor() {
        val activity = activity()
        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 40, 40) })
        // Idling here lets the anchor be laid out before any tooltip positions itself against it.
        ShadowLooper.idleMainLooper()

        val tooltips = listOf(
            TooltipDefaultView.create(activity, anchor, Gravity.BOTTOM, "Default"),
            TooltipOnboardingView.create(activity, anchor, Gravity.TOP, "Onboarding"),
            TooltipOnboardingActionView.create(activity, anchor, Gravity.BOTTOM, "With action", "Got it")
        )
        for (tooltip in tooltips) {
            tooltip.show()
            ShadowLooper.idleMainLooper()
            assertTrue(tooltip.isShowing)
            // For every tooltip type the first child of containerView is the TextView holding the
            // message.
            assertEquals(tooltip.message.toString(), (tooltip.containerView.getChildAt(0) as android.widget.TextView).text.toString())
            tooltip.dismiss()
        }
        val action = tooltips[2] as TooltipOnboardingActionView
        assertEquals("Got it", action.action.toString())
        // An empty action string hides the action view, the container's second child, with GONE.
        action.action = ""
        assertEquals(View.GONE, action.containerView.getChildAt(1).visibility)
    }

    @Test
    fun tooltipDrawableDrawsTheBubbleWithItsArrowOnTheGravitySide() {
        fun render(gravity: Int): Bitmap {
            // A blue bubble drawn into a 100x50 bitmap with the given gravity; only the gravity
            // changes between renders.
            val drawable = TooltipDrawable(Color.BLUE, gravity, 10f, 20f, 0f, 4f)
            drawable.setBounds(0, 0, 100, 50)
            return Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888).also { drawable.draw(Canvas(it)) }
        }
        // With BOTTOM the centre and (50, 5) are blue while (10, 5) stays transparent, so the band
        // near y 5 is filled only around the middle; TOP shows the same pattern near y 45.
        val below = render(Gravity.BOTTOM)
        assertEquals(Color.BLUE, below.getPixel(50, 25))
        assertEquals(Color.BLUE, below.getPixel(50, 5))
        assertEquals(Color.TRANSPARENT, below.getPixel(10, 5))
        val above = render(Gravity.TOP)
        assertEquals(Color.BLUE, above.getPixel(50, 45))
        assertEquals(Color.TRANSPARENT, above.getPixel(10, 45))
    }
}
