/**
 * Stand-in for the data binding adapters' ViewBindingAdapter (com.android.databinding:adapters, not served by any
 * registry): the android:background binding of the generated bindings.
 */
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
