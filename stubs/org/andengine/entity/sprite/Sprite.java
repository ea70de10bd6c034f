// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
    private final ITextureRegion mTextureRegion;

    /** As on a device, a region that is not loaded (null) fails here. */
    public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
        this.mTextureRegion = java.util.Objects.requireNonNull(pTextureRegion, "pTextureRegion");
    }

    public ITextureRegion getTextureRegion() {
        return this.mTextureRegion;
    }
}
