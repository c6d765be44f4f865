/*
 * Robolectric tests that build the small icon, tip, informer and empty-state widgets in a themed
 * context and check, through their public properties and their child views, what each shows, how
 * it is tinted and how it reacts to being disabled. Every test creates fresh views and drives them
 * in the same pattern: set content, read the resulting child view, then disable the widget or null
 * out a part and read again. Child lookups rely on fixed positions or ids. An icon's image is
 * child 0 and its badges are children 1 and 2, while tips, informers and state screens are
 * searched by resource id.
 */
package ru.quasano.sdk.gui.widgetV2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import ru.quasano.sdk.gui.dp
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.themedContext
import ru.quasano.sdk.gui.widget.state_screen.EmptyStateSmallView
import ru.quasano.sdk.gui.widget.state_screen.EmptyStateView
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.quasano.sdk.gui.widgetV2.image.IconImageRoundView
import ru.quasano.sdk.gui.widgetV2.image.IconImageView
import ru.quasano.sdk.gui.widgetV2.image.IconValueFadeView
import ru.quasano.sdk.gui.widgetV2.image.IconValuePrimaryView
import ru.quasano.sdk.gui.widgetV2.image.IconValueView
import ru.quasano.sdk.gui.widgetV2.image.IconVectorAlertFadeView
import ru.quasano.sdk.gui.widgetV2.image.IconVectorFadeInverseView
import ru.quasano.sdk.gui.widgetV2.image.IconVectorFadeView
import ru.quasano.sdk.gui.widgetV2.image.IconVectorPrimaryView
import ru.quasano.sdk.gui.widgetV2.image.IconVectorView
import ru.quasano.sdk.gui.widgetV2.informer.InformerAlertView
import ru.quasano.sdk.gui.widgetV2.informer.InformerView
import ru.quasano.sdk.gui.widgetV2.tip.AbstractTipView
import ru.quasano.sdk.gui.widgetV2.tip.TipImageRoundView
import ru.quasano.sdk.gui.widgetV2.tip.TipImageView
import ru.quasano.sdk.gui.widgetV2.tip.TipMarketingView
import ru.quasano.sdk.gui.widgetV2.tip.TipValueFadeView
import ru.quasano.sdk.gui.widgetV2.tip.TipValuePrimaryView
import ru.quasano.sdk.gui.widgetV2.tip.TipValueView
import ru.quasano.sdk.gui.widgetV2.tip.TipVectorAlertFadeView
import ru.quasano.sdk.gui.widgetV2.tip.TipVectorFadeInverseView
import ru.quasano.sdk.gui.widgetV2.tip.TipVectorFadeView
import ru.quasano.sdk.gui.widgetV2.tip.TipVectorPrimaryView
import ru.quasano.sdk.gui.widgetV2.tip.TipVectorView

@RunWith(RobolectricTestRunner::class)
class IconTipAndStateTest {

    /**
     * One themed context from the shared test helper is reused for every view in the class. Colour
     * lookups such as R.color.color_link therefore resolve against the same theme the widgets are
     * built with.
     */
    private val context = themedContext()

    /**
     * Reaches the inner ImageView by position, since the tests treat child 0 of an icon as its
     * image. A layout change that reordered the children would make this cast throw
     * ClassCastException.
     */
    private fun AbstractIconImageView.image(): ImageView = getChildAt(0) as ImageView

    @Test
    fun iconViewsShowTheirImageInTheirColoursWithBadgesAndState() {
        // Expected tints are read from the same context as the views, so the checks compare
        // resolved ARGB ints rather than resource ids.
        val link = context.getColor(R.color.color_link)
        val inverse = context.getColor(R.color.color_type_inverse)
        // Views are map keys here, and View keeps identity equality. The two entries mapped to
        // inverse therefore stay separate, and all five icons are checked.
        val expected = mapOf(
            IconVectorPrimaryView(context) to inverse, IconVectorFadeView(context) to context.getColor(R.color.color_type_secondary),
            IconVectorFadeInverseView(context) to inverse, IconVectorAlertFadeView(context) to context.getColor(R.color.color_type_alert),
            IconVectorView(context) to link
        )
        for ((icon, color) in expected) {
            // The image is set before the tint list is read from the inner ImageView. The !! on
            // the next line fails the test with an exception if no tint list was applied.
            icon.image = ColorDrawable(Color.BLACK)
            val tint = ImageViewCompat.getImageTintList(icon.image())!!
            // The class name is passed as the assertion message, so a failure names which of the
            // five icons has the wrong default colour.
            assertEquals(icon.javaClass.simpleName, color, tint.defaultColor)
            // Disabling the outer view must reach the inner image, and the next two checks confirm
            // this. The image's enabled flag drops, and the same tint list gives a different
            // colour for the disabled drawable state, so the tint is a state list rather than a
            // single colour.
            icon.isEnabled = false
            assertTrue(!icon.image().isEnabled)
            // The 0 passed to getColorForState is only the fallback returned when no state in the
            // list matches.
            assertTrue(tint.getColorForState(icon.image().drawableState, 0) != color)
        }
        // Only the vector primary icon is expected to carry a background behind its image; the
        // plain image icon has none.
        assertTrue(IconVectorPrimaryView(context).image().background != null)
        assertNull(IconImageView(context).image().background)

        // Plain image icons show a drawable as given, so no tint list is expected after setImage.
        for (plain in listOf(IconImageView(context), IconImageRoundView(context))) {
            plain.setImage(ColorDrawable(Color.RED))
            assertNull(ImageViewCompat.getImageTintList(plain.image()))
            assertTrue(plain.image().drawable != null)
            // The badge and notify badge occupy children 1 and 2, and both setter styles (property
            // and method) are exercised. Clearing the badge with null hides child 1 with GONE
            // instead of leaving an empty slot.
            plain.badge = ColorDrawable(Color.GREEN)
            plain.setNotifyBadge(ColorDrawable(Color.BLUE))
            assertEquals(View.VISIBLE, (plain.getChildAt(1) as ImageView).visibility)
            assertEquals(View.VISIBLE, (plain.getChildAt(2) as ImageView).visibility)
            plain.setBadge(null)
            assertEquals(View.GONE, (plain.getChildAt(1) as ImageView).visibility)
            // Measured under a 500 px AT_MOST limit, the icon still reports exactly context.dp(40)
            // wide, so its width does not grow to the room offered.
            plain.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST))
            assertEquals(context.dp(40), plain.measuredWidth)
        }
        // The round variant clips its image to the view outline.
        assertTrue(IconImageRoundView(context).image().clipToOutline)

        // Value icons show text instead of an image, each in its own colour: link, secondary or
        // inverse.
        for ((value, color) in mapOf(IconValueView(context) to link, IconValueFadeView(context) to context.getColor(R.color.color_type_secondary),
                IconValuePrimaryView(context) to inverse)) {
            value.value = "12"
            // single() throws unless exactly one direct child is a TextView, so this also pins
            // that a value icon holds one text view.
            val text = (0 until value.childCount).map { value.getChildAt(it) }.filterIsInstance<TextView>().single()
            assertEquals("12", text.text.toString())
            assertEquals(value.javaClass.simpleName, color, text.currentTextColor)
            // As with image icons, disabling a value icon must disable its text child.
            value.isEnabled = false
            assertTrue(!text.isEnabled)
        }
    }

    @Test
    fun stateScreensShowTheirPartsAndHideAMissingIcon() {
        // The attribute set supplies title, subtitle, action and an icon resource reference, as an
        // XML layout would. This path therefore exercises attribute reading in the constructor.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.ym_state_title, "Nothing here")
            .addAttribute(R.attr.ym_state_subtitle, "Try later")
            .addAttribute(R.attr.ym_state_action, "Retry")
            .addAttribute(R.attr.ym_state_icon, "@drawable/ic_ok_m")
            .build()
        val state = EmptyStateView(context, attrs)
        // The title is read through its property, while the subtitle and action are read from
        // their views by id.
        assertEquals("Nothing here", state.title.toString())
        assertEquals("Try later", state.findViewById<TextView>(R.id.subtitle).text.toString())
        val action = state.findViewById<TextView>(R.id.action)
        assertEquals("Retry", action.text.toString())
        // The icon is visible here because the attribute set named a drawable. The small screen
        // below, built without attributes, starts with its icon GONE.
        assertEquals(View.VISIBLE, state.findViewById<View>(R.id.icon).visibility)
        var clicks = 0
        // actionListener is a Kotlin function property and is expected to run once per click on
        // the action view.
        state.actionListener = { clicks++ }
        action.performClick()
        assertEquals(1, clicks)
        // Setting icon or action to null hides the matching view with GONE.
        state.icon = null
        assertEquals(View.GONE, state.findViewById<View>(R.id.icon).visibility)
        state.action = null
        assertEquals(View.GONE, action.visibility)
        // The tint is assigned before the icon and is then read from child 0 of the icon view,
        // which on this screen is a ViewGroup holding the image.
        state.iconTint = android.content.res.ColorStateList.valueOf(Color.RED)
        state.icon = ColorDrawable(Color.BLACK)
        assertEquals(Color.RED, ImageViewCompat.getImageTintList((state.findViewById<ViewGroup>(R.id.icon).getChildAt(0) as ImageView))!!.defaultColor)

        // Built without attributes, the small screen keeps its icon hidden until one is set.
        val small = EmptyStateSmallView(context)
        assertEquals(View.GONE, small.findViewById<View>(R.id.icon).visibility)
        small.title = "Empty"
        small.icon = ColorDrawable(Color.BLACK)
        assertEquals("Empty", small.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.VISIBLE, small.findViewById<View>(R.id.icon).visibility)
    }

    @Test
    fun tipsShowMessageAndLeftIconOrValueAndHideAnEmptySlot() {
        // Every image-style tip starts with its icon_container GONE and shows it once a left icon
        // is set. The message is set first, but visibility is checked only after the icon.
        val images = listOf(TipImageView(context), TipImageRoundView(context), TipVectorView(context), TipVectorPrimaryView(context),
            TipVectorFadeView(context), TipVectorFadeInverseView(context), TipVectorAlertFadeView(context), TipMarketingView(context))
        for (tip in images) {
            val slot = tip.findViewById<View>(R.id.icon_container)
            assertEquals(tip.javaClass.simpleName, View.GONE, slot.visibility)
            tip.message = "Message"
            tip.leftIcon = ColorDrawable(Color.BLACK)
            assertEquals(View.VISIBLE, slot.visibility)
            assertTrue(tip.leftIcon != null)
        }
        // Value tips reveal the same container through leftValue, a text, which must read back
        // unchanged.
        for (tip in listOf(TipValueView(context), TipValueFadeView(context), TipValuePrimaryView(context))) {
            val slot = tip.findViewById<View>(R.id.icon_container)
            assertEquals(View.GONE, slot.visibility)
            tip.leftValue = "5%"
            assertEquals(View.VISIBLE, slot.visibility)
            assertEquals("5%", tip.leftValue.toString())
        }
        // android.R.attr.maxLines is read from the tip's attributes and applied to the message
        // view, giving 2 here. A tip built without attributes keeps Int.MAX_VALUE, the unlimited
        // default checked at the end.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.maxLines, "2")
            .addAttribute(R.attr.ym_tip_message, "From attributes")
            .build()
        // Typed as AbstractTipView so the message property is read through the common base type.
        val tip: AbstractTipView = TipVectorView(context, attrs)
        val message = tip.findViewById<TextView>(R.id.message)
        assertEquals(2, message.maxLines)
        assertEquals("From attributes", tip.message.toString())
        assertEquals(Int.MAX_VALUE, TipVectorView(context).findViewById<TextView>(R.id.message).maxLines)
    }

    @Test
    fun informerShowsMessageTintedIconAndAction() {
        // Both informer styles share one layout contract, with the icon, message and action found
        // by the same ids.
        for (informer in listOf(InformerView(context), InformerAlertView(context))) {
            val icon = informer.findViewById<ImageView>(R.id.icon)
            assertEquals(View.GONE, icon.visibility)
            informer.message = "Limit reached"
            // As on the state screen, the tint is set before the icon, and only the icon's
            // visibility is asserted afterwards.
            informer.leftIconTint = android.content.res.ColorStateList.valueOf(Color.RED)
            informer.leftIcon = ColorDrawable(Color.BLACK)
            assertEquals(View.VISIBLE, icon.visibility)
            assertEquals("Limit reached", informer.findViewById<TextView>(R.id.message).text.toString())
            informer.action = "Details"
            val action = informer.findViewById<TextView>(R.id.action)
            assertEquals("Details", action.text.toString())
            var clicks = 0
            // Unlike the state screen's function property, actionClickListener takes a
            // View.OnClickListener.
            informer.actionClickListener = View.OnClickListener { clicks++ }
            action.performClick()
            assertEquals(1, clicks)
            // Clearing the action hides its view. Disabling the informer must then disable both
            // the icon and the action.
            informer.action = null
            assertEquals(View.GONE, action.visibility)
            informer.isEnabled = false
            assertTrue(!icon.isEnabled && !action.isEnabled)
        }
    }
}
