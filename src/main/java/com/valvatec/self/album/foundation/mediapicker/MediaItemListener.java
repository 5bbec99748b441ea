/*
 * Receives media picker events: a change in the selection, and a tap on an item together with its
 * view.
 */
package com.valvatec.self.album.foundation.mediapicker;

import android.view.View;

public interface MediaItemListener {
  void onSelectionChanged();

  void onItemClick(View view, MediaItem item);
}
