/*
 * Single-method callback; the loaded Typeface is its only argument.
 */
package fonts;

import android.graphics.Typeface;

/** Told when a requested font has loaded. */
public interface FontCallback {
    void onTypefaceLoaded(Typeface typeface);
}
