/*
 * A shield sprite placed beside a block at centerX and centerY: rot 1 gives the left side, rotated
 * 270, and any other value gives the right side, rotated 90. The pX and pY passed to the
 * constructor are replaced by setPosition.
 */
package com.dj.games.dotblocks;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class shield extends Sprite {

    protected ResourceManager res = ResourceManager.getInstance();
    protected GameActivity mActivity = res.mActivity;
    protected VertexBufferObjectManager mVertexBufferObjectManager = mActivity.getVertexBufferObjectManager();
	public shield(float pX, float pY, VertexBufferObjectManager pVertexBufferObjectManager,Camera pCamera,float centerX,float centerY,int rot) {
        super(pX, pY, 50, 50, ResourceManager.getInstance().shield, pVertexBufferObjectManager);

        if(rot==1)
        {
            this.setRotation(270);
            this.setPosition(centerX -25, centerY);

        }
        else
        {
            this.setRotation(90);
            this.setPosition(centerX +25, centerY);
        }

	}

}
