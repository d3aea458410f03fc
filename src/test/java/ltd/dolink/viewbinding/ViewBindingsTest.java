/*
 * Robolectric tests that build TextBinding through ViewBindingFactory and drive a
 * ViewBindingInitializer subclass with its own lifecycle registry, checking inflation, parent
 * attachment, binding, error types and messages, and when the held binding is replaced.
 */
package ltd.dolink.viewbinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    private final ViewBindingFactory<TextBinding> factory = ViewBindingFactory.of(TextBinding.class);
    private final Holder holder = new Holder();

    class Holder extends ViewBindingInitializer<TextBinding> {
        /**
         * The lambda reads registry only when called, so it can be created before registry;
         * registry in turn needs owner, which fixes this field order.
         */
        LifecycleOwner owner = () -> this.registry;
        /**
         * createUnsafe skips the main-thread checks of a normal registry, so tests can drive
         * events directly.
         */
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(owner);

        @Override
        public LifecycleOwner getLifecycleOwner() {
            return owner;
        }

        @Override
        protected TextBinding initializeViewBinding() {
            return factory.inflate(inflater);
        }
    }

    @Test
    public void inflate() {
        // text1 is the id of the layout's root TextView, so a match shows the binding wraps the
        // inflated root.
        assertEquals(android.R.id.text1, factory.inflate(inflater).getRoot().getId());
    }

    @Test
    public void inflateIntoParentAttachesOnlyWhenAsked() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertNull(factory.inflate(inflater, parent, false).getRoot().getParent());
        assertNull(factory.inflate(inflater).getRoot().getParent());
        assertSame(parent, factory.inflate(inflater, parent, true).getRoot().getParent());
    }

    @Test
    public void bind() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        assertSame(view, factory.bind(view).getRoot());
    }

    @Test
    public void errors() {
        assertThrows(NullPointerException.class, () -> ViewBindingFactory.of(null));
        RuntimeException missing = assertThrows(RuntimeException.class, () -> ViewBindingFactory.of(ViewBinding.class).inflate(inflater));
        // ViewBinding declares no static inflate, and the expected message is the Key's string for
        // that class and the one-LayoutInflater signature.
        assertEquals(new Key(ViewBinding.class, new Class<?>[]{LayoutInflater.class}).toString(), missing.getMessage());
        assertEquals("rootView", assertThrows(NullPointerException.class, () -> factory.bind(null)).getMessage());
        // With no lifecycle owner, get() is expected to fail with NullPointerException.
        holder.owner = null;
        assertThrows(NullPointerException.class, holder::get);
    }

    @Test
    public void initializerKeepsBindingUntilCloseOrDestroy() {
        holder.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        TextBinding first = holder.get();
        assertSame(first, holder.get());
        // close() and ON_DESTROY are each expected to drop the held binding, so the next get()
        // inflates a new one.
        holder.close();
        TextBinding second = holder.get();
        assertNotSame(first, second);
        holder.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertNotSame(second, holder.get());
    }

    @Test
    public void unsynchronizedInitializerCreatesOnce() {
        // With the lock skipped, a single thread still gets the cached instance on the second
        // call.
        Holder unsynchronized = new Holder() {
            @Override
            protected boolean isSynchronized() {
                return false;
            }
        };
        assertSame(unsynchronized.get(), unsynchronized.get());
    }
}
