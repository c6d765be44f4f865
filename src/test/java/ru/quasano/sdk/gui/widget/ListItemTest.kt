/*
 * Covers the list item family: setting each part from code, hiding parts, measured sizes and
 * positions, reading attributes, shaping the icon, alpha when disabled, loading placeholders,
 * switches and the horizontal item. Most checks run on detached views measured by hand through
 * measureAt. Pixel and switch checks host views in an activity so they are drawn in a window.
 * Several asserts show that setting a part to null removes its child view, because findViewById
 * then returns null rather than a hidden view.
 */
package ru.quasano.sdk.gui.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import ru.quasano.sdk.gui.drawable.ShapedDrawable
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.pixelIn
import ru.quasano.sdk.gui.themedContext
import ru.quasano.sdk.gui.widget.button.TagButtonView
import ru.quasano.sdk.gui.widget.list.ListItemActionPrimaryView
import ru.quasano.sdk.gui.widget.list.ListItemActionView
import ru.quasano.sdk.gui.widget.list.ListItemDataLinkView
import ru.quasano.sdk.gui.widget.list.ListItemDataValueView
import ru.quasano.sdk.gui.widget.list.ListItemDefaultView
import ru.quasano.sdk.gui.widget.list.ListItemHorizontalMView
import ru.quasano.sdk.gui.widget.list.ListItemLargeLoadingView
import ru.quasano.sdk.gui.widget.list.ListItemLargeObjectIconView
import ru.quasano.sdk.gui.widget.list.ListItemLargeObjectImageView
import ru.quasano.sdk.gui.widget.list.ListItemLargeView
import ru.quasano.sdk.gui.widget.list.ListItemLoadingStub
import ru.quasano.sdk.gui.widget.list.ListItemLoadingView
import ru.quasano.sdk.gui.widget.list.ListItemObjectIconView
import ru.quasano.sdk.gui.widget.list.ListItemObjectImageView
import ru.quasano.sdk.gui.widget.list.ListItemSwitchView
import ru.quasano.sdk.gui.widget.list.ListItemView
import ru.quasano.sdk.gui.widgetV2.list.ItemSwitchView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListItemTest {

    private val context = themedContext()

    /**
     * Fixes the width at exactly the given pixels and leaves the height unbounded, then lays out
     * at the measured size so child positions such as title.left can be compared between passes.
     */
    private fun ListItemView.measureAt(width: Int) {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    @Test
    fun listItemsShowTheirPartsFromCodeAndHiddenPartsTakeNoSpace() {
        // All eleven variants are checked as ListItemView, so the loop asserts the shared API on
        // each.
        val kinds = listOf(
            ListItemView(context), ListItemDefaultView(context), ListItemActionView(context), ListItemActionPrimaryView(context),
            ListItemDataLinkView(context), ListItemDataValueView(context), ListItemObjectIconView(context), ListItemObjectImageView(context),
            ListItemLargeView(context), ListItemLargeObjectIconView(context), ListItemLargeObjectImageView(context)
        )
        for (item in kinds) {
            item.title = "Title"
            item.subtitle = "Subtitle"
            item.value = "100"
            item.subvalue = "sub"
            item.leftIcon = ColorDrawable(Color.RED)
            item.badge = ColorDrawable(Color.GREEN)
            item.rightIcon = ColorDrawable(Color.BLUE)
            item.measureAt(600)
            // The simple class name serves as the assertion message, so a failure names the
            // variant that broke.
            val name = item.javaClass.simpleName
            assertEquals(name, "Title", item.findViewById<TextView>(R.id.title).text.toString())
            assertEquals(name, "Subtitle", item.findViewById<TextView>(R.id.subtitle).text.toString())
            assertEquals(name, "100", item.findViewById<TextView>(R.id.value).text.toString())
            assertEquals(name, "sub", item.findViewById<TextView>(R.id.sub_value).text.toString())
            assertTrue(name, item.findViewById<ImageView>(R.id.badge).drawable != null)
            assertTrue(name, item.findViewById<ImageView>(R.id.right_icon).drawable != null)
            // Height and title position are recorded with every part present, for comparison after
            // parts are removed.
            val withSubtitle = item.measuredHeight
            val titleLeft = item.findViewById<View>(R.id.title).left

            // Clearing the subtitle and the left icon must take their views out of the tree, which
            // the two assertNull calls check.
            item.subtitle = null
            item.subvalue = null
            item.leftIcon = null
            assertNull(name, item.findViewById<View>(R.id.subtitle))
            assertNull(name, item.findViewById<View>(R.id.left_icon))
            item.measureAt(600)
            // Removing parts must not make the row taller, and without the left icon the title
            // must start further left.
            assertTrue(name, item.measuredHeight <= withSubtitle)
            // The plain large item has no style, so no icon size to give back.
            assertTrue(name, item.findViewById<View>(R.id.title).left < titleLeft || item.javaClass == ListItemLargeView::class.java)
        }

        // A large item with only a title must measure exactly to item_min_height_very_large at
        // width 600.
        val large = ListItemLargeView(context).apply { title = "Title" }
        large.measureAt(600)
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.item_min_height_very_large), large.measuredHeight)

        // Both specs are UNSPECIFIED, so the item sizes itself to its content; the subtitle must
        // then be laid out at exactly the width it measured.
        val rows = ListItemDefaultView(context).apply { title = "T"; value = "1"; subtitle = "A long subtitle"; subvalue = "and a long subvalue" }
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        rows.measure(unspecified, unspecified)
        rows.layout(0, 0, rows.measuredWidth, rows.measuredHeight)
        val subtitle = rows.findViewById<View>(R.id.subtitle)
        assertEquals(subtitle.measuredWidth, subtitle.width)

        // A value long enough to fill the row: the title must still get a positive width equal to
        // its measured width, and the value must start at or after the title's right edge, so the
        // two do not overlap.
        val crowded = ListItemDefaultView(context).apply {
            title = "Title"
            value = "a value long enough to take the whole row of the item, and then some more of it"
            leftIcon = ColorDrawable(Color.RED)
        }
        crowded.measureAt(600)
        val title = crowded.findViewById<View>(R.id.title)
        assertTrue(title.width > 0)
        assertEquals(title.measuredWidth, title.width)
        assertTrue(crowded.findViewById<View>(R.id.value).left >= title.right)
    }

    @Test
    fun listItemReadsItsPartsFromAttributesAndShapesTheIcon() {
        // Attribute set covering the title, value, tag button text, left icon and both icon shape
        // masks.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.ym_title, "From attributes")
            .addAttribute(R.attr.ym_value, "42")
            .addAttribute(R.attr.ym_buttonText, "Tag")
            .addAttribute(R.attr.ym_leftIcon, "@drawable/ic_ok_m")
            .addAttribute(R.attr.ym_iconShape, "@drawable/ic_round_mask")
            .addAttribute(R.attr.ym_iconShapeWithBadge, "@drawable/list_item_icon_shape")
            .build()
        val item = ListItemDefaultView(context, attrs)
        assertEquals("From attributes", item.title.toString())
        assertEquals("42", item.findViewById<TextView>(R.id.value).text.toString())
        val button = item.findViewById<Button>(R.id.button)
        assertTrue(button is TagButtonView)
        assertEquals("Tag", button.text.toString())
        // With the shape attributes present, the left icon's drawable is wrapped in a
        // ShapedDrawable.
        assertTrue(item.findViewById<ImageView>(R.id.left_icon).drawable is ShapedDrawable)

        val activity = activity()
        // The object image item is drawn in a window: its red icon must show red at the centre but
        // not at (1, 1), so the icon is masked by a shape rather than drawn as a full square.
        val image = ListItemObjectImageView(activity).apply { leftIcon = ColorDrawable(Color.RED) }
        activity.setContentView(image)
        val window = activity.drawWindow()
        val icon = image.findViewById<View>(R.id.left_icon)
        assertEquals(Color.RED, window.pixelIn(icon, icon.width / 2, icon.height / 2))
        assertNotEquals(Color.RED, window.pixelIn(icon, 1, 1))

        // Setting the button to null removes it from the tree; disabling the item and refreshing
        // its drawable state must bring alpha to 0.3.
        item.button = null
        assertNull(item.findViewById<View>(R.id.button))
        item.isEnabled = false
        item.refreshDrawableState()
        assertEquals(0.3f, item.alpha, 0.001f)
    }

    @Test
    fun placeholdersSwitchAndHorizontalItemShowTheirParts() {
        // Each placeholder is a LinearLayout of exactly two ImageViews, and both must have
        // drawables.
        for (loading in listOf<LinearLayout>(ListItemLoadingView(context), ListItemLargeLoadingView(context), ListItemLoadingStub(context))) {
            assertEquals(2, loading.childCount)
            assertTrue((loading.getChildAt(0) as ImageView).drawable != null)
            assertTrue((loading.getChildAt(1) as ImageView).drawable != null)
        }
        // The regular and large loading views differ in their first child's layout width, compared
        // with context.dp(40) and context.dp(48).
        assertEquals(context.dp(40), (ListItemLoadingView(context).getChildAt(0).layoutParams.width))
        assertEquals(context.dp(48), (ListItemLargeLoadingView(context).getChildAt(0).layoutParams.width))

        val activity = activity()
        // The switches are drawn in an activity before the thumb drawable is checked; one click
        // must leave each switch checked.
        val switches = listOf<SwitchCompat>(ListItemSwitchView(activity), ItemSwitchView(activity))
        activity.setContentView(LinearLayout(activity).apply { switches.forEach { addView(it) } })
        activity.drawWindow()
        for (switch in switches) {
            assertTrue(switch.thumbDrawable != null)
            switch.performClick()
            assertTrue(switch.isChecked)
        }

        val horizontal = ListItemHorizontalMView(context)
        horizontal.title = "Pay"
        horizontal.icon = ColorDrawable(Color.RED)
        // The horizontal item is read by child index: a FrameLayout at 0 holding the image and
        // then the badge, and the title TextView at 1.
        val frame = horizontal.getChildAt(0) as android.widget.FrameLayout
        val image = frame.getChildAt(0) as ImageView
        val badge = frame.getChildAt(1) as ImageView
        assertEquals("Pay", (horizontal.getChildAt(1) as TextView).text.toString())
        assertTrue(image.drawable != null)
        horizontal.badge = ColorDrawable(Color.GREEN)
        assertTrue(badge.drawable != null)
        // Clearing the badge clears its drawable, while the image keeps a non-null background.
        horizontal.badge = null
        assertNull(badge.drawable)
        assertTrue(image.background != null)
        // When built from attributes with a badge and a badge shape, the image again gets a
        // background.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.ym_badge, "@drawable/ic_ok_m")
            .addAttribute(R.attr.ym_iconShapeWithBadge, "@drawable/list_item_icon_shape")
            .build()
        val styled = ListItemHorizontalMView(context, attrs).getChildAt(0) as android.widget.FrameLayout
        assertTrue(styled.getChildAt(0).background != null)
    }
}
