/*
 * Base for a thread tied to one zoom map panel; subclasses stop it through cancel.
 */
package com.daltevex.geo.map;

public abstract class AnimationThread extends Thread {
  final ZoomMapPanel map;


  public AnimationThread(ZoomMapPanel map) {
    this.map = map;
  }

  public abstract void cancel();
}
