// Stand-in for AndEngine (not served; a whole engine): the members this game calls. It draws
// nothing, so the ratio is only kept.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
    }
}
