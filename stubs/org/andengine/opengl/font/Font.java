// Stand-in for AndEngine (not served; a whole engine): the members this game calls. It draws
// no glyphs, so loading uploads nothing.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
    public Font(final Typeface pTypeface, final float pSize, final int pColor) {
    }

    public void load() {
    }

    public void unload() {
    }
}
