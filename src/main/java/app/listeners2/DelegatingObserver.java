/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. onChanged hands each new value to
 * the wrapped target, and getFunctionDelegate, equals and hashCode all defer to that same target,
 * so the wrapper holds no state beyond the function and kind. The kind field picks only the cast
 * applied before each use; every branch then does the same thing, so kind never changes what
 * happens to a value.
 */
package app.listeners2;

import androidx.lifecycle.Observer;

/**
 * Wraps a function as an Observer. Kind 1 expects a ScheduledCallActivityHandler target. Every other kind,
 * including values above 4, expects an TwoTargetFunction1. A mismatched target throws ClassCastException on
 * first use.
 */
public final class DelegatingObserver implements Observer, kotlin.jvm.internal.FunctionAdapter {

    public final int kind;
    /**
     * A null target passes every cast, but onChanged and hashCode then throw NullPointerException,
     * and so does equals once the other object is both an Observer and a FunctionAdapter.
     */
    public final kotlin.jvm.functions.Function1 target;

    public DelegatingObserver(  kotlin.jvm.functions.Function1 function, int kind ) {
        this.kind = kind;
        this.target = function;
    }

    /**
     * Returns the target after the same cast used everywhere else; another wrapper's equals
     * compares its own target against this value.
     */
    @Override
    public final kotlin.jvm.functions.Function1 getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return (androidx.lifecycle.TwoTargetFunction1) this.target;
            case 1:
                return (ScheduledCallActivityHandler) this.target;
            case 2:
                return (androidx.lifecycle.TwoTargetFunction1) this.target;
            case 3:
                return (androidx.lifecycle.TwoTargetFunction1) this.target;
            case 4:
                return (androidx.lifecycle.TwoTargetFunction1) this.target;
            default:
                return (androidx.lifecycle.TwoTargetFunction1) this.target;
        }
    }

    @Override
    public final void onChanged( Object value ) {

        // invoke runs only for its side effect, and whatever the function returns is dropped,
        // because onChanged returns nothing. The cases differ only in the cast.
        switch (this.kind) {
            case 0:
                ( (androidx.lifecycle.TwoTargetFunction1) this.target).invoke(value);
                break;
            case 1:
                ( (ScheduledCallActivityHandler) this.target).invoke(value);
                break;
            case 2:
                ( (androidx.lifecycle.TwoTargetFunction1) this.target).invoke(value);
                break;
            case 3:
                ( (androidx.lifecycle.TwoTargetFunction1) this.target).invoke(value);
                break;
            case 4:
                ( (androidx.lifecycle.TwoTargetFunction1) this.target).invoke(value);
                break;
            default:
                ( (androidx.lifecycle.TwoTargetFunction1) this.target).invoke(value);

        }
    }

    /**
     * Equality comes from the target, so two wrappers around the same function are equal. Lookups
     * that compare observers with equals therefore treat them as one observer. Only an object that
     * is both an Observer and a FunctionAdapter can match.
     */
    @Override
    public final boolean equals( Object other ) {

        // Kind takes no part in the comparison. Example: wrappers a (kind 0) and b (kind 2) around
        // the same function f; a.equals(b) compares f with b.getFunctionDelegate(), which is f, so
        // the result is true.
        switch (this.kind) {
            case 0:
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return ( (androidx.lifecycle.TwoTargetFunction1) this.target ).equals(( (kotlin.jvm.internal.FunctionAdapter) other ).getFunctionDelegate());
                }

                return false;
            case 1:
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return ( (ScheduledCallActivityHandler) this.target ).equals(( (kotlin.jvm.internal.FunctionAdapter) other ).getFunctionDelegate());
                }

                return false;
            case 2:
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return ( (androidx.lifecycle.TwoTargetFunction1) this.target ).equals(( (kotlin.jvm.internal.FunctionAdapter) other ).getFunctionDelegate());
                }

                return false;
            case 3:
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return ( (androidx.lifecycle.TwoTargetFunction1) this.target ).equals(( (kotlin.jvm.internal.FunctionAdapter) other ).getFunctionDelegate());
                }

                return false;
            case 4:
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return ( (androidx.lifecycle.TwoTargetFunction1) this.target ).equals(( (kotlin.jvm.internal.FunctionAdapter) other ).getFunctionDelegate());
                }

                return false;
            default:
                if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return ( (androidx.lifecycle.TwoTargetFunction1) this.target ).equals(( (kotlin.jvm.internal.FunctionAdapter) other ).getFunctionDelegate());
                }

                return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing the target keeps hashCode consistent with equals: a and b from the example above
        // get the same hash code, so hash-based collections file them under one key.
        switch (this.kind) {
            case 0:
                return ( (androidx.lifecycle.TwoTargetFunction1) this.target ).hashCode();
            case 1:
                return ( (ScheduledCallActivityHandler) this.target ).hashCode();
            case 2:
                return ( (androidx.lifecycle.TwoTargetFunction1) this.target ).hashCode();
            case 3:
                return ( (androidx.lifecycle.TwoTargetFunction1) this.target ).hashCode();
            case 4:
                return ( (androidx.lifecycle.TwoTargetFunction1) this.target ).hashCode();
            default:
                return ( (androidx.lifecycle.TwoTargetFunction1) this.target ).hashCode();

        }

    }
}
