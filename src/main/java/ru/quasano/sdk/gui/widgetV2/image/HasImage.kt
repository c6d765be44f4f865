package ru.quasano.sdk.gui.widgetV2.image

import android.graphics.drawable.Drawable

/**
 * A view that shows one image.
 */
interface HasImage {
    /**
     * Nullable, so implementers must accept null.
     */
    var image: Drawable?
}
