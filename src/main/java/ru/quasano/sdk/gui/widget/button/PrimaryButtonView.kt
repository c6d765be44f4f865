/*
 * Material button that swaps its text and icon for a spinning CircularProgressDrawable and back
 * again. A non-null hiddenText marks the progress state. Entering progress saves the text and
 * icon, and leaving it restores them.
 */
package ru.quasano.sdk.gui.widget.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.google.android.material.button.MaterialButton

import ru.quasano.sdk.gui.gui.R

/**
 * Filled button of the primary action. While [showProgress] is on, a progress indicator stands in
 * place of its text.
 */
open class PrimaryButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private var hiddenText: CharSequence? = null
    private var hiddenIcon: Drawable? = null
    private val progress = CircularProgressDrawable(context)

    fun showProgress(show: Boolean) {
        // A repeated call with the current state does nothing, so the saved text is never
        // overwritten with the empty one.
        if (show == (hiddenText != null)) return
        if (show) {
            hiddenText = text
            hiddenIcon = icon
            progress.setColorSchemeColors(currentTextColor)
            // The spinner scales with the text size: 32px text gives a 4px stroke and a 16px
            // radius.
            progress.strokeWidth = textSize / 8
            progress.centerRadius = textSize / 2
            text = ""
            icon = progress
            iconGravity = ICON_GRAVITY_TEXT_START
            iconPadding = 0
            progress.start()
        } else {
            progress.stop()
            icon = hiddenIcon
            text = hiddenText
            hiddenText = null
            hiddenIcon = null
        }
    }
}
