/*
 * Shows the skill tree as eleven lock nodes. Touching a node puts that skill's id, text, value and
 * unit into Info and opens SkillSubMenu as a child scene. The three arrays are indexed by skill
 * id, so entry i of each describes Info.skillList entry i. An update handler redraws every lock's
 * tile and the points text each frame. Because the child scene stops this scene's updates, the
 * tree catches up with the points spent there once the sub menu closes. The back button and the
 * back key both return to the menu.
 */
package com.dj.games.dotblocks;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * The eleven skills of Info.skillList on a tree: 0-4 up the left branch, 5-9 up the right, 10 on
 * top. A node opens SkillSubMenu for its skill; a lock shows tile 1 once its skill has a level.
 */
public class SkillTree extends BaseScene {
    private static final String[] SKILL_TEXTS = {"More XP after a game", "Coins every day", "XP on level up", "XP for each block", "XP from the XP Power Up",
            "More coins after a game", "XP every day", "Coins on level up", "Coins for each block", "Coins from the coins Power Up", "More score after a game"};
    /**
     * The amount each level gives. For example, skill 4 is worth 5 XP, which matches the 25 + 5 ×
     * level that Game adds for the XP power-up.
     */
    private static final int[] SKILL_VALUES = {1, 40, 15, 1, 5, 1, 40, 15, 1, 5, 1};
    /**
     * The unit shown after the value, so that 40 is shown as "40 coins" and 1 as "1%".
     */
    private static final String[] SKILL_ICONS = {"%", " coins", " XP", " XP", " XP", "%", " XP", " coins", " coins", " coins", "%"};

    /**
     * Indexed by skill id, from 0 to 10.
     */
    TiledSprite[] mLocks;

    @Override
    public void createScene() {
        Sprite background = new Sprite(384, 640, 768, 1280, ResourceManager.backgroundList.get(Info.currentBackground), mVertexBufferObjectManager);
        setBackground(new SpriteBackground(background));

        attachChild(new Sprite(mCamera.getWidth() / 2, 650, 246, 810, mResourceManager.skill_tree, mVertexBufferObjectManager));

        attachChild(new Sprite(mCamera.getWidth() / 2, mCamera.getHeight() - 80, 216, 80, mResourceManager.skill_points_ui, mVertexBufferObjectManager));
        final Text skillPointsText = new Text(mCamera.getWidth() / 2 + 36, mCamera.getHeight() - 80, mResourceManager.mFont3, String.valueOf(Info.skillPoints), 10, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        attachChild(skillPointsText);

        mLocks = new TiledSprite[11];
        for (int i = 0; i < 11; i++) {
            // Copied into a final local so the touch handler below keeps its own id.
            final int skill = i;
            // With a 768-wide camera the left branch is at x 294, the right at x 474 and the top
            // at x 384. Skill 4 lands at (294, 850), since 330 + 4 × 130 = 850, and skill 7 at
            // (474, 590).
            float x = i == 10 ? mCamera.getWidth() / 2 : (i < 5 ? mCamera.getWidth() / 2 - 90 : mCamera.getWidth() / 2 + 90);
            float y = i == 10 ? 1000 : 330 + (i % 5) * 130;
            mLocks[i] = new TiledSprite(x, y, 80, 80, mResourceManager.skill_lock, mVertexBufferObjectManager) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    if (pSceneTouchEvent.isActionUp()) {
                        // All four fields are set before SkillSubMenu is built, because
                        // BaseScene's constructor runs createScene at once.
                        Info.skillTreeSubId = skill;
                        Info.skillTreeSubText = SKILL_TEXTS[skill];
                        Info.skillTreeSubvalue = SKILL_VALUES[skill];
                        Info.skillTreeSubIcon = SKILL_ICONS[skill];
                        // The tree is still drawn, but it stops updating and taking touches until
                        // the sub menu is gone.
                        setChildScene(new SkillSubMenu(), false, true, true);
                        return true;
                    }
                    return false;
                }
            };
            registerTouchArea(mLocks[i]);
            attachChild(mLocks[i]);
        }

        Sprite backButton = new Sprite(168, 91, 96, 91, mResourceManager.back_button, mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    mSceneManager.setScene(SceneManager.SceneType.SCENE_MENU);
                    return true;
                }
                return false;
            }
        };
        registerTouchArea(backButton);
        attachChild(backButton);

        // Skill points are spent in the sub menu, so the mLocks and the points follow every frame.
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                for (int i = 0; i < 11; i++) {
                    // Tile 1 marks a skill with at least one level and tile 0 an unlearned one.
                    mLocks[i].setCurrentTileIndex(Info.skillList.get(i) > 0 ? 1 : 0);
                }
                skillPointsText.setText(String.valueOf(Info.skillPoints));
            }

            @Override
            public void reset() {

            }
        });
    }

    @Override
    public void onBackKeyPressed() {
        mSceneManager.setScene(SceneManager.SceneType.SCENE_MENU);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SKILLTREE;
    }

    @Override
    public void disposeScene() {

    }
}
