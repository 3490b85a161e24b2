package app.schedule;

import android.view.animation.Interpolator;

public final class DampedCosineInterpolator implements Interpolator {
    public final double decay;
    public final double frequency;

    public DampedCosineInterpolator(double d, double d2) {
        this.decay = d;
        this.frequency = d2;
    }

    @Override
    public float getInterpolation(float f) {
        // Computes 1 - e^(-f/decay)·cos(frequency·f). This gives 0 at f = 0 and settles toward 1
        // as f grows.
        return (float) (1.0d + (Math.cos(this.frequency * f) * (Math.pow(2.718281828459045d, (double) (-f) / this.decay) * -1.0d)));
    }
}
