// Stand-in for the maker's util library, which cannot be had: a value that moves from one number to another over a time.
package com.daltevex.util.animation;

public class Animator {

    private final double from;
    private final double to;
    private final long millis;
    private final long start = System.currentTimeMillis();
    private boolean finished = false;

    public Animator(double from, double to, long millis) {
        this.from = from;
        this.to = to;
        this.millis = millis;
    }

    // The value at this moment; once the time is over it is the end value, and the animator is finished.
    public double getValue() {
        final double fraction = Math.min(1.0, (System.currentTimeMillis() - start) / (double) millis);
        finished = fraction >= 1.0;
        return from + fraction * (to - from);
    }

    public boolean isFinished() {
        return finished;
    }
}
