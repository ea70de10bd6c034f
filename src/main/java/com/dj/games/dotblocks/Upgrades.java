/*
 * Builds and runs the upgrades screen, where the player spends the coin balance in Info.coins on
 * six upgrades whose levels sit in Info.upgradesList at indexes 0 to 5. A level of -1 means not
 * yet bought, 0 to 7 are bought levels, and 7 is the top. The next step always costs (level + 2) *
 * 500 coins. createScene lays out one row per upgrade, and each row has a "plus" button whose
 * touch handler charges the coins, raises the level, saves through Info.WriteToFile and then
 * refreshes the costs, button states, labels and achievements. A per-frame update handler keeps
 * the balance text and the ad button in step with shared state and rechecks which upgrades are
 * affordable about every three seconds.
 */
package com.dj.games.dotblocks;

import com.dj.games.dotblocks.SceneManager.SceneType;
import com.google.android.gms.ads.AdRequest;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * Scene for the upgrades shop. It relies on the inherited mCamera, mResourceManager,
 * mVertexBufferObjectManager, mActivity and mSceneManager, and on the static state in Info and
 * GameActivity.
 */
public class Upgrades extends BaseScene {
	Sprite background_ui;
	
	/**
	 * Bar frames behind the level steps, one per row. Row n shows Info.upgradesList index n-1.
	 */
	Sprite upgrade_bar_1;
	Sprite upgrade_bar_2;
	Sprite upgrade_bar_3;
	Sprite upgrade_bar_4;
	Sprite upgrade_bar_5;
	Sprite upgrade_bar_6;
	
	/**
	 * Panel sprites drawn first in each row so that the other row sprites sit on top of them.
	 */
	Sprite upgrades_background_small_1;
	Sprite upgrades_background_small_2;
	Sprite upgrades_background_small_3;
	Sprite upgrades_background_small_4;
	Sprite upgrades_background_small_5;
	Sprite upgrades_background_small_6;
	
	/**
	 * Description labels. Each one ends with the total bonus bought so far, which createScene sets
	 * first and UpdateText rewrites.
	 */
	Text upgrade_text_1;
	Text upgrade_text_2;
	Text upgrade_text_3;
	Text upgrade_text_4;
	Text upgrade_text_5;
	Text upgrade_text_6;
	
	/**
	 * Tiled level indicators. The tile index equals the row's level, and the sprite is hidden
	 * while the level is -1.
	 */
	TiledSprite upgrade_steps_1;
	TiledSprite upgrade_steps_2;
	TiledSprite upgrade_steps_3;
	TiledSprite upgrade_steps_4;
	TiledSprite upgrade_steps_5;
	TiledSprite upgrade_steps_6;
	
	/**
	 * Buy buttons. Tile 1 means the upgrade can be bought, and tile 0 means it is unaffordable or
	 * at level 7. Only SetPlusState chooses the tile, and the touch handlers act only on tile 1.
	 */
	TiledSprite plus_1;
	TiledSprite plus_2;
	TiledSprite plus_3;
	TiledSprite plus_4;
	TiledSprite plus_5;
	/**
	 * Button next to the balance. It shows tile 1 while GameActivity.mAd reports a loaded ad, and
	 * touching it shows that ad.
	 */
	TiledSprite plus_ads;
	TiledSprite plus_6;
	
	/**
	 * Coin icons drawn behind each row's cost text.
	 */
	Sprite upgrades_coins_1;
	Sprite upgrades_coins_2;
	Sprite upgrades_coins_3;
	Sprite upgrades_coins_4;
	Sprite upgrades_coins_5;
	Sprite upgrades_coins_6;
	
	/**
	 * Balance display at the top of the screen. The update handler rewrites its text every frame.
	 */
	Sprite upgrades_coins_ui;
	Text upgrades_coins_ui_text;
	
	/**
	 * Cost labels. Each shows (level + 2) * 500, or "max" once SetCoinCost sees level 7.
	 */
	Text coinsText_1;
	Text coinsText_2;
	Text coinsText_3;
	Text coinsText_4;
	Text coinsText_5;
	Text coinsText_6;
	
	/**
	 * Next time, in epoch milliseconds, at which the update handler reruns SetPlusState. It is
	 * static, so every instance shares it, and createScene resets it to three seconds ahead.
	 */
	private static long plusStateTimer = System.currentTimeMillis() + 3000;
	
	/**
	 * Scratch string that holds the bonus text for one row at a time. It is overwritten before
	 * each label is built.
	 */
	String calcUpgradeText="0";
	/**
	 * Builds every sprite and label from the saved state, registers the touch areas and installs
	 * the per-frame handler. Row positions step down 156 px from the top of the camera.
	 */
	@Override
	public void createScene() {
		// Logs the frame rate while this scene is running.
		registerUpdateHandler(new FPSLogger());
		
		// Resets the shared timer so the first periodic recheck comes about three seconds after
		// the scene opens.
		plusStateTimer = System.currentTimeMillis() + 3000;
		
		// Full-screen background chosen from ResourceManager.backgroundList at index
		// Info.currentBackground.
		final Sprite background = new Sprite(384, 640, 768, 1280, ResourceManager.backgroundList.get(Info.currentBackground),  mVertexBufferObjectManager);
		setBackground(new SpriteBackground(background));
		
		// The ad request goes through runOnUiThread because the ad object is used on the UI
		// thread. The same object is queried there later for its loaded state.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			 public void run()
			   {
					// In debug mode the request is built with a registered test device. Otherwise
					// it is a plain request. A new load is requested each time the scene is
					// created.
					if(Info.debug) GameActivity.mAd.loadAd("YOUR_TEST_AD_UNIT_ID", new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
					else GameActivity.mAd.loadAd("YOUR_AD_UNIT_ID", new AdRequest.Builder().build());
			}
		});
		
		/********************************************
		 	*					TEXT1
		 	*******************************************/
		upgrades_background_small_1 = new Sprite(mCamera.getWidth() / 2, mCamera.getHeight()-208, 1272/2, 286/2, mResourceManager.upgrades_background,  mVertexBufferObjectManager);
		attachChild(upgrades_background_small_1);
		// -1 marks an upgrade not yet bought, so its label shows "+0%".
		if(Info.upgradesList.get(0)!=-1)
		{
		// The bonus is 0.5% per level counting level 0, so (level + 1) * 0.5. When level + 1 is
		// even the result is whole and is cast to int so no ".0" appears. For example, level 3
		// gives 2.0, shown as "2", and level 2 gives 1.5, shown as "1.5".
		if ((Info.upgradesList.get(0)+1)%2==0){
			calcUpgradeText = String.valueOf((int) (0.5 * (Info.upgradesList.get(0)+1)));
		}
		else{
		calcUpgradeText = String.valueOf(0.5 * (Info.upgradesList.get(0)+1));
		}
		}
		else calcUpgradeText = "0";
		
		// Upgrade text 1 sits 40 px above the row's centre line, which is at height - 224.
		upgrade_text_1 = new Text(mCamera.getWidth()/2, mCamera.getHeight()-168,  mResourceManager.mFont9,"0.5% less life removed over time  (+" + calcUpgradeText +"%)" ,new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager); 
		attachChild(upgrade_text_1);
		
		
		// The coin icon sits to the right of the row, and the cost text is drawn over it at x +
		// 192.
		upgrades_coins_1 = new Sprite(mCamera.getWidth() / 2 + 168+20, mCamera.getHeight()-224, 432/2, 144/2, mResourceManager.coins_ui,  mVertexBufferObjectManager);
		attachChild(upgrades_coins_1);
		/*
		 * COINS
		 */
		coinsText_1 = new Text(mCamera.getWidth()/2+192, mCamera.getHeight()-224,  mResourceManager.mFont9,"",10, new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager);
		// Cost of the next step. For example, level -1 costs 500, level 0 costs 1000 and level 6
		// costs 4000. SetCoinCost later replaces this with "max" at level 7.
		coinsText_1.setText(String.valueOf((Info.upgradesList.get(0)+2) * 500));
		attachChild(coinsText_1);
		
		/*
		 * TILED SPRITES
		 */
		upgrade_bar_1 = new Sprite(mCamera.getWidth() / 2 - 144, mCamera.getHeight()-224, 480/2, 156/2, mResourceManager.upgrades_bar,  mVertexBufferObjectManager);
		attachChild(upgrade_bar_1);
		// Offset 1 px from the bar so the steps line up inside the frame.
		upgrade_steps_1 = new TiledSprite(mCamera.getWidth() / 2 - 143, mCamera.getHeight()-224, 410/2, 112/2, mResourceManager.upgrades_steps,  mVertexBufferObjectManager);
		attachChild(upgrade_steps_1);
		// The tile index is the level itself, so the steps texture needs a tile for every level
		// from 0 to 7.
		if(Info.upgradesList.get(0)!=-1)
		upgrade_steps_1.setCurrentTileIndex(Info.upgradesList.get(0));
		else upgrade_steps_1.setVisible(false);
		// Buy button for upgrade index 0. It reads the level fresh from Info.upgradesList on every
		// touch.
		plus_1 = new TiledSprite(396, mCamera.getHeight()-224, 192/2, 156/2, mResourceManager.upgrades_plus_tiles,  mVertexBufferObjectManager){
			@Override
	         public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	         {
					// Acts only when the finger lifts, so a single tap buys at most one step.
					if(pSceneTouchEvent.isActionUp()) 
					{
						// Tile 1 is set only by SetPlusState, when coins cover the cost and the
						// level is below 7. A stale tile can last until the next SetPlusState
						// call, because the handler does not check the balance again.
						if(this.getCurrentTileIndex()==1){
							// Visible steps mean the level is already 0 or more. Hidden steps mean
							// this is the first purchase.
							if(upgrade_steps_1.isVisible())
							{
								// The cost is taken from the level before it is raised. For
								// example, at level 2 the step costs (2 + 2) * 500 = 2000 coins,
								// and the level then becomes 3.
								Info.coins-=(Info.upgradesList.get(0)+2)*500;
								Info.upgradesList.set(0, Info.upgradesList.get(0)+1);
								upgrade_steps_1.setCurrentTileIndex(Info.upgradesList.get(0));
								// Saves only after both the coin balance and the level have
								// changed, so the file gets both together.
								Info.WriteToFile(mActivity);
								// Rewrites all six cost labels, which shows "max" once this row
								// reaches 7.
								SetCoinCost();
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								// Rechecks all six buttons against the reduced balance, because
								// one purchase can make other rows unaffordable.
								SetPlusState();
								// Runs only if GameActivity.AClient is non-null. See
								// IncreaseAchievements.
								IncreaseAchievements();
							}
							else{
								// First purchase. The level goes from -1 to 0 and the charge is
								// 500, the same as the cost formula gives at level -1.
								upgrade_steps_1.setVisible(true);
								Info.upgradesList.set(0, 0);
								Info.coins-=500;
								Info.WriteToFile(mActivity);
								// Sets the cost text directly to 1000. Level 0 can never be the
								// top level, so the "max" check in SetCoinCost is not needed here.
								coinsText_1.setText(String.valueOf((Info.upgradesList.get(0)+2) * 500));
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								SetPlusState();
								IncreaseAchievements();
							}
							
							// Refreshes every description label after either branch.
							UpdateText();
						}	
						// Returns true on any finger lift, so the touch is consumed even when the
						// button is in tile 0 and nothing was bought.
						return true;
					} 
				  // Other touch actions fall through to areas below.
				  return false; 
	         }
		};
		registerTouchArea(plus_1);
		attachChild(plus_1);
		
		
		
		/********************************************
	 	*					TEXT2
	 	*******************************************/
		upgrades_background_small_2 = new Sprite(mCamera.getWidth() / 2, mCamera.getHeight()-208+(-156), 1272/2, 286/2, mResourceManager.upgrades_background,  mVertexBufferObjectManager);
		// Row 2 repeats row 1's layout and logic for index 1, 156 px lower.
		attachChild(upgrades_background_small_2);
		
		// Same half-percent formula as row 1. For example, level 0 gives 0.5 and shows "0.5".
		if(Info.upgradesList.get(1)!=-1)
		{
		if ((Info.upgradesList.get(1)+1)%2==0){
			calcUpgradeText = String.valueOf((int) (0.5 * (Info.upgradesList.get(1)+1)));
		}
		else{
		calcUpgradeText = String.valueOf(0.5 * (Info.upgradesList.get(1)+1));
		}
		}
		else calcUpgradeText = "0";
		
		upgrade_text_2 = new Text(mCamera.getWidth()/2, mCamera.getHeight()-168+(-156),  mResourceManager.mFont9,"0.5% more life when hitting a block  (+" + calcUpgradeText +"%)" ,new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager); 
		attachChild(upgrade_text_2);
		
		
		upgrades_coins_2 = new Sprite(mCamera.getWidth() / 2 + 168+20, mCamera.getHeight()-224+(-156), 432/2, 144/2, mResourceManager.coins_ui,  mVertexBufferObjectManager);
		attachChild(upgrades_coins_2);
		/*
		 * COINS
		 */
		coinsText_2 = new Text(mCamera.getWidth()/2+192, mCamera.getHeight()-224+(-156),  mResourceManager.mFont3,"",10, new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager);
		// Like the other cost labels, it has room for 10 characters.
		coinsText_2.setText(String.valueOf((Info.upgradesList.get(1)+2) * 500));
		attachChild(coinsText_2);
		
		/*
		 * TILED SPRITES
		 */
		upgrade_bar_2 = new Sprite(mCamera.getWidth() / 2 - 144, mCamera.getHeight()-224+(-156), 480/2, 156/2, mResourceManager.upgrades_bar,  mVertexBufferObjectManager);
		attachChild(upgrade_bar_2);
		upgrade_steps_2 = new TiledSprite(mCamera.getWidth() / 2 - 143, mCamera.getHeight()-224+(-156), 410/2, 112/2, mResourceManager.upgrades_steps,  mVertexBufferObjectManager);
		attachChild(upgrade_steps_2);
		if(Info.upgradesList.get(1)!=-1)
		upgrade_steps_2.setCurrentTileIndex(Info.upgradesList.get(1));
		else upgrade_steps_2.setVisible(false);
		// Buy button for index 1. Its handler follows the same order as row 1: charge, raise the
		// level, save, then refresh.
		plus_2 = new TiledSprite(396, mCamera.getHeight()-224+(-156), 192/2, 156/2, mResourceManager.upgrades_plus_tiles,  mVertexBufferObjectManager){
			@Override
	         public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	         {
					if(pSceneTouchEvent.isActionUp()) 
					{
						if(this.getCurrentTileIndex()==1){
							if(upgrade_steps_2.isVisible())
							{
								Info.coins-=(Info.upgradesList.get(1)+2)*500;
								Info.upgradesList.set(1, Info.upgradesList.get(1)+1);
								upgrade_steps_2.setCurrentTileIndex(Info.upgradesList.get(1));
								Info.WriteToFile(mActivity);
								SetCoinCost();
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								SetPlusState();
								IncreaseAchievements();
							}
							else{
								upgrade_steps_2.setVisible(true);
								Info.upgradesList.set(1, 0);
								Info.coins-=500;
								Info.WriteToFile(mActivity);
								coinsText_2.setText(String.valueOf((Info.upgradesList.get(1)+2) * 500));
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								SetPlusState();
								IncreaseAchievements();
							}
							
							UpdateText();
						}	
						return true;
					} 
				  return false; 
	         }
		};
		registerTouchArea(plus_2);
		attachChild(plus_2);
		
		
		/********************************************
	 	*					TEXT3
	 	*******************************************/
		upgrades_background_small_3 = new Sprite(mCamera.getWidth() / 2, mCamera.getHeight()-208+(-24-72*4), 1272/2, 286/2, mResourceManager.upgrades_background,  mVertexBufferObjectManager);
		// The offset -24 - 72 * 4 = -312 equals two row steps of 156, so row 3 lines up with the
		// others.
		attachChild(upgrades_background_small_3);
		
		// Index 2 uses the same half-percent display rule.
		if(Info.upgradesList.get(2)!=-1)
		{
		if ((Info.upgradesList.get(2)+1)%2==0){
			calcUpgradeText = String.valueOf((int) (0.5 * (Info.upgradesList.get(2)+1)));
		}
		else{
		calcUpgradeText = String.valueOf(0.5 * (Info.upgradesList.get(2)+1));
		}
		}
		else calcUpgradeText = "0";
		
		upgrade_text_3 = new Text(mCamera.getWidth()/2, mCamera.getHeight()-168+(-24-72*4),  mResourceManager.mFont9,"0.5% less life removed when hitting a shield  (+" + calcUpgradeText +"%)" ,new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager); 
		attachChild(upgrade_text_3);
		
		
		upgrades_coins_3 = new Sprite(mCamera.getWidth() / 2 + 168+20, mCamera.getHeight()-224+(-24-72*4), 432/2, 144/2, mResourceManager.coins_ui,  mVertexBufferObjectManager);
		attachChild(upgrades_coins_3);
		/*
		 * COINS
		 */
		coinsText_3 = new Text(mCamera.getWidth()/2+192, mCamera.getHeight()-224+(-24-72*4),  mResourceManager.mFont3,"",10, new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager);
		coinsText_3.setText(String.valueOf((Info.upgradesList.get(2)+2) * 500));
		attachChild(coinsText_3);
		
		/*
		 * TILED SPRITES
		 */
		upgrade_bar_3 = new Sprite(mCamera.getWidth() / 2 - 144, mCamera.getHeight()-224+(-24-72*4), 480/2, 156/2, mResourceManager.upgrades_bar,  mVertexBufferObjectManager);
		attachChild(upgrade_bar_3);
		upgrade_steps_3 = new TiledSprite(mCamera.getWidth() / 2 - 143, mCamera.getHeight()-224+(-24-72*4), 410/2, 112/2, mResourceManager.upgrades_steps,  mVertexBufferObjectManager);
		attachChild(upgrade_steps_3);
		if(Info.upgradesList.get(2)!=-1)
		upgrade_steps_3.setCurrentTileIndex(Info.upgradesList.get(2));
		else upgrade_steps_3.setVisible(false);
		// Buy button for index 2, with the same handler flow as the rows above.
		plus_3 = new TiledSprite(396, mCamera.getHeight()-224+(-24-72*4), 192/2, 156/2, mResourceManager.upgrades_plus_tiles,  mVertexBufferObjectManager){
			@Override
	         public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	         {
					if(pSceneTouchEvent.isActionUp()) 
					{
						if(this.getCurrentTileIndex()==1){
							if(upgrade_steps_3.isVisible())
							{
								Info.coins-=(Info.upgradesList.get(2)+2)*500;
								Info.upgradesList.set(2, Info.upgradesList.get(2)+1);
								upgrade_steps_3.setCurrentTileIndex(Info.upgradesList.get(2));
								Info.WriteToFile(mActivity);
								SetCoinCost();
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								SetPlusState();
								IncreaseAchievements();
							}
							else{
								upgrade_steps_3.setVisible(true);
								Info.upgradesList.set(2, 0);
								Info.coins-=500;
								Info.WriteToFile(mActivity);
								coinsText_3.setText(String.valueOf((Info.upgradesList.get(2)+2) * 500));
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								SetPlusState();
								IncreaseAchievements();
							}
							
							UpdateText();
						}	
						return true;
					} 
				  return false; 
	         }
		};
		registerTouchArea(plus_3);
		attachChild(plus_3);
		
		
		/********************************************
	 	*					TEXT4
	 	*******************************************/
		upgrades_background_small_4 = new Sprite(mCamera.getWidth() / 2, mCamera.getHeight()-208+(-468), 1290/2, 300/2, mResourceManager.upgrades_background,  mVertexBufferObjectManager);
		// Row 4 sits at -468 = 3 * 156. Its panel is a little larger, 645 by 150 instead of 636 by
		// 143.
		attachChild(upgrades_background_small_4);
		
		// Index 3 bonus, again 0.5% per level.
		if(Info.upgradesList.get(3)!=-1)
		{
		if ((Info.upgradesList.get(3)+1)%2==0){
			calcUpgradeText = String.valueOf((int) (0.5 * (Info.upgradesList.get(3)+1)));
		}
		else{
		calcUpgradeText = String.valueOf(0.5 * (Info.upgradesList.get(3)+1));
		}
		}
		else calcUpgradeText = "0";
		
		upgrade_text_4 = new Text(mCamera.getWidth()/2, mCamera.getHeight()-168+(-468),  mResourceManager.mFont9,"+0.5% chance to get bonus life when hitting a block  (+" + calcUpgradeText +"%)" ,new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager); 
		attachChild(upgrade_text_4);
		
		
		upgrades_coins_4 = new Sprite(mCamera.getWidth() / 2 + 168+20, mCamera.getHeight()-224+(-468), 432/2, 144/2, mResourceManager.coins_ui,  mVertexBufferObjectManager);
		attachChild(upgrades_coins_4);
		/*
		 * COINS
		 */
		coinsText_4 = new Text(mCamera.getWidth()/2+192, mCamera.getHeight()-224+(-468),  mResourceManager.mFont3,"",10, new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager);
		coinsText_4.setText(String.valueOf((Info.upgradesList.get(3)+2) * 500));
		attachChild(coinsText_4);
		
		/*
		 * TILED SPRITES
		 */
		upgrade_bar_4 = new Sprite(mCamera.getWidth() / 2 - 144, mCamera.getHeight()-224+(-468), 480/2, 156/2, mResourceManager.upgrades_bar,  mVertexBufferObjectManager);
		attachChild(upgrade_bar_4);
		upgrade_steps_4 = new TiledSprite(mCamera.getWidth() / 2 - 143, mCamera.getHeight()-224+(-468), 410/2, 112/2, mResourceManager.upgrades_steps,  mVertexBufferObjectManager);
		attachChild(upgrade_steps_4);
		if(Info.upgradesList.get(3)!=-1)
		upgrade_steps_4.setCurrentTileIndex(Info.upgradesList.get(3));
		else upgrade_steps_4.setVisible(false);
		// Buy button for index 3.
		plus_4 = new TiledSprite(396, mCamera.getHeight()-224+(-468), 192/2, 156/2, mResourceManager.upgrades_plus_tiles,  mVertexBufferObjectManager){
			@Override
	         public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	         {
					if(pSceneTouchEvent.isActionUp()) 
					{
						if(this.getCurrentTileIndex()==1){
							if(upgrade_steps_4.isVisible())
							{
								Info.coins-=(Info.upgradesList.get(3)+2)*500;
								Info.upgradesList.set(3, Info.upgradesList.get(3)+1);
								upgrade_steps_4.setCurrentTileIndex(Info.upgradesList.get(3));
								Info.WriteToFile(mActivity);
								SetCoinCost();
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								SetPlusState();
								IncreaseAchievements();
							}
							else{
								upgrade_steps_4.setVisible(true);
								Info.upgradesList.set(3, 0);
								Info.coins-=500;
								Info.WriteToFile(mActivity);
								coinsText_4.setText(String.valueOf((Info.upgradesList.get(3)+2) * 500));
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								SetPlusState();
								IncreaseAchievements();
							}
							
							UpdateText();
						}	
						return true;
					} 
				  return false; 
	         }
		};
		registerTouchArea(plus_4);
		attachChild(plus_4);
		
		
		/********************************************
	 	*					TEXT5
	 	*******************************************/
		upgrades_background_small_5 = new Sprite(mCamera.getWidth() / 2, mCamera.getHeight()-208+(-624), 1272/2, 286/2, mResourceManager.upgrades_background,  mVertexBufferObjectManager);
		attachChild(upgrades_background_small_5);
		
		// Row 5 counts 1% per level, so its bonus is always whole and needs no int cast. For
		// example, level 2 shows "3".
		if(Info.upgradesList.get(4)!=-1)
		{
		// Multiplying by 1 keeps the int result, so String.valueOf gives plain digits.
		calcUpgradeText = String.valueOf(1 * (Info.upgradesList.get(4)+1));
		}
		else calcUpgradeText = "0";
		
		
		upgrade_text_5 = new Text(mCamera.getWidth()/2, mCamera.getHeight()-168+(-624),  mResourceManager.mFont9,"1% more life in life Power Up  (+" + calcUpgradeText +"%)" ,new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager); 
		attachChild(upgrade_text_5);
		
		
		upgrades_coins_5 = new Sprite(mCamera.getWidth() / 2 + 168+20, mCamera.getHeight()-224+(-624), 432/2, 144/2, mResourceManager.coins_ui,  mVertexBufferObjectManager);
		attachChild(upgrades_coins_5);
		/*
		 * COINS
		 */
		coinsText_5 = new Text(mCamera.getWidth()/2+192, mCamera.getHeight()-224+(-624),  mResourceManager.mFont3,"",10, new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager);
		coinsText_5.setText(String.valueOf((Info.upgradesList.get(4)+2) * 500));
		attachChild(coinsText_5);
		
		/*
		 * TILED SPRITES
		 */
		upgrade_bar_5 = new Sprite(mCamera.getWidth() / 2 - 144, mCamera.getHeight()-224+(-624), 480/2, 156/2, mResourceManager.upgrades_bar,  mVertexBufferObjectManager);
		attachChild(upgrade_bar_5);
		upgrade_steps_5 = new TiledSprite(mCamera.getWidth() / 2 - 143, mCamera.getHeight()-224+(-624), 410/2, 112/2, mResourceManager.upgrades_steps,  mVertexBufferObjectManager);
		attachChild(upgrade_steps_5);
		if(Info.upgradesList.get(4)!=-1)
		upgrade_steps_5.setCurrentTileIndex(Info.upgradesList.get(4));
		else upgrade_steps_5.setVisible(false);
		// Buy button for index 4. The cost scale is the same as the other rows even though the
		// bonus step is larger.
		plus_5 = new TiledSprite(396, mCamera.getHeight()-224+(-624), 192/2, 156/2, mResourceManager.upgrades_plus_tiles,  mVertexBufferObjectManager){
			@Override
	         public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	         {
					if(pSceneTouchEvent.isActionUp()) 
					{
						if(this.getCurrentTileIndex()==1){
							if(upgrade_steps_5.isVisible())
							{
								Info.coins-=(Info.upgradesList.get(4)+2)*500;
								Info.upgradesList.set(4, Info.upgradesList.get(4)+1);
								upgrade_steps_5.setCurrentTileIndex(Info.upgradesList.get(4));
								Info.WriteToFile(mActivity);
								SetCoinCost();
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								SetPlusState();
								IncreaseAchievements();
							}
							else{
								upgrade_steps_5.setVisible(true);
								Info.upgradesList.set(4, 0);
								Info.coins-=500;
								Info.WriteToFile(mActivity);
								coinsText_5.setText(String.valueOf((Info.upgradesList.get(4)+2) * 500));
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								SetPlusState();
								IncreaseAchievements();
							}
							
							UpdateText();
						}	
						return true;
					} 
				  return false; 
	         }
		};
		registerTouchArea(plus_5);
		attachChild(plus_5);
		
		
		/********************************************
	 	*					TEXT6
	 	*******************************************/
		upgrades_background_small_6 = new Sprite(mCamera.getWidth() / 2, mCamera.getHeight()-208+(-780), 1272/2, 286/2, mResourceManager.upgrades_background,  mVertexBufferObjectManager);
		attachChild(upgrades_background_small_6);
		
		// Row 6 (index 5) sits at -780 = 5 * 156 and uses the half-percent rule.
		if(Info.upgradesList.get(5)!=-1)
		{
		if ((Info.upgradesList.get(5)+1)%2==0){
			calcUpgradeText = String.valueOf((int) (0.5 * (Info.upgradesList.get(5)+1)));
		}
		else{
		calcUpgradeText = String.valueOf(0.5 * (Info.upgradesList.get(5)+1));
		}
		}
		else calcUpgradeText = "0";
		
		upgrade_text_6 = new Text(mCamera.getWidth()/2, mCamera.getHeight()-168+(-780),  mResourceManager.mFont9,"+0.5% time in time freeze Power Up  (+" + calcUpgradeText +"%)" ,new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager); 
		attachChild(upgrade_text_6);
		
		
		upgrades_coins_6 = new Sprite(mCamera.getWidth() / 2 + 168+20, mCamera.getHeight()-224+(-780), 432/2, 144/2, mResourceManager.coins_ui,  mVertexBufferObjectManager);
		attachChild(upgrades_coins_6);
		/*
		 * COINS
		 */
		coinsText_6 = new Text(mCamera.getWidth()/2+192, mCamera.getHeight()-224+(-780),  mResourceManager.mFont3,"",10, new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager);
		coinsText_6.setText(String.valueOf((Info.upgradesList.get(5)+2) * 500));
		attachChild(coinsText_6);
		
		/*
		 * TILED SPRITES
		 */
		upgrade_bar_6 = new Sprite(mCamera.getWidth() / 2 - 144, mCamera.getHeight()-224+(-780), 480/2, 156/2, mResourceManager.upgrades_bar,  mVertexBufferObjectManager);
		attachChild(upgrade_bar_6);
		upgrade_steps_6 = new TiledSprite(mCamera.getWidth() / 2 - 143, mCamera.getHeight()-224+(-780), 410/2, 112/2, mResourceManager.upgrades_steps,  mVertexBufferObjectManager);
		attachChild(upgrade_steps_6);
		if(Info.upgradesList.get(5)!=-1)
		upgrade_steps_6.setCurrentTileIndex(Info.upgradesList.get(5));
		else upgrade_steps_6.setVisible(false);
		// Buy button for index 5, the last of the six upgrade handlers.
		plus_6 = new TiledSprite(396, mCamera.getHeight()-224+(-780), 192/2, 156/2, mResourceManager.upgrades_plus_tiles,  mVertexBufferObjectManager){
			@Override
	         public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	         {
					if(pSceneTouchEvent.isActionUp()) 
					{
						if(this.getCurrentTileIndex()==1){
							if(upgrade_steps_6.isVisible())
							{
								Info.coins-=(Info.upgradesList.get(5)+2)*500;
								Info.upgradesList.set(5, Info.upgradesList.get(5)+1);
								upgrade_steps_6.setCurrentTileIndex(Info.upgradesList.get(5));
								Info.WriteToFile(mActivity);
								SetCoinCost();
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								SetPlusState();
								IncreaseAchievements();
							}
							else{
								upgrade_steps_6.setVisible(true);
								Info.upgradesList.set(5, 0);
								Info.coins-=500;
								Info.WriteToFile(mActivity);
								coinsText_6.setText(String.valueOf((Info.upgradesList.get(5)+2) * 500));
								upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
								SetPlusState();
								IncreaseAchievements();
							}
							
							UpdateText();
						}	
						return true;
					} 
				  return false; 
	         }
		};
		registerTouchArea(plus_6);
		attachChild(plus_6);
		
		
		
		
	     // Back button in the lower left. A finger lift on it goes to the menu, the same as the
	     // device back key.
	     final Sprite backButton = new Sprite(168, 91, 96, 91, mResourceManager.back_button , mVertexBufferObjectManager)
	     {
	         @Override
	         public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	         {
					if(pSceneTouchEvent.isActionUp()) 
					{
						mSceneManager.setScene(SceneType.SCENE_MENU);	
						return true;
					} 
				  return false; 
			  }
	     };

	     registerTouchArea(backButton);
	     attachChild(backButton);
	     
	     /*
	     		 * COINS UI
	     		 */
	     		
	     		upgrades_coins_ui = new Sprite(mCamera.getWidth() / 2, mCamera.getHeight()-78, 432/2, 140/2, mResourceManager.coins_ui,  mVertexBufferObjectManager);
	     		// Coin icon for the balance, centred near the top of the screen.
	     		attachChild(upgrades_coins_ui);
	     		// Balance text offset 36 px right of the icon centre, with room for 10 characters.
	     		upgrades_coins_ui_text = new Text(mCamera.getWidth()/2+72/2, mCamera.getHeight()-78,  mResourceManager.mFont3,"",10, new TextOptions(HorizontalAlign.LEFT),  mVertexBufferObjectManager);
	     		upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
	     		attachChild(upgrades_coins_ui_text);
	     		
	     		// Both calls need plus_1 to plus_6 and coinsText_1 to coinsText_6, all created
	     		// above. SetCoinCost also replaces the earlier cost text with "max" for any row
	     		// already at level 7.
	     		SetPlusState();
			   SetCoinCost();
	     		// Placed 120 px to the right of the balance text on the same line. It is created
	     		// after SetPlusState, which does not touch it.
	     		plus_ads = new TiledSprite(upgrades_coins_ui_text.getX()+240/2, upgrades_coins_ui_text.getY(), 156/2, 130/2, mResourceManager.plus_ads,  mVertexBufferObjectManager){
	     			@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
					{
						
						// Returns true on a finger lift even when no ad is loaded and nothing is
						// shown.
						if(pSceneTouchEvent.isActionUp()) 
						{
							// The ad's loaded state and show call are handled on the UI thread.
							mActivity.runOnUiThread(new Runnable() {
					   			@Override
					   			 public void run()
					   			   {
					   			    // Shows only an ad that has already loaded. Info.adType is
					   			    // set to "coins" before show() is called.
					   			    if ( GameActivity.mAd.isLoaded()) {
					   			    	Info.adType = "coins";
					   			    	GameActivity.mAd.show();
					   			    }
					   			}
					   			});
							
							return true;
						} 
					  return false; 
					  
					  
	     			}
	     		};
	     		registerTouchArea(plus_ads);
	     		attachChild(plus_ads);
	     		// Sets the ad button's first tile from the ad's loaded state on the UI thread,
	     		// before the per-frame handler takes over.
	     		mActivity.runOnUiThread(new Runnable() {
	     			@Override
	     			 public void run()
	     			   {
	     				if ( GameActivity.mAd.isLoaded()) {
	     					plus_ads.setCurrentTileIndex(1);
	     				}else{
	     					plus_ads.setCurrentTileIndex(0);
	     				}

	     			   
	     			}
	     			});
	     				
	     		
	     		// Runs every frame while the scene is active. It keeps displayed state in line
	     		// with shared static values that can change outside the touch handlers.
	     		this.registerUpdateHandler(new IUpdateHandler()
				{
					@Override
					public void onUpdate(float pSecondsElapsed)
					{
						// Rewrites the balance each frame, so any change to Info.coins appears
						// within a frame.
						upgrades_coins_ui_text.setText(String.valueOf(Info.coins));
						// Posts a new runnable every frame to refresh the ad button tile from the
						// ad's current loaded state.
						mActivity.runOnUiThread(new Runnable() {
				   			@Override
				   			 public void run()
				   			   {
				   			    if ( GameActivity.mAd.isLoaded()) {
				   			    	plus_ads.setCurrentTileIndex(1);
				   			    }else{
				   			    	plus_ads.setCurrentTileIndex(0);
				   			    }
				   			   
				   			}
				   			});
						// About every 3000 ms, rechecks affordability so buttons light up or dim
						// when the balance changes, for example after an ad is watched.
						if (plusStateTimer <= System.currentTimeMillis()) {
							SetPlusState();
							// The next check is timed from now rather than from the old deadline,
							// so missed intervals do not stack up.
							plusStateTimer = System.currentTimeMillis() + 3000;
				        }
						
					}
					// Nothing to reset, because the handler's only state is the static timer.
					@Override
					public void reset() {
					}
				});
	}
	/**
	 * Sets each buy button to tile 1 when the balance covers (level + 2) * 500 and the level is
	 * not 7, and to tile 0 otherwise. For example, with 1200 coins a row at level 0 (cost 1000)
	 * lights up and a row at level 1 (cost 1500) does not.
	 */
	private void SetPlusState(){
		// At level 7 the button stays off whatever the balance.
		if(Info.coins>=(Info.upgradesList.get(0)+2)*500&&Info.upgradesList.get(0)!=7) plus_1.setCurrentTileIndex(1);
		else plus_1.setCurrentTileIndex(0);
		if(Info.coins>=(Info.upgradesList.get(1)+2)*500&&Info.upgradesList.get(1)!=7) plus_2.setCurrentTileIndex(1);
		else plus_2.setCurrentTileIndex(0);
		if(Info.coins>=(Info.upgradesList.get(2)+2)*500&&Info.upgradesList.get(2)!=7) plus_3.setCurrentTileIndex(1);
		else plus_3.setCurrentTileIndex(0);
		if(Info.coins>=(Info.upgradesList.get(3)+2)*500&&Info.upgradesList.get(3)!=7) plus_4.setCurrentTileIndex(1);
		else plus_4.setCurrentTileIndex(0);
		if(Info.coins>=(Info.upgradesList.get(4)+2)*500&&Info.upgradesList.get(4)!=7) plus_5.setCurrentTileIndex(1);
		else plus_5.setCurrentTileIndex(0);
		if(Info.coins>=(Info.upgradesList.get(5)+2)*500&&Info.upgradesList.get(5)!=7) plus_6.setCurrentTileIndex(1);
		else plus_6.setCurrentTileIndex(0);
	}
	
	/**
	 * Writes each row's next-step cost, or "max" at level 7, where no further purchase is offered.
	 */
	private void SetCoinCost(){
		// At level -1 this shows 500, the first-purchase charge.
		if(Info.upgradesList.get(0)==7)coinsText_1.setText("max");
		else coinsText_1.setText(String.valueOf((Info.upgradesList.get(0)+2) * 500));
		if(Info.upgradesList.get(1)==7)coinsText_2.setText("max");
		else coinsText_2.setText(String.valueOf((Info.upgradesList.get(1)+2) * 500));
		if(Info.upgradesList.get(2)==7)coinsText_3.setText("max");
		else coinsText_3.setText(String.valueOf((Info.upgradesList.get(2)+2) * 500));
		if(Info.upgradesList.get(3)==7)coinsText_4.setText("max");
		else coinsText_4.setText(String.valueOf((Info.upgradesList.get(3)+2) * 500));
		if(Info.upgradesList.get(4)==7)coinsText_5.setText("max");
		else coinsText_5.setText(String.valueOf((Info.upgradesList.get(4)+2) * 500));
		if(Info.upgradesList.get(5)==7)coinsText_6.setText("max");
		else coinsText_6.setText(String.valueOf((Info.upgradesList.get(5)+2) * 500));
	}
	
	/**
	 * Rebuilds all six labels from the current levels, using the same formulas as createScene. The
	 * shared calcUpgradeText is set just before each setText, so the rows cannot mix up their
	 * values.
	 */
	private void UpdateText(){
		if(Info.upgradesList.get(0)!=-1)
		{
		if ((Info.upgradesList.get(0)+1)%2==0){
			calcUpgradeText = String.valueOf((int) (0.5 * (Info.upgradesList.get(0)+1)));
		}
		else{
		calcUpgradeText = String.valueOf(0.5 * (Info.upgradesList.get(0)+1));
		}
		}
		else calcUpgradeText = "0";
		
		upgrade_text_1.setText("0.5% less life removed over time  (+" + calcUpgradeText +"%)");
		if(Info.upgradesList.get(1)!=-1)
		{
		if ((Info.upgradesList.get(1)+1)%2==0){
			calcUpgradeText = String.valueOf((int) (0.5 * (Info.upgradesList.get(1)+1)));
		}
		else{
		calcUpgradeText = String.valueOf(0.5 * (Info.upgradesList.get(1)+1));
		}
		}
		else calcUpgradeText = "0";
		
		upgrade_text_2.setText("0.5% more life when hitting a block  (+" + calcUpgradeText +"%)");
		if(Info.upgradesList.get(2)!=-1)
		{
		if ((Info.upgradesList.get(2)+1)%2==0){
			calcUpgradeText = String.valueOf((int) (0.5 * (Info.upgradesList.get(2)+1)));
		}
		else{
		calcUpgradeText = String.valueOf(0.5 * (Info.upgradesList.get(2)+1));
		}
		}
		else calcUpgradeText = "0";
		
		upgrade_text_3.setText("0.5% less life removed when hitting a shield  (+" + calcUpgradeText +"%)");
		if(Info.upgradesList.get(3)!=-1)
		{
		if ((Info.upgradesList.get(3)+1)%2==0){
			calcUpgradeText = String.valueOf((int) (0.5 * (Info.upgradesList.get(3)+1)));
		}
		else{
		calcUpgradeText = String.valueOf(0.5 * (Info.upgradesList.get(3)+1));
		}
		}
		else calcUpgradeText = "0";
		
		upgrade_text_4.setText("+0.5% chance to get bonus life when hitting a block  (+" + calcUpgradeText +"%)");
		// Row 5 uses its 1%-per-level rule here as well.
		if(Info.upgradesList.get(4)!=-1)
		{
		calcUpgradeText = String.valueOf(1 * (Info.upgradesList.get(4)+1));
		}
		else calcUpgradeText = "0";
		
		
		upgrade_text_5.setText("1% more life in life Power Up  (+" + calcUpgradeText +"%)");
		if(Info.upgradesList.get(5)!=-1)
		{
		if ((Info.upgradesList.get(5)+1)%2==0){
			calcUpgradeText = String.valueOf((int) (0.5 * (Info.upgradesList.get(5)+1)));
		}
		else{
		calcUpgradeText = String.valueOf(0.5 * (Info.upgradesList.get(5)+1));
		}
		}
		else calcUpgradeText = "0";
		
		upgrade_text_6.setText("+0.5% time in time freeze Power Up  (+" + calcUpgradeText +"%)");
	}
	

	/**
	 * The device back key returns to the menu scene.
	 */
	@Override
	public void onBackKeyPressed()
	{
		mSceneManager.setScene(SceneType.SCENE_MENU);
	}

	/**
	 * Identifies this scene to the scene manager.
	 */
	@Override
	public SceneType getSceneType()
	{
		return SceneType.SCENE_UPGRADES;
	}

	/**
	 * Holds no teardown. The scene keeps its sprites and handlers until they are released
	 * elsewhere.
	 */
	@Override
	public void disposeScene()
	{
		
	}
	
	/**
	 * Reports a purchase to the achievements client. It does nothing, including leaving the Info
	 * counters unchanged, when GameActivity.AClient is null.
	 */
	private void IncreaseAchievements(){
		if (GameActivity.AClient!= null){
			// Unlocks the first-purchase achievement on every buy and sets the matching Info field
			// to -1.
			GameActivity.AClient.unlock("CgkIl9jT7MgaEAIQKg");
			Info.CgkIl9jT7MgaEAIQKg=-1;
			// Counts one purchase on the client and mirrors the count in the matching Info field.
			GameActivity.AClient.increment("CgkIl9jT7MgaEAIQKw", 1);
			Info.CgkIl9jT7MgaEAIQKw++;
			// When all six upgrades are at level 7, the third achievement is incremented by 20 and
			// its Info counter is not increased. Otherwise it goes up by 1 and the counter
			// follows.
			if(Info.upgradesList.get(0)==7&&Info.upgradesList.get(1)==7&&Info.upgradesList.get(2)==7&&Info.upgradesList.get(3)==7&&Info.upgradesList.get(4)==7&&Info.upgradesList.get(5)==7){
				GameActivity.AClient.increment("CgkIl9jT7MgaEAIQLA", 20);
			}
			else{
				// An ordinary purchase adds 1 here, as at 798.
				GameActivity.AClient.increment("CgkIl9jT7MgaEAIQLA", 1);
				Info.CgkIl9jT7MgaEAIQLA++;
			}
		}
	}
}
