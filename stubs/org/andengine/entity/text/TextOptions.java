// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {
    public TextOptions(final HorizontalAlign pHorizontalAlign) {
    }
}
