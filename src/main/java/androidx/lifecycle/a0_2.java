package androidx.lifecycle;

public abstract class a0_2 {
    public final Observer a;
    public int c;
    public final LiveData d;
    public boolean b;

    public a0_2(LiveData d, Observer a) {
        this.d = d;
        this.c = -1;
        this.a = a;
    }

    public abstract boolean f();

    public boolean d(t_2 owner) {
        return false;
    }

    /**
     * Applies only a real change of active state; a repeated value returns early, so liveData.c
     * moves by exactly one per transition.
     */
    public final void a(boolean active) {
        if (active == this.b) {
            return;
        }
        this.b = active;
        int change = active ? 1 : -1;
        LiveData liveData = this.d;
        int previousCount = liveData.c;
        liveData.c = change + previousCount;
        // Fires the owner's active/inactive callbacks until the active count stops changing.
        if (!liveData.d) {
            // liveData.d blocks re-entry: a nested call only adjusts the count, and this loop sees
            // it on the next pass. It is reset on both exits. Example: 0→1 calls g(), 1→0 calls
            // h(), 1→2 calls neither.
            liveData.d = true;
            while (true) {
                try {
                    int currentCount = liveData.c;
                    if (previousCount != currentCount) {
                        int becameInactive = previousCount > 0 && currentCount == 0 ? 1 : 0;
                        if ((previousCount == 0 && currentCount > 0 ? 1 : 0) != 0) {
                            liveData.g();
                        } else if (becameInactive != 0) {
                            liveData.h();
                        }
                        previousCount = currentCount;
                        continue;
                    }
                } catch (Throwable e) {
                    liveData.d = false;
                    throw e;
                }
                liveData.d = false;
                break;
            }
        }
        // Only an observer that is now active is passed on; deactivation ends after the count
        // update.
        if (this.b) {
            liveData.c(this);
        }
    }

    public void b() {
    }
}
