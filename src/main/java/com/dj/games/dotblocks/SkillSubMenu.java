package com.dj.games.dotblocks;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

/**
 * Detail panel for the one skill chosen by Info.skillTreeSubId. It occupies the bottom 160 px, and
 * a tap anywhere above it closes the panel.
 */
public class SkillSubMenu extends BaseScene
{
    Text skillText;
    TiledSprite upgrade;
    Sprite plus;
    TiledSprite skill_steps;

    @Override
    public void createScene()
    {
        // AndEngine places entities by their centre, so y 80 with height 160 spans the strip from
        // 0 to 160.
        Sprite background = new Sprite(mCamera.getWidth()/2,80, mCamera.getWidth(), 160, mResourceManager.skill_sub_background, mVertexBufferObjectManager);
        this.attachChild(background);

        // Covers everything above the panel. With a camera height of 1280, the centre is at 720
        // and the height is 1120, so it spans 160 to 1280.
        Rectangle cover = new Rectangle(mCamera.getWidth()/2, (mCamera.getHeight()/2) + 80, mCamera.getWidth(), mCamera.getHeight()-160, mVertexBufferObjectManager){
            @Override public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if( pSceneTouchEvent.isActionUp())
                {
                    // Closing acts on release only, so the press that opened the panel does not
                    // close it again.
                    mSceneManager.getCurrentScene().back();
                    return true;
                }
                else
                {
                    return false;
                }
            }}
                // Alpha 0 keeps the cover invisible, but it still takes touches because it is
                // registered as a touch area.
                ;    cover.setColor(new Color(1f, 0.4f,0.4f, 0f));
        this.registerTouchArea(cover);
        this.attachChild(cover);

        skillText = new Text(mCamera.getWidth()/2, 120, mResourceManager.mFont3, Info.skillTreeSubText, 300, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        // Shows the total bonus as level times the per-level value. For example, level 3 with a
        // value of 10 shows "(+30" followed by the icon and ")".
        skillText.setText(Info.skillTreeSubText + "  (+" + (Info.skillList.get(Info.skillTreeSubId)*Info.skillTreeSubvalue) +Info.skillTreeSubIcon+")");
        this.attachChild(skillText);

        Sprite skillPointsUi = new Sprite(mCamera.getWidth()/2, mCamera.getHeight() -80, 216 ,80, mResourceManager.skill_points_ui, mVertexBufferObjectManager)
                ;
                this.attachChild(skillPointsUi);

        Sprite upgradeBar = new Sprite(mCamera.getWidth()/2-46, 63, 155, 78, mResourceManager.upgrades_bar, mVertexBufferObjectManager)
                ;
                this.attachChild(upgradeBar);
        skill_steps = new TiledSprite(mCamera.getWidth()/2-10, 64, 205, 56, mResourceManager.upgrades_steps, mVertexBufferObjectManager);
        this.attachChild(skill_steps);

        // Step tiles are indexed by level minus 1, so level 0 has no tile and the bar is hidden.
        if(Info.skillList.get(Info.skillTreeSubId) != 0)
        {
            skill_steps.setCurrentTileIndex(Info.skillList.get(Info.skillTreeSubId) - 1);

        }else{skill_steps.setVisible(false);}

        final Text skill_point_ui_text = new Text(mCamera.getWidth()/2+36, mCamera.getHeight() -80, mResourceManager.mFont3, "", 10, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        skill_point_ui_text.setText(String.valueOf(Info.skillPoints));
        this.attachChild(skill_point_ui_text);

         upgrade = new TiledSprite(mCamera.getWidth()/2+62, 63, 77, 77, mResourceManager.upgrades_plus_tiles,mVertexBufferObjectManager)
        {
            @Override public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){

                if( pSceneTouchEvent.isActionUp())
                {
                    // Tile 1 is the enabled state, and only CheckPlus sets it. Taps on tile 0 are
                    // ignored, so the checks for points, cap and prerequisites live in CheckPlus
                    // alone.
                    if( upgrade.getCurrentTileIndex() == 1) {
                        Info.skillList.set(Info.skillTreeSubId, (Info.skillList.get(Info.skillTreeSubId) + 1));
                        Info.skillPoints--;
                        // The bar is hidden while the level is 0, so the first upgrade must reveal
                        // it before setting the tile.
                        if (skill_steps.isVisible() == false) {
                            skill_steps.setVisible(true);
                        }

                            skill_steps.setCurrentTileIndex((Info.skillList.get(Info.skillTreeSubId)-1));
                            // Saves the new level and the spent point before the display is
                            // refreshed.
                            Info.WriteToFile(mActivity);
                        // Spending the last point or reaching level 5 must switch the button back
                        // to disabled.
                        CheckPlus();
                        skill_point_ui_text.setText(String.valueOf(Info.skillPoints));
                        IncreaseAchievements();

                        skillText.setText(Info.skillTreeSubText + "  (+" + (Info.skillList.get(Info.skillTreeSubId)*Info.skillTreeSubvalue) +Info.skillTreeSubIcon+")");
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                return false;

            }};
        this.registerTouchArea(upgrade);
        this.attachChild(upgrade);

        // Sets the button's state when the panel opens.
        CheckPlus();

    }
    private void SetSkillSteps()
    {
    }
    /**
     * Enables the upgrade button only when a point is available, the level is below 5 and every
     * prerequisite skill is at level 5. Skills 0 and 5 have none. 1 needs 0, 2 needs 1 and 7, 3
     * needs 2, 4 needs 3, 6 needs 5, 7 needs 6, 8 needs 7 and 3, 9 needs 8, and 10 needs 9 and 4.
     * Any other id stays disabled.
     */
    private void CheckPlus() {
        upgrade.setCurrentTileIndex(0);
        switch(Info.skillTreeSubId)
        {
            case 0:
                if(Info.skillPoints>0  && Info.skillList.get(Info.skillTreeSubId) < 5) // if skills available and not max amount
                {
                    upgrade.setCurrentTileIndex(1);
                }

                break;
            case 1:
                if(Info.skillList.get(0) == 5) // if prerequisite X is max level and skills available and not max amount
                {
                    if(Info.skillPoints>0  && Info.skillList.get(Info.skillTreeSubId) < 5) // if skills available and not max amount
                    {
                        upgrade.setCurrentTileIndex(1);
                    }
                }
                break;
            case 2:
                if(Info.skillList.get(1) == 5 &&  Info.skillList.get(7) == 5) // if prerequisite X is max level and skills available and not max amount
                {
                    if(Info.skillPoints>0  && Info.skillList.get(Info.skillTreeSubId) < 5) // if skills available and not max amount
                    {
                        upgrade.setCurrentTileIndex(1);
                    }
                }
                break;
            case 3:
                if(Info.skillList.get(2) == 5) // if prerequisite X is max level and skills available and not max amount
                {
                    if(Info.skillPoints>0  && Info.skillList.get(Info.skillTreeSubId) < 5) // if skills available and not max amount
                    {
                        upgrade.setCurrentTileIndex(1);
                    }
                }
                break;
            case 4:
                if(Info.skillList.get(3) == 5) // if prerequisite X is max level and skills available and not max amount
                {
                    if(Info.skillPoints>0  && Info.skillList.get(Info.skillTreeSubId) < 5) // if skills available and not max amount
                    {
                        upgrade.setCurrentTileIndex(1);
                    }
                }
                break;

            case 5:

                if(Info.skillPoints>0  && Info.skillList.get(Info.skillTreeSubId) < 5) // if skills available and not max amount
                {
                    upgrade.setCurrentTileIndex(1);
                }

                break;
            case 6:

                if(Info.skillList.get(5) == 5) // if prerequisite X is max level and skills available and not max amount
                {
                    if(Info.skillPoints>0  && Info.skillList.get(Info.skillTreeSubId) < 5) // if skills available and not max amount
                    {
                        upgrade.setCurrentTileIndex(1);
                    }
                }
                break;
            case 7:

                if(Info.skillList.get(6) == 5) // if prerequisite X is max level and skills available and not max amount
                {
                    if(Info.skillPoints>0  && Info.skillList.get(Info.skillTreeSubId) < 5) // if skills available and not max amount
                    {
                        upgrade.setCurrentTileIndex(1);
                    }
                }
                break;
            case 8:

                if(Info.skillList.get(7) == 5 &&  Info.skillList.get(3) == 5) // if prerequisite X is max level and skills available and not max amount
                {
                    if(Info.skillPoints>0  && Info.skillList.get(Info.skillTreeSubId) < 5) // if skills available and not max amount
                    {
                        upgrade.setCurrentTileIndex(1);
                    }
                }
                break;
            case 9:
                if(Info.skillList.get(8) == 5) // if prerequisite X is max level and skills available and not max amount
                {
                    if(Info.skillPoints>0  && Info.skillList.get(Info.skillTreeSubId) < 5) // if skills available and not max amount
                    {
                        upgrade.setCurrentTileIndex(1);
                    }
                }
                break;
            case 10:

                if(Info.skillList.get(9) == 5 &&  Info.skillList.get(4) == 5) // if prerequisite X is max level and skills available and not max amount
                {
                    if(Info.skillPoints>0  && Info.skillList.get(Info.skillTreeSubId) < 5) // if skills available and not max amount
                    {
                        upgrade.setCurrentTileIndex(1);
                    }
                }
                break;
        }

    }

    /**
     * Runs only when the achievement client exists. Each call to it is paired with an update of
     * the matching local counter.
     */
    private void  IncreaseAchievements(){

        if (GameActivity.AClient != null) {

            GameActivity.AClient.unlock("YOUR_ACHIEVEMENT_ID_1");
            Info.CgkIl9jT7MgaEAIQJw = -1;
            GameActivity.AClient.increment("YOUR_ACHIEVEMENT_ID_2", 1);
            Info.CgkIl9jT7MgaEAIQKA += 1;
            GameActivity.AClient.increment("YOUR_ACHIEVEMENT_ID_3", 1);
            Info.CgkIl9jT7MgaEAIQKQ += 1;

        }


    }

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void disposeScene() {

    }
}
