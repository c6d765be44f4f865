/*
 * Builds a headline row from a title text and an optional tinted icon inside a ConstraintLayout.
 * Construction inflates the layout through the overridable inflateView, binds the title and icon
 * views by id, then applies the ym_HeadLine attributes. Icon taps reach one fixed click listener,
 * which forwards them to whichever OnIconClickListener was set last.
 */
package ru.quasano.sdk.gui.widget.headline

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.hide
import ru.quasano.sdk.gui.utils.extensions.show

/**
 * Базовый класс view "Заголовок с иконкой".
 */
open class HeadlinePrimaryIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_HeadlinePrimaryIcon_Style
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var iconViewListener: OnIconClickListener? = null
    /**
     * Looks up iconViewListener at click time, so taps do nothing until setIconListener is called.
     */
    private val clickListener = View.OnClickListener { iconViewListener?.onIconClick() }
    private val titleView: AppCompatTextView

    private val iconView: AppCompatImageView

    /**
     * A non-null value shows the icon view and sets the drawable; null only hides the view and
     * leaves its old image in place.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            iconView.apply {
                if (value != null) {
                    show()
                    setImageDrawable(value)
                } else {
                    hide()
                }
            }
        }

    var title: CharSequence
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    /**
     * The layout must be inflated before the lookups and must contain R.id.title and R.id.icon.
     * inflateView runs during this constructor, so overrides must not use subclass properties.
     */
    init {
        // Для классов PrimaryView необходимо оставить возможность переопределить inflate view.
        inflateView()
        titleView = findViewById(R.id.title)
        iconView = findViewById(R.id.icon)
        context.theme.obtainStyledAttributes(attrs, R.styleable.ym_HeadLine, defStyleAttr, 0).apply {

            val height = getDimensionPixelSize(R.styleable.ym_HeadLine_ym_HeadlineHeight, 0)
            // A zero or negative height keeps the default minimum height.
            if (height > 0) minHeight = height

            val style = getResourceId(R.styleable.ym_HeadLine_ym_HeadlineAppearance, 0)
            if (style != 0) TextViewCompat.setTextAppearance(titleView, style)

            getString(R.styleable.ym_HeadLine_ym_headline)?.let {
                title = it
            }
            // The SRC_IN filter stays on the image view, so it also tints any drawable set later,
            // and it uses black when no tint is given.
            iconView.setColorFilter(
                    getColor(R.styleable.ym_HeadLine_ym_HeadlineIconTint, Color.BLACK),
                    PorterDuff.Mode.SRC_IN
            )
            icon = getStyleableDrawable(context, R.styleable.ym_HeadLine_ym_headline_icon)

            // Without the attribute, the title has no line limit.
            titleView.maxLines =
                    getInteger(R.styleable.ym_HeadLine_ym_HeadlineTitleMaxLines, Integer.MAX_VALUE)
        }.recycle()

        iconView.setOnClickListener(clickListener)
    }

    protected open fun inflateView() {
        View.inflate(context, R.layout.ym_gui_headline_primary_icon, this);
    }

    final override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
    }

    fun setIconListener(actionClickListener: OnIconClickListener) {
        iconViewListener = actionClickListener
    }

    interface OnIconClickListener {

        fun onIconClick()
    }
}
