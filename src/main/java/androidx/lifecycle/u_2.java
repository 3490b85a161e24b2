package androidx.lifecycle;

public final class u_2 {
    public o_2 a;
    public r_2 b;

    public final void a(t_2 owner, n_2 event) {
        o_2 newState = event.b();
        o_2 current = this.a;
        yc.i_2.e(current, "state1");
        // Code run by b.e sees the lower of the two states; newState is set only after it returns.
        this.a = newState.compareTo(current) < 0 ? newState : current;
        b.e(owner, event);
        this.a = newState;
    }
}
