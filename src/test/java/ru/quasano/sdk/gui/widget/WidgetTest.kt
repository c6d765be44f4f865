/*
 * Exercises assorted widgets: top bars and their scroll behaviour, the refresh layout's tracking
 * of scrollable children, the swipe-gated pager, inset-forwarding containers, the highlight
 * overlay, shrink-to-fit text and bubbles, the autofitting edit text, the select form and bottom
 * navigation. touch builds a MotionEvent at the given point. pixelOf draws any drawable into a
 * 10x10 bitmap and reads its centre, so tint can be checked without a window. Views that need
 * drawing or a decor view are hosted in an activity, and the rest are measured and laid out by
 * hand.
 */
package ru.quasano.sdk.gui.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import ru.quasano.sdk.gui.activity
import ru.quasano.sdk.gui.drawWindow
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.pixelIn
import ru.quasano.sdk.gui.themedContext
import ru.quasano.sdk.gui.widget.bubbles.BubbleDefaultView
import ru.quasano.sdk.gui.widget.bubbles.BubbleIncomeView
import ru.quasano.sdk.gui.widget.bubbles.BubbleOutcomeView
import ru.quasano.sdk.gui.widget.form.FormSelectView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetTest {

    private val context = themedContext()

    /**
     * The down time and the event time are both the current uptime; the final 0 is the meta state.
     */
    private fun touch(action: Int, x: Float, y: Float): MotionEvent =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

    /**
     * The drawable fills all 10x10 bounds, so the centre pixel (5, 5) shows its colour after any
     * tint it carries.
     */
    private fun pixelOf(drawable: android.graphics.drawable.Drawable): Int {
        drawable.setBounds(0, 0, 10, 10)
        val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        return bitmap.getPixel(5, 5)
    }

    @Test
    fun topBarsShowTheTitleInTheirTintAndReportScrolling() {
        val default = TopBarDefault(context)
        default.title = "Payments"
        assertEquals("Payments", default.toolbar.title)
        // A black icon set on the default bar draws white, so the bar tints its navigation icon;
        // the inverse bars turn a white icon into color_type_primary.
        default.toolbar.navigationIcon = ColorDrawable(Color.BLACK)
        assertEquals(Color.WHITE, pixelOf(default.toolbar.navigationIcon!!))

        val inverse = TopBarDefaultInverse(context)
        inverse.toolbar.navigationIcon = ColorDrawable(Color.WHITE)
        assertEquals(context.getColor(R.color.color_type_primary), pixelOf(inverse.toolbar.navigationIcon!!))

        val activity = activity()
        val large = TopBarLarge(activity).apply { title = "Large" }
        assertEquals("Large", large.collapsingToolbarLayout.title)
        // The toolbar must sit inside the collapsing layout as one of its children.
        assertTrue(large.collapsingToolbarLayout.indexOfChild(large.toolbar) >= 0)
        activity.setContentView(large)
        val window = activity.drawWindow()
        val collapsing = large.collapsingToolbarLayout
        // Once drawn, the collapsing area is taller than the toolbar, and at least one pixel
        // between the toolbar's bottom and the collapsing bottom differs from color_primary, so
        // that band shows more than a flat bar colour.
        assertTrue(collapsing.height > large.toolbar.height)
        val bar = context.getColor(R.color.color_primary)
        assertTrue((large.toolbar.height until collapsing.height).any { y ->
            (0 until collapsing.width).any { x -> window.pixelIn(collapsing, x, y) != bar }
        })
        val largeInverse = TopBarLargeInverse(context)
        largeInverse.toolbar.navigationIcon = ColorDrawable(Color.WHITE)
        assertEquals(context.getColor(R.color.color_type_primary), pixelOf(largeInverse.toolbar.navigationIcon!!))

        // A 100 px tall scroll view over 1000 px of content gives the behaviour a real scroll
        // target whose offset can be set.
        val scroll = NestedScrollView(context).apply {
            addView(View(context).apply { minimumHeight = 1000 })
            measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
        }
        val coordinator = CoordinatorLayout(context)
        val behavior = default.behavior
        // At scroll offset 0 the bar is not elevated; after scrolling to 50 and reporting it,
        // ym_state_elevated appears in the bar's drawable state.
        behavior.onNestedScroll(coordinator, default, scroll, 0, 0, 0, 0, 0)
        assertFalse(default.drawableState.contains(R.attr.ym_state_elevated))
        scroll.scrollTo(0, 50)
        behavior.onNestedScroll(coordinator, default, scroll, 0, 50, 0, 0, 0)
        assertTrue(default.drawableState.contains(R.attr.ym_state_elevated))
        // The behaviour must accept vertical nested scrolls, since returning true from
        // onStartNestedScroll is what lets a CoordinatorLayout behaviour receive the later nested
        // scroll calls.
        assertTrue(behavior.onStartNestedScroll(coordinator, default, scroll, scroll, View.SCROLL_AXIS_VERTICAL, 0))
    }

    @Test
    fun refreshLayoutTracksNestedScrollablesAndLeavesTheirGestureToThem() {
        val activity = activity()
        // The list sits one level down inside holder, so scrollableViews must find scrollables
        // among nested children, not only direct ones.
        val refresh = RefreshLayout(activity)
        val holder = FrameLayout(activity)
        val list = ScrollView(activity).apply { addView(View(activity).apply { minimumHeight = 1000 }) }
        refresh.addView(holder, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        holder.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        assertEquals(listOf<View>(list), refresh.scrollableViews)
        activity.setContentView(refresh)
        // The decor view is measured and laid out by hand at 320x470 so the down event at (50,
        // 100) lands inside the list.
        activity.window.decorView.run {
            measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(470, MeasureSpec.EXACTLY))
            layout(0, 0, 320, 470)
        }

        val down = touch(MotionEvent.ACTION_DOWN, 50f, 100f)
        // canScroll is false while the list is at its top and true after it is scrolled to 200, so
        // it follows the position of the list under the touch.
        assertFalse(refresh.canScroll(down, true))
        list.scrollTo(0, 200)
        assertTrue(refresh.canScroll(down, true))
        // canChildScrollUp reads the stored downMotionEvent, so that field is set first.
        refresh.downMotionEvent = down
        assertTrue(refresh.canChildScrollUp())

        // Removing the list from holder must also remove it from scrollableViews.
        holder.removeView(list)
        assertTrue(refresh.scrollableViews.isEmpty())
        assertFalse(refresh.canScroll(down, true))
    }

    @Test
    fun pagerSwipesOnlyWhenEnabled() {
        // Two plain pages, laid out at 100x100 so touch handling has a size to work with.
        val pager = DisableableSwipeViewPager(context).apply {
            adapter = object : PagerAdapter() {
                override fun getCount() = 2
                override fun isViewFromObject(view: View, item: Any) = view === item
                override fun instantiateItem(container: ViewGroup, position: Int): Any =
                    View(container.context).also { container.addView(it) }
            }
            measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
        }
        // Swiping starts disabled: both onTouchEvent and onInterceptTouchEvent refuse a down, and
        // after swipeEnabled is set onTouchEvent accepts it.
        assertFalse(pager.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50f, 50f)))
        assertFalse(pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 50f, 50f)))
        pager.swipeEnabled = true
        assertTrue(pager.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50f, 50f)))
    }

    @Test
    fun insetLayoutsHandTheSameInsetsToEveryChild() {
        // Insets with a 24 px top system window inset and zero on the other sides.
        val insets = WindowInsets.Builder().setSystemWindowInsets(android.graphics.Insets.of(0, 24, 0, 0)).build()
        for (parent in listOf<ViewGroup>(WindowFitsFrameLayout(context), WindowsFitsLinearLayout(context), ContentScrollView(context))) {
            val received = mutableListOf<WindowInsets>()
            val child = object : FrameLayout(context) {
                override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
                    received.add(insets)
                    return insets
                }
            }
            parent.addView(child)
            // Each container must return the very same insets object and pass exactly that object,
            // once, to its child.
            assertSame(insets, parent.onApplyWindowInsets(insets))
            assertEquals(listOf(insets), received)
        }
        val scroll = ContentScrollView(context)
        // With isScrollable false, onTouchEvent declines the down event.
        scroll.isScrollable = false
        assertFalse(scroll.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1f, 1f)))
    }

    @Test
    fun overlayHighlightsItsTargetAndDismissesThroughItsListener() {
        val activity = activity()
        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 40, 40) })
        val dismissed = mutableListOf<View>()
        // The listener records the view passed to onDismiss; the test expects that view to be the
        // anchor.
        val overlay = OverlayHighlightView.create(activity, object : OverlayHighlightView.GuideListener {
            override fun onDismiss(view: View) { dismissed.add(view) }
        })
        val tooltip = ru.quasano.sdk.gui.widget.tooltip.TooltipOnboardingActionView.create(activity, anchor, android.view.Gravity.BOTTOM, "Tap here", "OK")
        // The holder ties together the anchor, a circle shape and the onboarding tooltip shown
        // with it.
        overlay.setTarget(OverlayHighlightView.Holder(anchor, OverlayHighlightView.Shape.CIRCLE, tooltip))
        val decor = activity.window.decorView as ViewGroup
        // show() attaches the overlay to the decor view, and the overlay then consumes a down at
        // (1, 1).
        overlay.show()
        assertTrue(decor.indexOfChild(overlay) >= 0)
        assertTrue(overlay.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1f, 1f)))

        // A click on the tooltip container dismisses the overlay: the listener receives the
        // anchor, and indexOfChild returning -1 shows the overlay has left the decor view.
        tooltip.containerView.performClick()
        assertEquals(listOf(anchor), dismissed)
        assertEquals(-1, decor.indexOfChild(overlay))
    }

    @Test
    fun wrapTextAndBubblesShrinkToTheirWidestLine() {
        // For all four views, under AT_MOST 1000 the width must equal the longer second line plus
        // compound padding; under EXACTLY it must take the full 1000.
        for (view in listOf(WrapTextView(context), BubbleDefaultView(context), BubbleIncomeView(context), BubbleOutcomeView(context))) {
            view.text = "short line\nthe second and longer line"
            view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            // The line at index 1 is the longer one; a width of 180.4 px with 12 px of padding per
            // side gives 180 + 24 = 204.
            val widest = Math.round(view.layout.getLineWidth(1)) + view.compoundPaddingStart + view.compoundPaddingEnd
            assertEquals(view.javaClass.simpleName, widest, view.measuredWidth)
            view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            assertEquals(1000, view.measuredWidth)
        }
        // The outgoing bubble's background is a plain ColorDrawable in color_primary.
        assertEquals(context.getColor(R.color.color_primary), (BubbleOutcomeView(context).background as ColorDrawable).color)
    }

    @Test
    fun autofitEditTextShrinksItsTextToItsWidthDownToItsMinimum() {
        // A single line at 200x100, measured and laid out before any text is set, so fitting has a
        // width to work against.
        val edit = AutofitEditText(context).apply {
            maxLines = 1
            layoutParams = ViewGroup.LayoutParams(200, 100)
        }
        val initial = edit.textSize
        edit.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        edit.layout(0, 0, 200, 100)
        edit.setText("a fairly long sentence that cannot fit")
        // The text must fit the width less horizontal padding, with 1 px of slack for float
        // measurement.
        val targetWidth = 200 - edit.paddingLeft - edit.paddingRight
        assertTrue(edit.textSize < initial)
        assertTrue(edit.paint.measureText(edit.text.toString()) <= targetWidth + 1)
        // 400 characters cannot fit, so the size stops at 8 px; short text then brings it back to
        // the starting size.
        edit.setText("w".repeat(400))
        assertEquals(8f, edit.textSize, 0.01f)
        edit.setText("ok")
        assertEquals(initial, edit.textSize, 0.01f)
        // A size set explicitly in px is kept as set.
        edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f)
        assertEquals(20f, edit.textSize, 0.01f)
    }

    @Test
    fun formSelectShowsTitleValueAndItsArrowOnlyWhenEnabledAndClickable() {
        val form = FormSelectView(context)
        form.title = "Card"
        form.value = "Visa"
        assertEquals("Card", form.findViewById<android.widget.TextView>(R.id.title).text.toString())
        assertEquals("Visa", form.value.toString())
        // The arrow is GONE with no click listener, VISIBLE once one is set, and GONE again after
        // disabling, which also disables the value view.
        val arrow = form.findViewById<View>(R.id.arrow)
        assertEquals(View.GONE, arrow.visibility)
        form.setOnClickListener { }
        assertEquals(View.VISIBLE, arrow.visibility)
        form.isEnabled = false
        assertEquals(View.GONE, arrow.visibility)
        assertFalse(form.findViewById<View>(R.id.value).isEnabled)

        // Two menu items are added at runtime; the icon tint must give the checked state a
        // different colour from the empty default state.
        val navigation = YmBottomNavigationView(context)
        navigation.menu.add("Home")
        navigation.menu.add("Profile")
        assertEquals(2, navigation.menu.size())
        val tint = navigation.itemIconTintList!!
        assertNotEquals(tint.getColorForState(intArrayOf(android.R.attr.state_checked), 0), tint.getColorForState(intArrayOf(), 0))
    }
}
