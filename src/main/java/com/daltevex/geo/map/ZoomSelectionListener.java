/*
 * Connects a zoom selection model to the map: each selectionChanged event animates the map toward
 * the model's current selection, and adjusting events are ignored.
 */
package com.daltevex.geo.map;

import com.daltevex.soom.lens.zoom.selection.ZoomSelection;
import com.daltevex.soom.lens.zoom.selection.ZoomSelectionEvent;
import com.daltevex.soom.lens.zoom.selection.ZoomSelectionModel;
import com.daltevex.soom.lens.zoom.selection.ZoomSelectionModelListener;

class ZoomSelectionListener implements ZoomSelectionModelListener {
  final ZoomSelectionModel model;
  final ZoomMapPanel map;

  ZoomSelectionListener(ZoomMapPanel map, ZoomSelectionModel model) {
    this.map = map;
    this.model = model;
  }

  public void selectionChanged(ZoomSelectionEvent event) {
    // The selection is read from the model, not the event, so the map heads for the model's latest
    // state.
    ZoomSelection selection = model.getSelection();
    map.animateTo(selection);
  }

  /**
   * Changes that arrive while the selection is adjusting leave the map unchanged.
   */
  public void selectionAdjusting(ZoomSelectionEvent event) {
  }
}
