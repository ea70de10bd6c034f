// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
    public SpriteBackground(final Sprite pSprite) {
    }
}
