// Stand-in for AndEngine (not served; a whole engine): the members this game calls. It draws
// no frames, so it has no frame rate to log.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
    @Override
    public void onUpdate(final float pSecondsElapsed) {
    }

    @Override
    public void reset() {
    }
}
