/*
 * Declares a call on a receiver with arguments that may throw any Throwable.
 */
package ltd.dolink.viewbinding;

interface Invocation {

    Object invoke(Object receiver, Object[] args) throws Throwable;
}
