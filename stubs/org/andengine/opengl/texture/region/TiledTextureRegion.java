// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
    private final int mTileCount;

    public TiledTextureRegion(final String pAssetPath, final int pTileCount) {
        super(pAssetPath);
        this.mTileCount = pTileCount;
    }

    public int getTileCount() {
        return this.mTileCount;
    }
}
