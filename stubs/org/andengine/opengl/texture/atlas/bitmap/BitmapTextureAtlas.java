// Stand-in for AndEngine (not served; a whole engine): the members this game calls. It draws
// nothing, so loading uploads nothing and unloading frees nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
    }

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
    }

    public void load() {
    }

    public void unload() {
    }
}
