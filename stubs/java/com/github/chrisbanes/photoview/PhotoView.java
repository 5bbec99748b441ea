// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): a plain ImageView with the
// two constructors the layouts and code need. No pinch zoom, no pan, no double-tap scale.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
