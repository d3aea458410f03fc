/*
 * Lazily creates a view binding and ties it to a LifecycleOwner. Each call to initialize registers
 * an observer that clears the cached binding on ON_DESTROY, and close clears it on demand.
 * Subclasses supply the owner and build the binding itself.
 */
package ltd.dolink.viewbinding;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ltd.dolink.initializer.LazyInitializer;

public abstract class ViewBindingInitializer<T extends ViewBinding> extends LazyInitializer<T> implements AutoCloseable {
    @NonNull
    public abstract LifecycleOwner getLifecycleOwner();

    @Override
    public void close() {
        // Takes the instance lock only when isSynchronized reports true; otherwise it clears the
        // field directly.
        if (isSynchronized()) {
            synchronized (this) {
                object = null;
            }
        } else {
            object = null;
        }
    }

    @Override
    protected final T initialize() {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        // The owner must be non-null, and this is checked before any observer is registered.
        Objects.requireNonNull(lifecycleOwner);
        // Drop the binding once the owner is destroyed.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (Objects.equals(event, Lifecycle.Event.ON_DESTROY)) {
                close();
            }
        });
        // The observer is already registered when the subclass builds the binding.
        return initializeViewBinding();
    }

    protected abstract T initializeViewBinding();
}
