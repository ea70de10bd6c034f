// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
    private final String mAssetPath;

    public TextureRegion(final String pAssetPath) {
        this.mAssetPath = pAssetPath;
    }

    /** The file that the region was made from. */
    @Override
    public String toString() {
        return this.mAssetPath;
    }
}
