package com.daltevex.geo.map;

import com.daltevex.soom.lens.zoom.selection.ZoomSelection;
import com.daltevex.util.animation.Animator;

class ZoomAnimationThread extends AnimationThread {
  private volatile boolean stopped = false;
  final ZoomSelection target;
  final ZoomMapPanel map2;


  ZoomAnimationThread(ZoomMapPanel map, ZoomSelection target) {
    super(map);
    this.map2 = map;
    this.target = target;
  }

  public void run() {
    final double xStartEnd = map2.xZoom.getEnd();
    final double yStartEnd = map2.yZoom.getEnd();
    final double xStartStart = map2.xZoom.getStart();
    final double yStartStart = map2.yZoom.getStart();
    final double xStartStrength = map2.xZoom.getStrength();
    final double yStartStrength = map2.yZoom.getStrength();

    Animator anim = new Animator(0, 1, 2000);
    do {
      double value = anim.getValue();

      double endX = xStartEnd + value * (target.getEndX() - xStartEnd);
      double endY = yStartEnd + value * (target.getEndY() - yStartEnd);
      double startX = xStartStart + value * (target.getStartX() - xStartStart);
      double startY = yStartStart + value * (target.getStartY() - yStartStart);
      double xStrength = xStartStrength + value * (target.getStrength() - xStartStrength);
      double yStrength = yStartStrength + value * (target.getStrength() - yStartStrength);

      synchronized (map2.lock) {
        map2.xZoom.setRange(startX, endX);
        map2.yZoom.setRange(startY, endY);
        map2.xZoom.setStrength(xStrength);
        map2.yZoom.setStrength(yStrength);

        map2.shapeCache.clear();
        map2.repaint();
      }
    } while (!anim.isFinished() && !stopped);
  }

  public void cancel() {
    stopped = true;
  }
}
