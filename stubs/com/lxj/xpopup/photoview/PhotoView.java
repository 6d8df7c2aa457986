package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for XPopup's PhotoView (com.lxj.xpopup, served by no registry): the image view of the
 * image viewer. The project only names the type; it is a plain ImageView fitting its picture,
 * without zoom gestures.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
