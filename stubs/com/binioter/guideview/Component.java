package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for GuideView's Component (com.binioter.guideview, served by no registry): a view drawn
 * next to the highlighted target of a guide.
 *
 * <p>Callers implement it with the position methods in an obfuscated form: {@code ᎀ()} is
 * getAnchor (one of the ANCHOR_ values), {@code ᨒ()} getFitPosition (one of the FIT_ values),
 * {@code ဦ()} getXOffset and {@code ᜊ()} getYOffset (dp, applied after anchoring). Implementations
 * that name the view method {@code ᢘ(LayoutInflater)} implement {@link u1898} instead.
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

    /** getAnchor: which side of the target the view goes to. */
    int ᎀ();

    /** getFitPosition: how the view lines up with the target along that side. */
    int ᨒ();

    /** getXOffset, in dp. */
    int ဦ();

    /** getYOffset, in dp. */
    int ᜊ();
}
