/**
 * Stand-in for the data binding adapters' TextViewBindingAdapter (com.android.databinding:adapters, not served by any
 * registry): the android:text binding of the generated bindings.
 */
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Leaves the view alone when its text is already the same. */
    public static void setText(TextView view, CharSequence text) {
        // Null text over empty text still calls setText here, while the library skips that case.
        if (!TextUtils.equals(text, view.getText())) {
            view.setText(text);
        }
    }
}
