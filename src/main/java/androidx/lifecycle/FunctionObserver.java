package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value of an observed LiveData to a function (ContactsMenuFragment's contact list,
 * kind 4, and its rewarded ad).
 */
public final class FunctionObserver implements Observer {
    public final Function1 function;
    public final int kind;

    public FunctionObserver(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
