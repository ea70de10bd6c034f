// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();
}
