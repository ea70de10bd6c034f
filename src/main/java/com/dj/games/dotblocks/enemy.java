/*
 * A 50 by 50 block sprite that can carry one shield on its left or right side. Call SetShield
 * before CreateSprite: CreateSprite reads shieldPos, and the default of 0 falls to the right-side
 * branch.
 */
package com.dj.games.dotblocks;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class enemy extends Sprite {

    public int position = -1;

    public int shieldPos;

    public boolean single = true;

    public Sprite shield;


    private VertexBufferObjectManager vbo;
	public enemy(float pX, float pY, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 50, 50, ResourceManager.getInstance().block, pVertexBufferObjectManager);
   vbo = pVertexBufferObjectManager;


	}

	public int SetShield()
    {
        // Gives 1 or 2; 1 means the left side.
        shieldPos = MathUtils.random(1,2);

        return shieldPos;
    }
    public Sprite CreateSprite()
    {
        shield = new Sprite(this.getX(), this.getY(), 50, 50, ResourceManager.getInstance().shield, vbo);
        if(shieldPos == 1)
        {
            shield.setRotation(270);
            // An offset of 25 is half the 50-pixel block, so the shield sits on the block's edge.
            shield.setPosition(this.getX() -25, this.getY());
        }
        else
        {
            shield.setRotation(90);
            shield.setPosition(this.getX() + 25, this.getY());
        }

        return shield;
    }

}
