// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
