/**
 * Stand-in for the data binding adapters' Converters (com.android.databinding:adapters, not served by any registry):
 * the conversion the generated bindings use to give a view a color as its background.
 */
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
