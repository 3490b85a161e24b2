package locks;

/**
 * The object whose monitor CallbackHolder.setEnabled waits on when it is switched off.
 */
public final class LockHolder {
    public final Object lock = new Object();
}
