/*
 * Pairs a ViewBinding class with an ordered array of parameter types and gives the pair value
 * equality and a matching hash.
 */
package ltd.dolink.viewbinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Arrays;
import java.util.Objects;

class Key {
    @NonNull
    final Class<? extends ViewBinding> viewbindingClass;
    @NonNull
    final Class<?>[] parameterTypes;

    public Key(@NonNull Class<? extends ViewBinding> viewbindingClass, @NonNull Class<?>[] parameterTypes) {
        Objects.requireNonNull(viewbindingClass);
        Objects.requireNonNull(parameterTypes);
        this.viewbindingClass = viewbindingClass;
        this.parameterTypes = parameterTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Key key = (Key) o;
        // The array is compared element by element, so two keys built from separate arrays holding
        // the same types in the same order are equal.
        return viewbindingClass.equals(key.viewbindingClass) && Arrays.equals(parameterTypes, key.parameterTypes);
    }

    @Override
    public int hashCode() {
        // The class hash is combined with the array's content hash, keeping hashCode consistent
        // with equals: the same class and the same types in the same order give the same value.
        int result = Objects.hash(viewbindingClass);
        result = 31 * result + Arrays.hashCode(parameterTypes);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Key{");
        sb.append("viewbindingClass=").append(viewbindingClass);
        sb.append(", parameterTypes=").append(Arrays.toString(parameterTypes));
        sb.append('}');
        return sb.toString();
    }
}
