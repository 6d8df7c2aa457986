package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for GuideView's Component in its obfuscated form (com.binioter.guideview, served by no
 * registry): the same component, whose view method is named {@code ᢘ(LayoutInflater)}.
 * Builders take it wherever they take a {@link Component}.
 */
public interface u1898 extends Component {

    /** getView */
    View ᢘ(LayoutInflater inflater);

    @Override
    default View getView(LayoutInflater inflater) {
        return ᢘ(inflater);
    }
}
