/*
 * Describes creating a ViewBinding of one fixed class, either by inflating a new view hierarchy or
 * by binding to an existing root view. The static factory returns the default implementation for a
 * given class.
 */
package ltd.dolink.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public interface ViewBindingFactory<T extends ViewBinding> {
    @NonNull
    Class<T> getViewBindingClass();

    @NonNull T inflate(@NonNull LayoutInflater inflater);

    @NonNull T inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent);

    @NonNull T bind(@NonNull View rootView);

    /**
     * A null class throws NullPointerException here, because the constructor checks it.
     */
    static <T extends ViewBinding> ViewBindingFactory<T> of(@NonNull Class<T> viewBindingClass) {
        return new DefaultViewBindingFactory<>(viewBindingClass);
    }
}
