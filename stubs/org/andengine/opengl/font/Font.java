// Stand-in for AndEngine (not served; a whole engine): the members this game calls. It draws
// no glyphs, so loading uploads nothing.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
    private final Typeface mTypeface;
    private final float mSize;
    private final int mColor;

    public Font(final Typeface pTypeface, final float pSize, final int pColor) {
        this.mTypeface = pTypeface;
        this.mSize = pSize;
        this.mColor = pColor;
    }

    public void load() {
    }

    public void unload() {
    }
}
