/*
 * Moves both of a map's zooms from their current ranges and strengths to a target selection. Each
 * frame interpolates every value linearly by an Animator value running from 0 to 1. Each frame
 * applies the new values under the map's lock, clears the shape cache and repaints. The loop ends
 * when the animator finishes or cancel sets the volatile flag.
 */
package com.daltevex.geo.map;

import com.daltevex.soom.lens.zoom.selection.ZoomSelection;
import com.daltevex.util.animation.Animator;

class ZoomAnimationThread extends AnimationThread {
  private volatile boolean stopped = false;
  final ZoomSelection target;


  ZoomAnimationThread(ZoomMapPanel map, ZoomSelection target) {
    super(map);
    this.target = target;
  }

  public void run() {
    // Starting values are captured once, so every frame interpolates from the same origin and not
    // from the previous frame.
    final double xStartEnd = map.xZoom.getEnd();
    final double yStartEnd = map.yZoom.getEnd();
    final double xStartStart = map.xZoom.getStart();
    final double yStartStart = map.yZoom.getStart();
    final double xStartStrength = map.xZoom.getStrength();
    final double yStartStrength = map.yZoom.getStrength();

    Animator anim = new Animator(0, 1, 2000);
    do {
      double value = anim.getValue();

      // Linear step: with start 0.2, target 0.6 and value 0.5, the new end is 0.4.
      double endX = xStartEnd + value * (target.getEndX() - xStartEnd);
      double endY = yStartEnd + value * (target.getEndY() - yStartEnd);
      double startX = xStartStart + value * (target.getStartX() - xStartStart);
      double startY = yStartStart + value * (target.getStartY() - yStartStart);
      double xStrength = xStartStrength + value * (target.getStrength() - xStartStrength);
      double yStrength = yStartStrength + value * (target.getStrength() - yStartStrength);

      // Holding the lock keeps other code that locks on it from seeing a half-updated pair of
      // zooms.
      synchronized (map.lock) {
        map.xZoom.setRange(startX, endX);
        map.yZoom.setRange(startY, endY);
        map.xZoom.setStrength(xStrength);
        map.yZoom.setStrength(yStrength);

        map.shapeCache.clear();
        map.repaint();
      }
    } while (!anim.isFinished() && !stopped);
  }

  public void cancel() {
    stopped = true;
  }
}
