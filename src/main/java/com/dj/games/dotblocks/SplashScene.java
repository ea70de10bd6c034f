/*
 * Loads saved progress and prepares it before play, but never switches scene itself. It reads the
 * save, fills in defaults when xp and coins are both zero, grants a once-per-day bonus, and resets
 * everything when the stored resetVersion is below 10. Each branch that changes state calls
 * Info.WriteToFile right after, so the save matches memory before the next check runs.
 */
package com.dj.games.dotblocks;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.adt.align.HorizontalAlign;

public class SplashScene extends BaseScene
{
	@Override
	public void createScene() {
        
        Text loadingText = new Text(384, 640, mResourceManager.mFont1, "Loading", new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        loadingText.setPosition(384,640);
        attachChild(loadingText);
        Info.ReadFromFile(mActivity);

        // Zero xp and zero coins count as a new profile, which gets level 1, six upgrade slots at
        // -1 and eleven skills at 0.
        if(Info.xp == 0 && Info.coins == 0)
        {
            Info.level=1;
            for(int i=0;i<6;i++)
            {
                Info.AddUpgrades(-1);
            }
            for(int i=0;i<11;i++)
            {
                Info.skillList.add(0);
            }


            Info.skillPoints = 0;
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
            Date date = new Date();
            // The date is stored as a yyyyMMdd integer, so later dates always compare larger:
            // 20240102 is greater than 20240101.
            Info.lastLoginDate = Integer.parseInt(dateFormatter.format(date));
            Info.WriteToFile(mActivity);

        }
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();

         if(Info.lastLoginDate < Integer.parseInt(dateFormatter.format(date)))
        {

            Info.lastLoginDate = Integer.parseInt(dateFormatter.format(date));


            // The daily bonus is 40 per level of skill 1 in coins and of skill 6 in xp; skill 1 at
            // level 3 adds 120 coins.
            Info.coins = Info.coins + (Info.skillList.get(1)*40);
            Info.xp = Info.xp + (Info.skillList.get(6)*40);
            Info.WriteToFile(mActivity);
        }
        if(Info.resetVersion < 10)
        {
            Info.level=1;
            Info.xp = 0;
            Info.coins = 0;

            // Each remove(0) shifts the list down, so six calls clear the first six upgrade
            // entries; the list must already hold that many.
            Info.upgradesList.remove(0);
            Info.upgradesList.remove(0);
            Info.upgradesList.remove(0);
            Info.upgradesList.remove(0);
            Info.upgradesList.remove(0);
            Info.upgradesList.remove(0);

            Info.AddUpgrades(-1);
            Info.AddUpgrades(-1);
            Info.AddUpgrades(-1);
            Info.AddUpgrades(-1);
            Info.AddUpgrades(-1);
            Info.AddUpgrades(-1);

            // Eleven removals at index 0 clear the skill levels before eleven zeros are added
            // back, so the eleven indices CheckPlus reads stay valid.
            for(int i=0;i<11;i++)
            {
                Info.skillList.remove(0);
            }
            for(int i=0;i<11;i++)
            {
                Info.skillList.add(0);
            }


            Info.skillPoints = 0;

            Info.resetVersion = 10;
            Info.WriteToFile(mActivity);
        }

        Info.newBackground();
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(final float pSecondsElapsed) {

            }

            @Override
            public void reset() {

            }
        });


	}

    @Override
    public void onBackKeyPressed() {

        mActivity.finish();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {

    }

}
