/*
 * Caches initialize()'s result in a volatile field on first get(), using double-checked locking on
 * this object when isSynchronized() is true.
 */
package ltd.dolink.initializer;

/**
 * Creates its object on the first get(), under this object's lock when synchronized.
 */
public abstract class LazyInitializer<T> {
    protected volatile T object;

    public T get() {
        T result = object;
        // A null from initialize() is never cached, so each later get() calls it again.
        if (result == null) {
            if (isSynchronized()) {
                synchronized (this) {
                    result = object;
                    if (result == null) {
                        object = result = initialize();
                    }
                }
            } else {
                // Unlocked, concurrent first calls may each run initialize().
                object = result = initialize();
            }
        }
        return result;
    }

    protected boolean isSynchronized() {
        return true;
    }

    protected abstract T initialize();
}
