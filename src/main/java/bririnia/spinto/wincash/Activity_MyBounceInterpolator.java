package bririnia.spinto.wincash;

import android.view.animation.Interpolator;

/**
 * A damped bounce: the value swings around 1 with the given frequency, the swings shrinking with
 * the given amplitude, and ends at 1.
 */
public class Activity_MyBounceInterpolator implements Interpolator
{
    private double amplitude;
    private double frequency;

    public Activity_MyBounceInterpolator(double amplitude, double frequency)
    {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time)
    {
        return (float) (1 - Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time));
    }
}
