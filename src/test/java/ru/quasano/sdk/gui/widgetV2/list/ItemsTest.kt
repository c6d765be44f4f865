/*
 * Robolectric tests that build the list-item widget families (link, action, bonus, detail, icon,
 * tag, their large and progress variants, and the control, copy, text and shimmer items) and check
 * what each shows through ids and marker interfaces. A shared helper, checkItem, drives the parts
 * most families have in common. It picks its checks from which of HasTitle, HasSubTitle, HasValue,
 * HasLeftImage and HasLeftValue an item implements, and from whether the item contains a
 * left_image_container. Each test then adds the checks specific to its family, such as link
 * visibility, the action arrow, right icons, tag text or progress. The last test draws a shimmer
 * row into a bitmap after stepping the main looper, which depends on the native graphics mode set
 * on the class.
 */
package ru.quasano.sdk.gui.widgetV2.list

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

import ru.quasano.sdk.gui.activity
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.themedContext
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasLeftImage
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasLeftValue
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasSubTitle
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasTitle
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasValue
import ru.quasano.sdk.gui.widgetV2.list.item_action.ItemActionView
import ru.quasano.sdk.gui.widgetV2.list.item_action.ItemImageActionView
import ru.quasano.sdk.gui.widgetV2.list.item_action.ItemImageRoundActionView
import ru.quasano.sdk.gui.widgetV2.list.item_action.ItemValueActionView
import ru.quasano.sdk.gui.widgetV2.list.item_action.ItemValueFadeActionView
import ru.quasano.sdk.gui.widgetV2.list.item_action.ItemValuePrimaryActionView
import ru.quasano.sdk.gui.widgetV2.list.item_action.ItemVectorActionView
import ru.quasano.sdk.gui.widgetV2.list.item_action.ItemVectorFadeActionView
import ru.quasano.sdk.gui.widgetV2.list.item_action.ItemVectorPrimaryActionView
import ru.quasano.sdk.gui.widgetV2.list.item_action_large.ItemActionLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus.ItemBonusView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus.ItemImageBonusView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus.ItemImageRoundBonusView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus.ItemValueBonusView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus.ItemValueFadeBonusView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus.ItemValuePrimaryBonusView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus.ItemVectorBonusView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus.ItemVectorFadeBonusView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus.ItemVectorPrimaryBonusView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus_large.ItemBonusLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus_large.ItemImageBonusLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus_large.ItemImageRoundBonusLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus_large.ItemValueBonusLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus_large.ItemValueFadeBonusLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus_large.ItemValuePrimaryBonusLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus_large.ItemVectorBonusLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus_large.ItemVectorFadeBonusLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_bonus_large.ItemVectorPrimaryBonusLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_detail.ItemDetailView
import ru.quasano.sdk.gui.widgetV2.list.item_detail.ItemImageDetailView
import ru.quasano.sdk.gui.widgetV2.list.item_detail.ItemImageRoundDetailView
import ru.quasano.sdk.gui.widgetV2.list.item_detail.ItemValueDetailView
import ru.quasano.sdk.gui.widgetV2.list.item_detail.ItemValueFadeDetailView
import ru.quasano.sdk.gui.widgetV2.list.item_detail.ItemValuePrimaryDetailView
import ru.quasano.sdk.gui.widgetV2.list.item_detail.ItemVectorDetailView
import ru.quasano.sdk.gui.widgetV2.list.item_detail.ItemVectorFadeDetailView
import ru.quasano.sdk.gui.widgetV2.list.item_detail.ItemVectorPrimaryDetailView
import ru.quasano.sdk.gui.widgetV2.list.item_detail_large.ItemDetailLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_detail_large.ItemDetailProgressView
import ru.quasano.sdk.gui.widgetV2.list.item_detail_large.ItemImageDetailLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_detail_large.ItemImageRoundDetailLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_detail_large.ItemValueDetailLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_detail_large.ItemValueFadeDetailLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_detail_large.ItemValuePrimaryDetailLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_detail_large.ItemVectorDetailLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_detail_large.ItemVectorFadeDetailLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_detail_large.ItemVectorPrimaryDetailLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_icon.ItemIconView
import ru.quasano.sdk.gui.widgetV2.list.item_icon.ItemImageIconView
import ru.quasano.sdk.gui.widgetV2.list.item_icon.ItemImageRoundIconView
import ru.quasano.sdk.gui.widgetV2.list.item_icon.ItemValueFadeIconView
import ru.quasano.sdk.gui.widgetV2.list.item_icon.ItemValueIconView
import ru.quasano.sdk.gui.widgetV2.list.item_icon_large.ItemIconLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_icon_large.ItemImageIconLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_icon_large.ItemImageRoundIconLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_icon_large.ItemValueFadeIconLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_icon_large.ItemValuePrimaryIconLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_icon_large.ItemVectorFadeIconLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_icon_large.ItemVectorIconLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_icon_large.ItemVectorPrimaryIconLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_link.ItemImageLinkView
import ru.quasano.sdk.gui.widgetV2.list.item_link.ItemImageRoundLinkView
import ru.quasano.sdk.gui.widgetV2.list.item_link.ItemLinkView
import ru.quasano.sdk.gui.widgetV2.list.item_link.ItemValueFadeLinkView
import ru.quasano.sdk.gui.widgetV2.list.item_link.ItemValueLinkView
import ru.quasano.sdk.gui.widgetV2.list.item_link.ItemValuePrimaryLinkView
import ru.quasano.sdk.gui.widgetV2.list.item_link.ItemVectorFadeLinkView
import ru.quasano.sdk.gui.widgetV2.list.item_link.ItemVectorLinkView
import ru.quasano.sdk.gui.widgetV2.list.item_link.ItemVectorPrimaryLinkView
import ru.quasano.sdk.gui.widgetV2.list.item_link_large.ItemImageLinkLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_link_large.ItemImageRoundLinkLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_link_large.ItemLinkLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_link_large.ItemValueFadeLinkLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_link_large.ItemValueLinkLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_link_large.ItemValuePrimaryLinkLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_link_large.ItemVectorFadeLinkLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_link_large.ItemVectorLinkLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_link_large.ItemVectorPrimaryLinkLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_tag.ItemImageRoundTagView
import ru.quasano.sdk.gui.widgetV2.list.item_tag.ItemImageTagView
import ru.quasano.sdk.gui.widgetV2.list.item_tag.ItemTagView
import ru.quasano.sdk.gui.widgetV2.list.item_tag.ItemValueFadeTagView
import ru.quasano.sdk.gui.widgetV2.list.item_tag.ItemValuePrimaryTagView
import ru.quasano.sdk.gui.widgetV2.list.item_tag.ItemValueTagView
import ru.quasano.sdk.gui.widgetV2.list.item_tag.ItemVectorFadeTagView
import ru.quasano.sdk.gui.widgetV2.list.item_tag.ItemVectorPrimaryTagView
import ru.quasano.sdk.gui.widgetV2.list.item_tag.ItemVectorTagView
import ru.quasano.sdk.gui.widgetV2.list.item_tag_large.ItemImageRoundTagLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_tag_large.ItemImageTagLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_tag_large.ItemTagProgressView
import ru.quasano.sdk.gui.widgetV2.list.item_tag_large.ItemValueFadeTagLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_tag_large.ItemValuePrimaryTagLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_tag_large.ItemValueTagLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_tag_large.ItemVectorFadeTagLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_tag_large.ItemVectorPrimaryTagLargeView
import ru.quasano.sdk.gui.widgetV2.list.item_tag_large.ItemVectorTagLargeView

/**
 * NATIVE graphics makes Robolectric render real pixels on a Canvas. The shimmer check relies on
 * this when it reads an alpha value back from a bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ItemsTest {

    /**
     * A shared themed context is used for all items except the shimmer row, which is built from an
     * activity so it can be attached to a window.
     */
    private val context = themedContext()

    /** Checks the parts every item of a family shares: title, subtitle and value, left slot, badges, enabled state. */
    private fun checkItem(item: ViewGroup) {
        // The class name is the assertion message, so a failure names the item among the dozens
        // passed through here. The cast to HasTitle that follows throws ClassCastException for any
        // item that lacks it, so every item given to this helper must have a title.
        val name = item.javaClass.simpleName
        (item as HasTitle).title = "Title"
        assertEquals(name, "Title", item.findViewById<TextView>(R.id.title).text.toString())
        // Subtitle and value are optional and are checked only on items implementing HasSubTitle
        // or HasValue. A null subtitle must hide its view with GONE rather than leave it empty.
        if (item is HasSubTitle) {
            item.subTitle = "Subtitle"
            assertEquals(name, View.VISIBLE, item.findViewById<View>(R.id.sub_title).visibility)
            item.subTitle = null
            assertEquals(name, View.GONE, item.findViewById<View>(R.id.sub_title).visibility)
        }
        if (item is HasValue) {
            item.value = "100"
            assertEquals(name, "100", item.findViewById<TextView>(R.id.value).text.toString())
        }
        // findViewById returns null when the item has no left slot. Such items stop here after the
        // text checks and never reach the badge or enabled-state checks.
        val container = item.findViewById<FrameLayout>(R.id.left_image_container) ?: return
        // HasLeftImage is matched first, so an item implementing both interfaces is checked only
        // as an image item, and one with a container but neither interface returns without further
        // checks. In both branches a null left part must collapse the container before content and
        // a badge are set.
        when (item) {
            is HasLeftImage -> {
                item.leftImage = null
                assertEquals(name, View.GONE, container.visibility)
                item.leftImage = ColorDrawable(Color.RED)
                item.badge = ColorDrawable(Color.GREEN)
            }
            is HasLeftValue -> {
                item.leftValue = null
                assertEquals(name, View.GONE, container.visibility)
                item.leftValue = "7"
                item.badge = ColorDrawable(Color.GREEN)
            }
            else -> return
        }
        // The container reappears once content is set. Its child 0 is the icon view, and that
        // icon's child 1 is the badge, the same order the icon tests rely on.
        assertEquals(name, View.VISIBLE, container.visibility)
        val icon = container.getChildAt(0) as AbstractIconImageView
        assertEquals(name, View.VISIBLE, icon.getChildAt(1).visibility)
        // Disabling the row must disable the left icon and fade the title to alpha 0.3, within
        // 0.001. The item is then enabled again so callers continue their own checks on an enabled
        // row.
        item.isEnabled = false
        assertFalse(name, icon.isEnabled)
        assertEquals(name, 0.3f, item.findViewById<View>(R.id.title).alpha, 0.001f)
        item.isEnabled = true
        assertTrue(name, icon.isEnabled)
    }

    @Test
    fun linkItemsShowTitleLinkAndLeftSlotAndHideANullText() {
        // Nine link variants go through the shared checks. Each must then show its link view for a
        // text and hide it with GONE for null.
        val items = listOf<ItemLinkView>(ItemImageLinkView(context),
            ItemImageRoundLinkView(context),
            ItemLinkView(context),
            ItemValueFadeLinkView(context),
            ItemValueLinkView(context),
            ItemValuePrimaryLinkView(context),
            ItemVectorFadeLinkView(context),
            ItemVectorLinkView(context),
            ItemVectorPrimaryLinkView(context))
        for (item in items) {
            checkItem(item)
            item.link = "Open"
            assertEquals(View.VISIBLE, item.findViewById<View>(R.id.link).visibility)
            item.link = null
            assertEquals(View.GONE, item.findViewById<View>(R.id.link).visibility)
        }
        // The row is given an EXACTLY width of 900 px and an unspecified height. Even with a long
        // link text, the link view must measure 300 px or less of those 900, so the link width is
        // capped regardless of its text length.
        val capped = ItemLinkView(context).apply { title = "Title"; link = "A link text long enough to crowd the title out of the row" }
        capped.measure(MeasureSpec.makeMeasureSpec(900, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertTrue(capped.findViewById<View>(R.id.link).measuredWidth <= 300)
        // Large link items are checked only for hiding a null link, not for showing one.
        for (item in listOf<ItemLinkLargeView>(ItemImageLinkLargeView(context),
            ItemImageRoundLinkLargeView(context),
            ItemLinkLargeView(context),
            ItemValueFadeLinkLargeView(context),
            ItemValueLinkLargeView(context),
            ItemValuePrimaryLinkLargeView(context),
            ItemVectorFadeLinkLargeView(context),
            ItemVectorLinkLargeView(context),
            ItemVectorPrimaryLinkLargeView(context))) {
            checkItem(item)
            item.link = null
            assertEquals(View.GONE, item.findViewById<View>(R.id.link).visibility)
        }
    }

    @Test
    fun actionItemsShowTheirArrowWithAListenerAndHandTheClickOn() {
        // The list is typed ViewGroup, the parameter type of checkItem, so the large action item
        // from its own package can sit alongside the small ones.
        val items = listOf<ViewGroup>(ItemActionView(context),
            ItemImageActionView(context),
            ItemImageRoundActionView(context),
            ItemValueActionView(context),
            ItemValueFadeActionView(context),
            ItemValuePrimaryActionView(context),
            ItemVectorActionView(context),
            ItemVectorFadeActionView(context),
            ItemVectorPrimaryActionView(context),
            ItemActionLargeView(context))
        for (item in items) {
            checkItem(item)
            // The arrow follows the click listener. It is GONE while no listener is set, VISIBLE
            // as soon as setOnClickListener is called, and GONE again once the item is disabled.
            val arrow = item.findViewById<View>(R.id.action)
            assertEquals(View.GONE, arrow.visibility)
            var clicks = 0
            item.setOnClickListener { clicks++ }
            assertEquals(View.VISIBLE, arrow.visibility)
            // A click on the row must reach the listener exactly once.
            item.performClick()
            assertEquals(1, clicks)
            item.isEnabled = false
            assertEquals(View.GONE, arrow.visibility)
        }
    }

    @Test
    fun bonusDetailIconAndTagItemsShowTheirParts() {
        val items = listOf<ViewGroup>(
            ItemBonusView(context),
            ItemImageBonusView(context),
            ItemImageRoundBonusView(context),
            ItemValueBonusView(context),
            ItemValueFadeBonusView(context),
            ItemValuePrimaryBonusView(context),
            ItemVectorBonusView(context),
            ItemVectorFadeBonusView(context),
            ItemVectorPrimaryBonusView(context),
            ItemBonusLargeView(context),
            ItemImageBonusLargeView(context),
            ItemImageRoundBonusLargeView(context),
            ItemValueBonusLargeView(context),
            ItemValueFadeBonusLargeView(context),
            ItemValuePrimaryBonusLargeView(context),
            ItemVectorBonusLargeView(context),
            ItemVectorFadeBonusLargeView(context),
            ItemVectorPrimaryBonusLargeView(context),
            ItemDetailView(context),
            ItemImageDetailView(context),
            ItemImageRoundDetailView(context),
            ItemValueDetailView(context),
            ItemValueFadeDetailView(context),
            ItemValuePrimaryDetailView(context),
            ItemVectorDetailView(context),
            ItemVectorFadeDetailView(context),
            ItemVectorPrimaryDetailView(context),
            ItemDetailLargeView(context),
            ItemImageDetailLargeView(context),
            ItemImageRoundDetailLargeView(context),
            ItemValueDetailLargeView(context),
            ItemValueFadeDetailLargeView(context),
            ItemValuePrimaryDetailLargeView(context),
            ItemVectorDetailLargeView(context),
            ItemVectorFadeDetailLargeView(context),
            ItemVectorPrimaryDetailLargeView(context),
            ItemIconView(context),
            ItemImageIconView(context),
            ItemImageRoundIconView(context),
            ItemValueFadeIconView(context),
            ItemValueIconView(context),
            ItemIconLargeView(context),
            ItemImageIconLargeView(context),
            ItemImageRoundIconLargeView(context),
            ItemValueFadeIconLargeView(context),
            ItemValuePrimaryIconLargeView(context),
            ItemVectorFadeIconLargeView(context),
            ItemVectorIconLargeView(context),
            ItemVectorPrimaryIconLargeView(context),
            ItemImageRoundTagView(context),
            ItemImageTagView(context),
            ItemTagView(context),
            ItemValueFadeTagView(context),
            ItemValuePrimaryTagView(context),
            ItemValueTagView(context),
            ItemVectorFadeTagView(context),
            ItemVectorPrimaryTagView(context),
            ItemVectorTagView(context),
            ItemImageRoundTagLargeView(context),
            ItemImageTagLargeView(context),
            ItemTagProgressView(context),
            ItemValueFadeTagLargeView(context),
            ItemValuePrimaryTagLargeView(context),
            ItemValueTagLargeView(context),
            ItemVectorFadeTagLargeView(context),
            ItemVectorPrimaryTagLargeView(context),
            ItemVectorTagLargeView(context)
        )
        // Each of these items goes only through checkItem. Family-specific parts are then checked
        // on one representative item each.
        for (item in items) checkItem(item)

        // The right icon follows its drawable: VISIBLE when set and GONE when cleared to null.
        val icon = ItemIconView(context)
        icon.icon = ColorDrawable(Color.BLACK)
        assertEquals(View.VISIBLE, icon.findViewById<View>(R.id.right_icon).visibility)
        icon.icon = null
        assertEquals(View.GONE, icon.findViewById<View>(R.id.right_icon).visibility)
        // Tag text is shown in the view with id value, and a null tag hides that view with GONE.
        val tag = ItemTagView(context)
        tag.tagText = "New"
        assertEquals("New", tag.findViewById<TextView>(R.id.value).text.toString())
        tag.tagText = null
        assertEquals(View.GONE, tag.findViewById<View>(R.id.value).visibility)

        // Progress is checked only as a round trip through the property, with 40 and 70 read back
        // unchanged.
        val detailProgress = ItemDetailProgressView(context)
        detailProgress.progress = 40
        assertEquals(40, detailProgress.progress)
        val tagProgress = ItemTagProgressView(context)
        tagProgress.progress = 70
        assertEquals(70, tagProgress.progress)
        // Disabling the tag progress item fades its progress view to the same 0.3 alpha used for
        // titles.
        tagProgress.isEnabled = false
        assertEquals(0.3f, tagProgress.findViewById<View>(R.id.progress).alpha, 0.001f)
    }

    @Test
    fun controlItemsToggleCopyAndShowTheirTexts() {
        // Each control is expected to start unchecked, so one performClick must both check it and
        // report true through the listener. If the listener never runs, reported stays null and
        // the equality with true fails.
        for (control in listOf(ItemCheckView(context), ItemSwitchView(context), ItemSecondarySwitchView(context))) {
            var reported: Boolean? = null
            control.setOnCheckedChangeListener { _, checked -> reported = checked }
            control.performClick()
            assertEquals(true, reported)
            assertTrue(control.isChecked)
        }

        // The copy item shows its value for non-empty text. A click on the value view itself must
        // reach the listener set on the whole item.
        val copy = ItemCopyView(context)
        copy.title = "Number"
        copy.value = "4100 1234"
        val value = copy.findViewById<TextView>(R.id.value)
        assertEquals(View.VISIBLE, value.visibility)
        var clicks = 0
        copy.setOnClickListener { clicks++ }
        value.performClick()
        assertEquals(1, clicks)
        // An empty string hides the value with GONE, just as clearing it would.
        copy.value = ""
        assertEquals(View.GONE, value.visibility)

        // Text and vertical data items are checked only for showing back what was set.
        val text = ItemListTextView(context)
        text.title = "Enabled"
        assertEquals("Enabled", text.title.toString())
        val data = ItemVerticalDataView(context)
        data.title = "Card"
        data.value = "Visa"
        assertEquals("Card", data.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Visa", data.findViewById<TextView>(R.id.value).text.toString())

        // started, detached and attached again, as a row scrolled out of a list and back
        val activity = activity()
        val shimmer = ItemShimmerLargeView(activity)
        val list = FrameLayout(activity).apply { addView(shimmer) }
        // The row is attached once the FrameLayout becomes the activity's content view. The remove
        // and re-add that follow detach and reattach it, so the drawing below runs on a row that
        // went through that cycle.
        activity.setContentView(list)
        list.removeView(shimmer)
        list.addView(shimmer)
        // Measure and layout match the 300 by 80 px bitmap below, so each pixel of the view maps
        // to one pixel of the bitmap.
        shimmer.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY))
        shimmer.layout(0, 0, 300, 80)
        // half of the sweep, frame by frame: the light band then crosses the middle
        repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
        // Each runOneTask call above runs a single queued main-looper task, so the animation
        // advances step by step. A new ARGB_8888 bitmap starts fully transparent, so any alpha
        // above 0 at (150, 2) was painted by the shimmer's draw. That pixel is the middle column
        // of 300, two rows from the top.
        val bitmap = Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888)
        shimmer.draw(Canvas(bitmap))
        assertTrue(Color.alpha(bitmap.getPixel(150, 2)) > 0)
    }
}
