// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
    LEFT, RIGHT
}
