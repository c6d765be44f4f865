/*
 * Builds a vertical tile with a square icon frame on top and a centred caption title below it. A
 * badge image is pinned to the frame's bottom-end corner. The constructor reads sizes, drawables,
 * text appearance, top padding and title once from the ym_ListItem styleable. The icon setter
 * tints with colorFadeTint. Setting badge swaps the icon background between shape and
 * shapeWithBadge, each tinted with colorGhostTint. The badge setter already runs during
 * construction, so shape and shapeWithBadge must be assigned before badge.
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.AttrRes

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.getThemedColor
import ru.quasano.sdk.gui.utils.extensions.tint
import ru.quasano.sdk.gui.widget.text.TextCaption1View

class ListItemHorizontalMView : LinearLayout {

    private val imageView: ImageView
    private val badgeView: ImageView
    private val textView: AppCompatTextView
    /**
     * Background behind the icon while no badge is set; shapeWithBadge takes its place while a
     * badge is present. Either may be null, which leaves the icon without a background.
     */
    private val shape: Drawable?
    private val shapeWithBadge: Drawable?
    private val badgeSize: Int

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int =
        R.attr.ym_ListItemHorizontalM_Style) : super(context, attrs, defStyleAttr) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ym_ListItem, defStyleAttr, 0
        )
        // Width and height of the square frame that holds both icon and badge. It is 0 when the
        // attribute is unset.
        val iconSize = typedArray.getDimensionPixelSize(R.styleable.ym_ListItem_ym_iconSize, 0)
        // Used as both width and height of the badge view. An unset attribute gives 0, so the
        // badge is laid out at zero size.
        badgeSize = typedArray.getDimensionPixelSize(R.styleable.ym_ListItem_ym_badgeSize, 0)
        imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        badgeView = ImageView(context)
        badgeView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Goes through the icon setter, so the styled drawable is tinted before it is shown.
        icon = typedArray.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_topIcon)
        shape = typedArray.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_iconShape)
        shapeWithBadge =
            typedArray.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_iconShapeWithBadge)
        // Runs resolveBadge, which needs shape and shapeWithBadge, so both are read first.
        badge = typedArray.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        textView = TextCaption1View(context).apply {
            TextViewCompat.setTextAppearance(
                this,
                typedArray.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
            )
            val topPadding =
                typedArray.getDimension(R.styleable.ym_ListItem_ym_titleTopPadding, 0f).toInt()
            // Adds the styled top padding to the caption view's own top padding and leaves the
            // other sides as they are. For example, 4px existing plus 8px styled gives 12px.
            setPadding(paddingLeft, paddingTop + topPadding, paddingRight, paddingBottom)
            textAlignment = TEXT_ALIGNMENT_GRAVITY
            gravity = Gravity.CENTER
            text = typedArray.getText(R.styleable.ym_ListItem_ym_title)
        }
        // Recycled only after every attribute has been read, including those read inside the text
        // view's apply block.
        typedArray.recycle()
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val frameLayout = FrameLayout(context)
        frameLayout.addView(
            imageView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        )
        frameLayout.addView(
            badgeView,
            FrameLayout.LayoutParams(badgeSize, badgeSize).apply {
                // Places the badge over the bottom-end corner of the icon, which fills the whole
                // frame.
                gravity = Gravity.BOTTOM or Gravity.END
            }
        )
        addView(frameLayout, LinearLayout.LayoutParams(iconSize, iconSize))
        addView(
            textView,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    var title: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }

    var icon: Drawable?
        get() = imageView.drawable
        set(value) {
            // Shows the result of tint with colorFadeTint; null clears the image. The getter reads
            // back the image view's drawable.
            imageView.setImageDrawable(
                value?.tint(
                    context.getThemedColor(
                        R.attr
                            .colorFadeTint
                    )
                )
            )
        }

    /**
     * The field keeps the drawable as given. resolveBadge shows it untinted and picks the matching
     * icon background.
     */
    var badge: Drawable? = null
        set(value) {
            field = value
            resolveBadge(value)
        }

    private fun resolveBadge(badge: Drawable?) {
        val iconTint = context.getThemedColor(R.attr.colorGhostTint)
        badgeView.setImageDrawable(badge)
        // Null picks the plain shape. For example, setting badge back to null after a badge
        // restores the shape background.
        imageView.background = if (badge == null) {
            shape?.tint(iconTint)
        } else {
            shapeWithBadge?.tint(iconTint)
        }
    }
}
