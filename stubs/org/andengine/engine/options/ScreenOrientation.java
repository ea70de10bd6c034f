// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_FIXED
}
