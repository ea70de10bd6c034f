// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.engine.handler;

/** Runs once a frame for the engine or entity it is registered on. */
public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
