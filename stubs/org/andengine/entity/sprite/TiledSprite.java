// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
    private final TiledTextureRegion mTiledTextureRegion;
    private int mCurrentTileIndex;

    public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
        this.mTiledTextureRegion = pTiledTextureRegion;
    }

    public int getCurrentTileIndex() {
        return this.mCurrentTileIndex;
    }

    /** A tile that the region does not have fails, as drawing it would on a device. */
    public void setCurrentTileIndex(final int pCurrentTileIndex) {
        if (pCurrentTileIndex < 0 || pCurrentTileIndex >= this.mTiledTextureRegion.getTileCount()) {
            throw new IndexOutOfBoundsException("tile " + pCurrentTileIndex + " of " + this.mTiledTextureRegion);
        }
        this.mCurrentTileIndex = pCurrentTileIndex;
    }
}
