/*
 * Exercises the informer, tip and button widgets under Robolectric with native graphics: text and
 * icon properties, action clicks, progress replacing button text, setup from XML attributes and
 * the colour actually drawn in two tips' icons. Views are built from the themed context for
 * property checks. They are hosted in an activity when pixels must be read from a drawn window.
 * The private find helper walks a view tree so inner views can be reached by class without knowing
 * their ids.
 */
package ru.quasano.sdk.gui.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import ru.quasano.sdk.gui.activity
import ru.quasano.sdk.gui.dp
import ru.quasano.sdk.gui.drawWindow
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.pixelIn
import ru.quasano.sdk.gui.themedContext
import ru.quasano.sdk.gui.widget.button.FlatButtonView
import ru.quasano.sdk.gui.widget.button.PrimaryButtonView
import ru.quasano.sdk.gui.widget.informer.InformerActionView
import ru.quasano.sdk.gui.widget.informer.InformerAlertView
import ru.quasano.sdk.gui.widget.informer.InformerBonusView
import ru.quasano.sdk.gui.widget.informer.InformerDefaultView
import ru.quasano.sdk.gui.widget.informer.InformerPrimaryInverseView
import ru.quasano.sdk.gui.widget.informer.InformerPrimaryView
import ru.quasano.sdk.gui.widget.informer.TipDefaultView
import ru.quasano.sdk.gui.widget.informer.TipInverseView
import ru.quasano.sdk.gui.widget.informer.TipMarketingView
import ru.quasano.sdk.gui.widget.informer.TipOfferView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InformerAndButtonTest {

    private val context = themedContext()

    /**
     * Depth-first search of the whole subtree in child order: a child that matches and is itself a
     * ViewGroup is both collected and searched, so nested matches are returned too.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child)) found.add(type.cast(child)!!)
            if (child is ViewGroup) found.addAll(child.find(type))
        }
        return found
    }

    @Test
    fun actionInformersShowMessageAndActionAndHandTheClickAndProgressOn() {
        // All four types are typed as InformerActionView, so the same script of message, action,
        // click and progress runs against each.
        for (informer in listOf<InformerActionView>(InformerActionView(context), InformerAlertView(context), InformerBonusView(context), InformerDefaultView(context))) {
            informer.message = "Top up"
            informer.action = "Go"
            assertEquals("Top up", informer.message.toString())
            // single() also asserts that each informer holds exactly one FlatButtonView, and that
            // button carries the action text.
            val button = informer.find(FlatButtonView::class.java).single()
            assertEquals("Go", button.text.toString())
            var clicks = 0
            informer.setActionListener(object : InformerActionView.OnActionClickListener {
                override fun onActionClick() { clicks++ }
            })
            button.performClick()
            assertEquals(1, clicks)
            // Progress empties the button text; hideProgress must put back the text set earlier,
            // "Go".
            informer.showProgress()
            assertEquals("", button.text.toString())
            informer.hideProgress()
            assertEquals("Go", button.text.toString())
        }
    }

    @Test
    fun primaryInformersShowMessageAndIcons() {
        for (informer in listOf(InformerPrimaryView(context), InformerPrimaryInverseView(context))) {
            informer.message = "Message"
            informer.leftIcon = ColorDrawable(Color.BLACK)
            informer.rightIcon = ColorDrawable(Color.BLACK)
            assertEquals("Message", informer.message.toString())
            // The left icon lands in R.id.image; turning leftIconVisibility off must make that
            // view GONE, not just INVISIBLE.
            assertTrue(informer.findViewById<ImageView>(R.id.image).drawable != null)
            informer.leftIconVisibility = false
            assertEquals(View.GONE, informer.findViewById<View>(R.id.image).visibility)
        }
    }

    @Test
    fun tipsShowMessageAndLeftIconWithTheirAttributes() {
        for (tip in listOf(TipDefaultView(context), TipInverseView(context), TipMarketingView(context), TipOfferView(context))) {
            tip.message = "Tip"
            tip.leftIcon = ColorDrawable(Color.BLACK)
            assertEquals("Tip", tip.message.toString())
            assertTrue(tip.leftIconVisibility)
            // The ripple may be set as either foreground or background, so both places are
            // accepted.
            assertTrue(tip.foreground is RippleDrawable || tip.background is RippleDrawable)
            tip.leftIconVisibility = false
            assertEquals(View.GONE, tip.findViewById<View>(R.id.image).visibility)
        }
        // The same parts come from XML attributes here: message text, a false left icon flag and a
        // drawable reference resolved from resources.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.ym_informer_message, "From attributes")
            .addAttribute(R.attr.ym_informer_left_icon_visible, "false")
            .addAttribute(R.attr.ym_informer_left_icon, "@drawable/ic_ok_m")
            .build()
        val tip = TipDefaultView(context, attrs)
        assertEquals("From attributes", tip.message.toString())
        assertFalse(tip.leftIconVisibility)
        assertTrue(tip.leftIcon != null)
        // The tip's text colour must match color_type_primary, and single() also asserts there is
        // only one TextView inside the tip.
        assertEquals(context.getColor(R.color.color_type_primary), tip.find(TextView::class.java).single().currentTextColor)

        // Pixel checks need a real drawn window, so these two tips are placed in an activity with
        // a black icon each.
        val activity = activity()
        val shaped = listOf(TipDefaultView(activity), TipOfferView(activity))
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            shaped.forEach { addView(it.apply { leftIcon = ColorDrawable(Color.BLACK) }) }
        })
        val window = activity.drawWindow()
        // Pairs each tip with the colour expected inside its icon, color_link for the default tip
        // and a fixed ARGB value for the offer tip; the sample point is activity.dp(4) in from the
        // icon's left edge at half its height.
        for ((shown, shapeColor) in shaped.zip(listOf(context.getColor(R.color.color_link), 0xFF388E3C.toInt()))) {
            val icon = shown.findViewById<View>(R.id.image)
            assertEquals(shapeColor, window.pixelIn(icon, activity.dp(4), icon.height / 2))
        }
    }

    @Test
    fun buttonsShowProgressInPlaceOfTheirTextAndBringItBack() {
        // Both buttons are driven through the PrimaryButtonView API, so the progress script is
        // shared.
        for (button in listOf<PrimaryButtonView>(PrimaryButtonView(context), FlatButtonView(context))) {
            button.text = "Pay"
            // showProgress(true) empties the text and sets an icon. Calling it twice before
            // showProgress(false) must still restore "Pay" and clear the icon, so a repeated show
            // does not lose the saved text.
            button.showProgress(true)
            assertEquals("", button.text.toString())
            assertTrue(button.icon != null)
            button.showProgress(true)
            button.showProgress(false)
            assertEquals("Pay", button.text.toString())
            assertNull(button.icon)
        }
        val flat = FlatButtonView(context)
        // setSchemeColor must show up directly as the button's current text colour.
        flat.setSchemeColor(Color.RED)
        assertEquals(Color.RED, flat.currentTextColor)
    }
}
