// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Opens each image under the base path through the context's assets; a missing one fails. */
public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /**
     * The atlas and the texture position are ignored: AndEngine places the image in the atlas at
     * that position, while this region only keeps the path.
     */
    public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
        return new TextureRegion(openAsset(pContext, pAssetPath));
    }

    public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
        return new TiledTextureRegion(openAsset(pContext, pAssetPath), pTileColumns * pTileRows);
    }

    private static String openAsset(final Context pContext, final String pAssetPath) {
        final String path = sAssetBasePath + pAssetPath;
        try {
            pContext.getAssets().open(path).close();
        } catch (final IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + path, e);
        }
        return path;
    }
}
