// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.util.adt.color;

/** Nothing is drawn, so a colour is only passed on. */
public class Color {
    public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
    }
}
