/*
 * Test binding for the platform simple_list_item_1 layout, a single TextView, with the static
 * inflate and bind signatures that ViewBindings looks up.
 */
package ltd.dolink.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

// As the Android build generates it for simple_list_item_1.
public final class TextBinding implements ViewBinding {
    private final TextView rootView;

    private TextBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static TextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view itself, so the returned binding wraps the
        // TextView, not the parent that inflate would return on attach.
        View root = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TextBinding((TextView) rootView);
    }
}
