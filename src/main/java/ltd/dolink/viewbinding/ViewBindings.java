/*
 * Calls a binding class's public static inflate or bind method by reflection, caching each
 * resolved Method per class and parameter types in a concurrent map so the lookup runs once and is
 * shared across threads.
 */
package ltd.dolink.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls a binding class's own static inflate and bind methods, looked up once per Key. What they
 * throw reaches the caller unwrapped.
 */
public final class ViewBindings {
    /**
     * The key holds the class and parameter types but not the method name; the three entry points
     * differ in parameter types, so their lookups don't collide.
     */
    private static final Map<Key, Invocation> INVOCATIONS = new ConcurrentHashMap<>();

    public static <T extends ViewBinding> @NonNull T inflate(@NonNull Class<T> viewBindingClass, @NonNull LayoutInflater inflater) {
        return invoke(viewBindingClass, "inflate", new Class<?>[]{LayoutInflater.class}, inflater);
    }

    public static <T extends ViewBinding> @NonNull T inflate(@NonNull Class<T> viewBindingClass, @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return invoke(viewBindingClass, "inflate", new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class}, inflater, parent, attachToParent);
    }

    public static <T extends ViewBinding> @NonNull T bind(@NonNull Class<T> viewBindingClass, @NonNull View rootView) {
        return invoke(viewBindingClass, "bind", new Class<?>[]{View.class}, rootView);
    }

    private static <T extends ViewBinding> T invoke(Class<T> viewBindingClass, String name, Class<?>[] parameterTypes, Object... args) {
        Invocation invocation = INVOCATIONS.computeIfAbsent(new Key(viewBindingClass, parameterTypes), key -> {
            try {
                return viewBindingClass.getMethod(name, parameterTypes)::invoke;
            } catch (NoSuchMethodException e) {
                // Thrown out of computeIfAbsent, so no entry is stored and the next call retries
                // the lookup; the message is the key's string.
                throw new IllegalArgumentException(key.toString(), e);
            }
        });
        try {
            return viewBindingClass.cast(invocation.invoke(null, args));
        } catch (Throwable e) {
            // Method.invoke wraps what the target throws in InvocationTargetException; unchecked
            // causes are rethrown as they are, checked ones wrapped once in RuntimeException.
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }
}
