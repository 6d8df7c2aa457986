package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for GuideView's Component (com.binioter.guideview, served by no registry): a view drawn
 * next to the highlighted target of a guide.
 */
public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    /** Centred over the target. */
    int ANCHOR_OVER = 5;

    /** Aligned with the target's left (or top) edge. */
    int FIT_START = 16;
    int FIT_CENTER = 32;
    /** Aligned with the target's right (or bottom) edge. */
    int FIT_END = 48;

    /** The view to show; its own layout params are kept when it has some. */
    View getView(LayoutInflater inflater);

    /** Which side of the target the view goes to: one of the ANCHOR_ values. */
    int getAnchor();

    /** How the view lines up with the target along that side: one of the FIT_ values. */
    int getFitPosition();

    /** In dp, applied after anchoring. */
    int getXOffset();

    /** In dp, applied after anchoring. */
    int getYOffset();
}
