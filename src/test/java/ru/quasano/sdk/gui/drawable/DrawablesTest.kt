/*
 * Draws the library's drawables and some themed widgets into bitmaps under Robolectric's native
 * graphics mode, then checks single pixels. Each test therefore asserts where paint lands and
 * where it stays clear. It also checks that FontSpan sets its typeface on both measuring and
 * drawing paints. The context carries the app theme, so styles, colours and dimensions resolve as
 * in the app.
 */
package ru.quasano.sdk.gui.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.View.MeasureSpec

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import ru.quasano.sdk.gui.dp
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.text.style.FontSpan
import ru.quasano.sdk.gui.themedContext
import ru.quasano.sdk.gui.widget.avatar.AvatarLView
import ru.quasano.sdk.gui.widget.avatar.AvatarView
import ru.quasano.sdk.gui.widget.chip.ChipActionView
import ru.quasano.sdk.gui.widget.chip.ChipChoiceView
import ru.quasano.sdk.gui.widget.chip.ChipStrokeView
import ru.quasano.sdk.gui.widget.chip.ChipView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawablesTest {

    private val context = themedContext()

    /**
     * A new ARGB_8888 bitmap starts fully transparent. The drawable paints at its own bounds, so
     * those bounds must be set before each call.
     */
    private fun render(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun badgeDrawsItsCountAtTheTopRightCornerAndClampsIt() {
        // The badge wraps a blue fill drawn over the bounds 20..80 and is given a count of 5.
        val badge = BadgeDrawable(context, ColorDrawable(Color.BLUE), count = 5).apply { setBounds(20, 20, 80, 80) }
        val alert = context.getColor(R.color.color_type_alert)
        val radius = context.resources.getDimensionPixelSize(R.dimen.notification_badge_default_size) / 2
        // The pixel on the top edge, a radius minus two to the left of the right edge, takes the
        // alert colour, while the centre keeps the wrapped blue.
        assertEquals(alert, render(badge, 100, 100).getPixel(80 - radius + 2, 20))
        assertEquals(Color.BLUE, render(badge, 100, 100).getPixel(50, 50))
        // With a count of zero no badge is drawn, so the same corner area shows the blue fill.
        badge.count = 0
        assertEquals(Color.BLUE, render(badge, 100, 100).getPixel(80 - radius + 2, 21))
        // Counts above 99 are stored as 99.
        badge.count = 150
        assertEquals(99, badge.count)
    }

    @Test
    fun centerCropDrawableCoversItsBoundsAndClipsTheOverflow() {
        // A 20x10 source, red in columns 0..9 and green in columns 10..19.
        val source = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 20) for (y in 0 until 10) setPixel(x, y, if (x < 10) Color.RED else Color.GREEN)
        }
        // Setting the target density to the bitmap's own keeps the intrinsic size at 20x10 pixels,
        // unscaled.
        val crop = CenterCropDrawable(BitmapDrawable(context.resources, source).apply { setTargetDensity(source.density) })
        // Center crop into a 10x10 square scales by max(10/20, 10/10) = 1 and keeps the middle
        // source columns 5..14. So column 0 shows source column 5, which is red, and column 9
        // shows source column 14, which is green.
        crop.setBounds(0, 0, 10, 10)
        val bitmap = render(crop, 20, 10)
        assertEquals(Color.RED, bitmap.getPixel(0, 5))
        assertEquals(Color.GREEN, bitmap.getPixel(9, 5))
        // Column 12 lies outside the bounds, so the overflowing part of the image is clipped away
        // there.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(12, 5))
    }

    @Test
    fun strokeTagDrawsOnlyItsOutlineAndItsStateMakesTheSame() {
        // Along x = 20, y = 2 lies on the outline, while both the centre row and the top row y = 0
        // stay clear. So the outline is drawn inset from the bounds and the inside is left
        // unfilled.
        val stroke = StrokeTagDrawable(Color.RED, 2f, 4f).apply { setBounds(0, 0, 40, 20) }
        // A drawable built from constantState must draw identically, so both pass the same pixel
        // checks.
        val copy = stroke.constantState!!.newDrawable().apply { setBounds(0, 0, 40, 20) }
        for (drawable in listOf(stroke, copy)) {
            val bitmap = render(drawable, 40, 20)
            assertEquals(Color.RED, bitmap.getPixel(20, 2))
            assertEquals(Color.TRANSPARENT, bitmap.getPixel(20, 10))
            assertEquals(Color.TRANSPARENT, bitmap.getPixel(20, 0))
        }
    }

    @Test
    fun textDrawableDrawsItsTextCentredAndNothingWithoutText() {
        // Draws into 40x40 bounds and counts the pixels with any alpha.
        fun inked(drawable: TextDrawable): Int {
            drawable.setBounds(0, 0, 40, 40)
            val bitmap = render(drawable, 40, 40)
            return (0 until 40).sumOf { x -> (0 until 40).count { y -> Color.alpha(bitmap.getPixel(x, y)) > 0 } }
        }
        // A W at size 30 inks more than 20 pixels, while null and empty text ink none.
        assertTrue(inked(TextDrawable("W", 30f, Color.BLACK)) > 20)
        assertEquals(0, inked(TextDrawable(null, 30f, Color.BLACK)))
        assertEquals(0, inked(TextDrawable("", 30f, Color.BLACK)))
    }

    @Test
    fun fontSpanAppliesItsTypefaceToMeasureAndDraw() {
        val measure = TextPaint()
        val draw = TextPaint()
        // Both update methods set the span's typeface on the paint they receive.
        FontSpan(Typeface.MONOSPACE).apply {
            updateMeasureState(measure)
            updateDrawState(draw)
        }
        assertSame(Typeface.MONOSPACE, measure.typeface)
        assertSame(Typeface.MONOSPACE, draw.typeface)
    }

    @Test
    fun avatarIsSizedByItsStyleAndShapesItsIconWithTheMask() {
        val plain = AvatarView(context)
        // With AT_MOST 500 there is room to spare, so each view takes its style's own size: 40 dp
        // for AvatarView and 56 dp for AvatarLView.
        plain.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST))
        assertEquals(context.dp(40), plain.measuredWidth)
        val large = AvatarLView(context)
        large.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST))
        assertEquals(context.dp(56), large.measuredHeight)

        // Pointing ym_iconShape at a mask makes setDrawable wrap the icon in a ShapedDrawable.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ym_iconShape, "@drawable/ic_round_mask").build()
        val shaped = AvatarView(context, attrs)
        shaped.setDrawable(ColorDrawable(Color.RED))
        val icon = shaped.drawable
        assertTrue(icon is ShapedDrawable)
        icon.setBounds(10, 10, 50, 50)
        val bitmap = render(icon, 60, 60)
        // With bounds 10..50 the centre (30,30) stays red, while (11,11) just inside the corner is
        // cut away by the mask.
        assertEquals(Color.RED, bitmap.getPixel(30, 30))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(11, 11))

        // Without ym_iconShape the avatar still draws its icon, red at the centre.
        plain.setDrawable(ColorDrawable(Color.RED))
        plain.drawable.setBounds(0, 0, 40, 40)
        assertEquals(Color.RED, render(plain.drawable, 40, 40).getPixel(20, 20))
    }

    @Test
    fun chipsTakeTheColoursOfTheirStyles() {
        // Each chip class takes its colours from its own default style: ghost for ChipView and
        // action for ChipActionView. ChipStrokeView gets an action-coloured stroke of non-zero
        // width, and ChipChoiceView is checkable.
        val plain = ChipView(context).chipBackgroundColor!!.defaultColor
        val action = ChipActionView(context).chipBackgroundColor!!.defaultColor
        assertEquals(context.getColor(R.color.color_ghost), plain)
        assertEquals(context.getColor(R.color.color_action), action)
        assertEquals(context.getColor(R.color.color_action), ChipStrokeView(context).chipStrokeColor!!.defaultColor)
        assertNotEquals(0f, ChipStrokeView(context).chipStrokeWidth)
        assertTrue(ChipChoiceView(context).isCheckable)
    }
}
