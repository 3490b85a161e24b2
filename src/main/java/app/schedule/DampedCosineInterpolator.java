/*
 * An animation curve that overshoots and oscillates before it settles at 1.
 */
package app.schedule;

import android.view.animation.Interpolator;

public final class DampedCosineInterpolator implements Interpolator {
    public final double decay;
    public final double frequency;

    public DampedCosineInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // Computes 1 - e^(-input/decay)·cos(frequency·input). This gives 0 at input = 0 and settles toward 1
        // as input grows.
        return (float) (1.0d + (Math.cos(this.frequency * input) * (Math.pow(Math.E, (double) (-input) / this.decay) * -1.0d)));
    }
}
