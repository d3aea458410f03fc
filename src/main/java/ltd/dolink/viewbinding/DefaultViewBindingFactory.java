/*
 * Wraps one ViewBinding class and forwards each inflate and bind call to the ViewBindings helper
 * together with that class, so callers get instances of the binding without naming the class at
 * every call. The class is set once in the constructor and cannot change afterwards.
 */
package ltd.dolink.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

class DefaultViewBindingFactory<T extends ViewBinding> implements ViewBindingFactory<T> {
    @NonNull
    private final Class<T> viewBindingClass;

    public DefaultViewBindingFactory(@NonNull Class<T> viewBindingClass) {
        // Rejects a null class up front, so the later inflate and bind calls always have a class
        // to pass on.
        Objects.requireNonNull(viewBindingClass);
        this.viewBindingClass = viewBindingClass;
    }

    @Override
    public @NonNull Class<T> getViewBindingClass() {
        return this.viewBindingClass;
    }

    @Override
    public @NonNull T inflate(@NonNull LayoutInflater inflater) {
        return ViewBindings.inflate(getViewBindingClass(), inflater);
    }

    @Override
    public @NonNull T inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent may be null, and attachToParent is passed on unchanged.
        return ViewBindings.inflate(getViewBindingClass(), inflater, parent, attachToParent);
    }

    @Override
    public @NonNull T bind(@NonNull View rootView) {
        return ViewBindings.bind(getViewBindingClass(), rootView);
    }
}
