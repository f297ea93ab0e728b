// Stand-in for the maker's animation library, which cannot be had: prepares Timing Framework animators.
package com.daltevex.animation;

import org.jdesktop.animation.timing.Animator;

public class Animators {

    /**
     * Stops the previous animator if it runs, and returns a new one of the given duration,
     * eased in and out when asked; null for a duration of 0, where the caller sets its values at once.
     */
    public static Animator prepare(Animator previous, int durationMillis, boolean ease) {
        if (previous != null && previous.isRunning()) {
            previous.stop();
        }
        if (durationMillis == 0) {
            return null;
        }
        final Animator animator = new Animator(durationMillis);
        if (ease) {
            animator.setAcceleration(0.3f);
            animator.setDeceleration(0.3f);
        }
        return animator;
    }
}
