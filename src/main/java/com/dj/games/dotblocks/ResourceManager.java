/*
 * Builds, holds and releases the game's textures and fonts in one shared instance. Callers fetch
 * it with getInstance, give it the activity with prepare, and then call loadSplashResources or
 * loadGameResources. Each image gets its own texture atlas, the image is placed at the atlas's
 * top-left corner, and the atlas is loaded through the activity's texture manager. Fonts are built
 * the same way through the font manager. The matching unload methods release what the loads
 * created and null the fields other code reads, so each load must come before its unload. The
 * background regions are also collected in a static list, in the order they load.
 */
package com.dj.games.dotblocks;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Every loaded region and font is a public field that scene code reads directly. All fields start
 * as null and only the load methods assign them, so reading one before its load returns null.
 */
public class ResourceManager {

    /**
     * Shared across every use of the class because it is static. Each call to loadGameResources
     * appends six regions in this order: city_background, Background1, Background2, Background3,
     * Background7, Background8. Index 0 is therefore the city background. unloadGameResources
     * clears the list, so the next load fills it again with its own regions.
     */
    public static List<ITextureRegion> backgroundList = new ArrayList<ITextureRegion>();
    /**
     * Built once, when the class is initialised. The constructor is private and is called nowhere
     * else, so this is the only instance and getInstance always returns it.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();

    /**
     * Set by prepare and read by every load method to reach the texture manager, font manager and
     * assets. It is null until prepare runs. A load called before prepare throws a
     * NullPointerException at its first getTextureManager or getFontManager call.
     */
    public GameActivity mActivity;

    /**
     * Plain regions, each covering one whole image. loadGameResources assigns them, and
     * unloadGameResources resets nine of them to null. upgrades_background briefly holds a tiled
     * region during loading before it is replaced by a plain one.
     */
    public ITextureRegion Background1, Background2, Background3, Background4, Background5, Background6, Background7, Background8, work,
            xp_PowerUp, coins_PowerUp, time_PowerUp, health_PowerUp, shield_PowerUp, shield, block1_1, block1_2, city_background
            , laser, laser_1, cannon, top10_background, back_button, menu_play, menu_score, menu_achievements, arrow, upgrades_background_small, upgrades_bar, menu_upgrades, score_ui,
            skill_points_ui, center_background, coins_ui, play_again_button, ad_background, upgrades_plus_1, upgrades_plus_2,
            health, bar, bar_yellow, skill_sub_background, skill_tree_menu, info_small, settings_small, xp_icon, background_ui, cannon_bigger, cannon_bigger_left, guide_button, anleitung, upgrades_background,
            menu_sub_background, skill_tree, video_button, cancel, pause;
    /**
     * Regions split into equal frames by createTiledFromAsset. Each grid here is a single row or a
     * single column, so frame numbers simply run left to right or top to bottom. For example,
     * explosions has seven columns and one row, giving frames 0 to 6.
     */
    public TiledTextureRegion block, block1, explosions, upgrades_steps,
            skill_lock, plus_ads, upgrades_plus_tiles;
    /**
     * mFont1 is built by the splash load and the others by the game load. Each font draws from its
     * own 256 by 256 atlas, which is held only by that font.
     */
    public Font mFont1, mFont2, mFont3, mFont4, mFont5, mFont6, spaceUiFont, mFont8, mFont9;

    /**
     * Kept as fields so unloadGameResources can reach and unload the atlases loadGameResources
     * created. Each load assigns fresh atlases to these fields, so only the most recent set stays
     * reachable.
     */
    private BitmapTextureAtlas mBitmapTextureAtlas_menu_achievements, mBitmapTextureAtlas_menu_score, mBitmapTextureAtlas_cancel, mBitmapTextureAtlas_plus_ads,
            mBitmapTextureAtlas_menu_play, mBitmapTextureAtlas_upgrades_plus_tiles, mBitmapTextureAtlas_upgrades_background, mBitmapTextureAtlas_upgrades_steps, mBitmapTextureAtlas_ad_background,
            mBitmapTextureAtlas_coins_ui, mBitmapTextureAtlas_plus, mBitmapTextureAtlas_skill_sub_background, mBitmapTextureAtlas_skill_point_ui,
            mBitmapTextureAtlas_skill_tree_menu, mBitmapTextureAtlas_info_small, mBitmapTextureAtlas_settings_small, mBitmapTextureAtlas_skill_lock, mBitmapTextureAtlas_score_ui,
            mBitmapTextureAtlas_cannon, mBitmapTextureAtlas_arrow, mBitmapTextureAtlas_Bar, mBitmapTextureAtlas_bar_yellow, mBitmapTextureAtlas_xp_icon, mBitmapTextureAtlas_pause,
            mBitmapTextureAtlas_center_background, mBitmapTextureAtlas_Block, mBitmapTextureAtlas_Block1, mBitmapTextureAtlas_shield_PowerUp, mBitmapTextureAtlas_time_PowerUp, mBitmapTextureAtlas_health_PowerUp, mBitmapTextureAtlas_xp_PowerUp,
            mBitmapTextureAtlas_upgrades_background_small, mBitmapTextureAtlas_coins_PowerUp, mBitmapTextureAtlas_Explosions, mBitmapTextureAtlas_work, mBitmapTextureAtlas_Background1, mBitmapTextureAtlas_Background2,
            mBitmapTextureAtlas_Background3, mBitmapTextureAtlas_Background4, mBitmapTextureAtlas_Background8, mBitmapTextureAtlas_back_button,
            mBitmapTextureAtlas_Background5, mBitmapTextureAtlas_Block1_1, mBitmapTextureAtlas_Block1_2, mBitmapTextureAtlas_Laser, mBitmapTextureAtlas_Shield, mBitmapTextureAtlas_menu_sub_background, mBitmapTextureAtlas_top10_background,
            mBitmapTextureAtlas_city_background, mBitmapTextureAtlas_Background6, mBitmapTextureAtlas_Background7, mBitmapTextureAtlas_laser_1, mBitmapTextureAtlas_cannon_bigger,
            mBitmapTextureAtlas_menu_upgrades, mBitmapTextureAtlas_upgrades_bar, mBitmapTextureAtlas_upgrades_plus_1, mBitmapTextureAtlas_upgrades_plus_2
            , mBitmapTextureAtlas_video_button, mBitmapTextureAtlas_background_ui, mBitmapTextureAtlas_Health, mBitmapTextureAtlas_cannon_bigger_left,
            mBitmapTextureAtlas_skill_tree, mBitmapTextureAtlas_anleitung, mBitmapTextureAtlas_guide_button, mBitmapTextureAtlas_play_again_button;


    // ===========================================================
    // Constructors
    // ===========================================================


    private ResourceManager() {
    }

    /**
     * Needs no locking, because the instance already exists once class initialisation completes.
     */
    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param pActivity the GameActivity instance used to load the resources
     */
    public void prepare(final GameActivity pActivity) {
        // Writes through INSTANCE rather than this, but the two are the same object. Calling this
        // again only changes which activity later loads use; it leaves anything already loaded as
        // it is.
        INSTANCE.mActivity = pActivity;
    }

    public void loadSplashResources() {
        // The splash font below comes from a system typeface, not from a file. This prefix
        // therefore affects only region loads that read image assets.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Builds a gray font of size 40 from the default system typeface on a 256 by 256 texture,
        // so no font file is needed under assets.
        mFont1 = FontFactory.create(this.mActivity.getFontManager(), this.mActivity.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 40, Color.GRAY);
        // load() registers the font and its texture with the activity's managers. This is what
        // makes it ready for the splash text that uses it.
        mFont1.load();
    }

    public void unloadSplashResources() {
        // Throws a NullPointerException if loadSplashResources has not run, or if this method has
        // already run once, because mFont1 is null in both cases.
        mFont1.unload();
        // With the field null, a later loadSplashResources builds and assigns a new font instead
        // of reusing the unloaded one.
        mFont1 = null;
    }


    /**
     * Requires prepare. Every call builds and loads new atlases and fonts, and appends to
     * backgroundList; unloadGameResources releases them before the next call.
     */
    public void loadGameResources() {
        // Because of this prefix, asset names such as shield_2.png are read from gfx/ under the
        // app's assets. Setting it here again means game loading does not depend on
        // loadSplashResources having run first.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // Every image below follows the same pattern. Make an atlas at least as wide and tall as
        // the image, place the image at (0, 0) with createFromAsset, then call load(). The region
        // is created first so the image is already in the atlas when the atlas is loaded.
        mBitmapTextureAtlas_Shield = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 340, 340);
        shield = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_Shield, this.mActivity, "shield_2.png", 0, 0);
        this.mBitmapTextureAtlas_Shield.load();

        // BILINEAR filtering blends neighbouring texels when a sprite is scaled. Atlases built
        // without options use the default options instead.
        mBitmapTextureAtlas_Block1 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 59, 120, TextureOptions.BILINEAR);
        // One column and two rows give frame 0 on top and frame 1 below. An image 120 high,
        // filling this atlas, would split into two frames 60 high.
        block1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas_Block1, this.mActivity, "block2_new.png", 0, 0, 1, 2);
        this.mBitmapTextureAtlas_Block1.load();

        mBitmapTextureAtlas_Block = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 61, 60);
        // A tiled call is needed because the block field is a TiledTextureRegion, even though one
        // column by one row gives only frame 0.
        block = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas_Block, this.mActivity, "block.png", 0, 0, 1, 1);
        this.mBitmapTextureAtlas_Block.load();


        mBitmapTextureAtlas_Laser = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 128, 128);
        laser = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_Laser, this.mActivity, "laser.png", 0, 0);
        this.mBitmapTextureAtlas_Laser.load();

        mBitmapTextureAtlas_Bar = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1673, 319);

        bar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_Bar, this.mActivity, "game_bar.png", 0, 0);
        this.mBitmapTextureAtlas_Bar.load();

        // The health bar and the yellow bar below use the same 1551 by 207 atlas size. Two images
        // of equal size fit both, each in its own atlas.
        mBitmapTextureAtlas_Health = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1551, 207);

        health = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_Health, this.mActivity, "health_bar.png", 0, 0);
        this.mBitmapTextureAtlas_Health.load();

        mBitmapTextureAtlas_bar_yellow = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1551, 207);

        bar_yellow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_bar_yellow, this.mActivity, "yellow_bar.png", 0, 0);
        this.mBitmapTextureAtlas_bar_yellow.load();

        mBitmapTextureAtlas_xp_icon = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 481, 481);
        xp_icon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_xp_icon, this.mActivity, "xp_icon_2.png", 0, 0);
        this.mBitmapTextureAtlas_xp_icon.load();

        mBitmapTextureAtlas_city_background = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 480, 800);
        city_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_city_background, mActivity, "city_background.png", 0, 0);
        this.mBitmapTextureAtlas_city_background.load();
        // On an empty list this is index 0. If loadGameResources ran twice with no unload in
        // between, the list would hold 12 regions, with the city background at both index 0 and
        // index 6.
        backgroundList.add(city_background);


        // The play, score, achievements, upgrades and skill menu buttons all use 1345 by 426
        // atlases. Each still gets its own atlas and texture.
        mBitmapTextureAtlas_menu_play = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1345, 426);
        menu_play = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_menu_play, this.mActivity, "menu_button_play.png", 0, 0);
        this.mBitmapTextureAtlas_menu_play.load();

        mBitmapTextureAtlas_menu_score = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1345, 426);
        menu_score = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_menu_score, this.mActivity, "menu_button_score.png", 0, 0);
        this.mBitmapTextureAtlas_menu_score.load();

        mBitmapTextureAtlas_menu_achievements = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1345, 426);
        menu_achievements = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_menu_achievements, this.mActivity, "menu_button_achievments.png", 0, 0);
        this.mBitmapTextureAtlas_menu_achievements.load();

        mBitmapTextureAtlas_menu_upgrades = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1345, 426);
        menu_upgrades = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_menu_upgrades, this.mActivity, "menu_button_upgrades.png", 0, 0);
        this.mBitmapTextureAtlas_menu_upgrades.load();

        mBitmapTextureAtlas_play_again_button = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 437, 442);
        play_again_button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_play_again_button, this.mActivity, "replay_button.png", 0, 0);
        this.mBitmapTextureAtlas_play_again_button.load();

        mBitmapTextureAtlas_back_button = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 419, 427);
        back_button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_back_button, this.mActivity, "back_button.png", 0, 0);
        this.mBitmapTextureAtlas_back_button.load();


        mBitmapTextureAtlas_skill_tree_menu = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1345, 426);
        skill_tree_menu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_skill_tree_menu, this.mActivity, "menu_button_skill.png", 0, 0);
        this.mBitmapTextureAtlas_skill_tree_menu.load();

        mBitmapTextureAtlas_info_small = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 418, 426);
        info_small = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_info_small, this.mActivity, "info_small.png", 0, 0);
        this.mBitmapTextureAtlas_info_small.load();

        mBitmapTextureAtlas_settings_small = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 418, 426);
        settings_small = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_settings_small, this.mActivity, "settings_small.png", 0, 0);
        this.mBitmapTextureAtlas_settings_small.load();

        mBitmapTextureAtlas_menu_sub_background = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1077, 2166);
        menu_sub_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_menu_sub_background, this.mActivity, "menu_sub_background.png", 0, 0);
        this.mBitmapTextureAtlas_menu_sub_background.load();


        mBitmapTextureAtlas_work = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 512, 512);
        work = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_work, this.mActivity, "work.png", 0, 0);
        this.mBitmapTextureAtlas_work.load();

        mBitmapTextureAtlas_anleitung = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 700, 500);
        anleitung = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_anleitung, this.mActivity, "anleitung_2.png", 0, 0);
        this.mBitmapTextureAtlas_anleitung.load();

        mBitmapTextureAtlas_guide_button = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1344, 426);
        guide_button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_guide_button, this.mActivity, "guide_button.png", 0, 0);
        this.mBitmapTextureAtlas_guide_button.load();

        // The background atlases are all 768 by 1280. Five are built here, 1, 2, 3, 7 and 8, and
        // each is appended to backgroundList right after it loads.
        mBitmapTextureAtlas_Background1 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 768, 1280);
        Background1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_Background1, this.mActivity, "Background_1.png", 0, 0);
        this.mBitmapTextureAtlas_Background1.load();
        // Appended after the city background, so this one is index 1. Background2, Background3,
        // Background7 and Background8 follow at 2, 3, 4 and 5.
        backgroundList.add(Background1);

        mBitmapTextureAtlas_Background2 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 768, 1280);
        Background2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_Background2, this.mActivity, "Background_2.png", 0, 0);
        this.mBitmapTextureAtlas_Background2.load();
        backgroundList.add(Background2);

        mBitmapTextureAtlas_Background3 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 768, 1280);
        // This field is filled from Background_11.png. It sits at index 3 of backgroundList
        // because of the order of the calls, not the number in the file name.
        Background3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_Background3, this.mActivity, "Background_11.png", 0, 0);
        this.mBitmapTextureAtlas_Background3.load();
        backgroundList.add(Background3);

        mBitmapTextureAtlas_Background7 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 768, 1280);
        Background7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_Background7, this.mActivity, "Background_7_1.png", 0, 0);
        this.mBitmapTextureAtlas_Background7.load();
        backgroundList.add(Background7);

        mBitmapTextureAtlas_Background8 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 768, 1280);
        Background8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_Background8, this.mActivity, "Background_8.png", 0, 0);
        this.mBitmapTextureAtlas_Background8.load();
        backgroundList.add(Background8);

        mBitmapTextureAtlas_cannon = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 60, 60);
        cannon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_cannon, this.mActivity, "cannon.png", 0, 0);
        this.mBitmapTextureAtlas_cannon.load();

        mBitmapTextureAtlas_arrow = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 40, 45);
        arrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_arrow, this.mActivity, "arrow.png", 0, 0);
        this.mBitmapTextureAtlas_arrow.load();

        mBitmapTextureAtlas_Explosions = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 448, 64, TextureOptions.BILINEAR);
        // Seven columns and one row give seven frames side by side. If the image fills the 448 by
        // 64 atlas, each frame is 448 / 7 = 64 wide and 64 high.
        explosions = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas_Explosions, this.mActivity, "expo1.png", 0, 0, 7, 1);
        this.mBitmapTextureAtlas_Explosions.load();

        // coins_ui and score_ui, built near the end, share the 1406 by 481 size. coins_ui uses the
        // default options and score_ui uses BILINEAR.
        mBitmapTextureAtlas_coins_ui = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1406, 481);
        coins_ui = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_coins_ui, this.mActivity, "coins_ui.png", 0, 0);
        this.mBitmapTextureAtlas_coins_ui.load();

        mBitmapTextureAtlas_background_ui = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 2237, 3193);
        background_ui = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_background_ui, this.mActivity, "background_ui.png", 0, 0);
        this.mBitmapTextureAtlas_background_ui.load();

        mBitmapTextureAtlas_laser_1 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 51, 80);
        laser_1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_laser_1, this.mActivity, "laser_1.png", 0, 0);
        this.mBitmapTextureAtlas_laser_1.load();

        // Each of the five power-up icons has an atlas sized to that icon, from 429 by 490 up to
        // 496 by 466. The sizes are therefore not interchangeable.
        mBitmapTextureAtlas_shield_PowerUp = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 474, 480);
        shield_PowerUp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_shield_PowerUp, this.mActivity, "shield_PowerUp.png", 0, 0);
        this.mBitmapTextureAtlas_shield_PowerUp.load();

        mBitmapTextureAtlas_time_PowerUp = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 496, 466);
        time_PowerUp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_time_PowerUp, this.mActivity, "time_PowerUp.png", 0, 0);
        this.mBitmapTextureAtlas_time_PowerUp.load();

        mBitmapTextureAtlas_health_PowerUp = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 486, 505);
        health_PowerUp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_health_PowerUp, this.mActivity, "health_PowerUp.png", 0, 0);
        this.mBitmapTextureAtlas_health_PowerUp.load();

        mBitmapTextureAtlas_xp_PowerUp = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 429, 490);
        xp_PowerUp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_xp_PowerUp, this.mActivity, "xp_PowerUp.png", 0, 0);
        this.mBitmapTextureAtlas_xp_PowerUp.load();

        mBitmapTextureAtlas_coins_PowerUp = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 496, 465);
        coins_PowerUp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_coins_PowerUp, this.mActivity, "coins_PowerUp.png", 0, 0);
        this.mBitmapTextureAtlas_coins_PowerUp.load();

        mBitmapTextureAtlas_cannon_bigger = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 160, 400);
        cannon_bigger = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_cannon_bigger, this.mActivity, "cannon_bigger2.png", 0, 0);
        this.mBitmapTextureAtlas_cannon_bigger.load();

        // The left-facing cannon has its own atlas of the same 160 by 400 size as cannon_bigger,
        // so each can be loaded and unloaded independently.
        mBitmapTextureAtlas_cannon_bigger_left = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 160, 400);
        cannon_bigger_left = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_cannon_bigger_left, this.mActivity, "cannon_bigger2_left.png", 0, 0);
        this.mBitmapTextureAtlas_cannon_bigger_left.load();

        mBitmapTextureAtlas_ad_background = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 450, 437);
        ad_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_ad_background, this.mActivity, "ad_background.png", 0, 0);
        this.mBitmapTextureAtlas_ad_background.load();

        mBitmapTextureAtlas_cancel = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 418, 426);
        cancel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_cancel, this.mActivity, "cancel.png", 0, 0);
        this.mBitmapTextureAtlas_cancel.load();

        mBitmapTextureAtlas_upgrades_bar = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 918, 426);
        upgrades_bar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_upgrades_bar, this.mActivity, "upgrade_bar.png", 0, 0);
        this.mBitmapTextureAtlas_upgrades_bar.load();

        mBitmapTextureAtlas_upgrades_plus_1 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 483, 426);
        upgrades_plus_1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_upgrades_plus_1, this.mActivity, "upgrades_+_1.png", 0, 0);
        this.mBitmapTextureAtlas_upgrades_plus_1.load();

        mBitmapTextureAtlas_upgrades_plus_2 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 485, 426);
        // The only asset here read as .jpg. The region factory decodes it from the same gfx/
        // prefix as the .png files.
        upgrades_plus_2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_upgrades_plus_2, this.mActivity, "upgrades_+_2.jpg", 0, 0);
        this.mBitmapTextureAtlas_upgrades_plus_2.load();

        mBitmapTextureAtlas_upgrades_steps = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1238, 2560, TextureOptions.BILINEAR);
        // One column and eight rows give frames 0 to 7 from top to bottom. With an image as tall
        // as the 2560 atlas, each frame would be 2560 / 8 = 320 high.
        upgrades_steps = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas_upgrades_steps, this.mActivity, "upgrades_steps.png", 0, 0, 1, 8);
        this.mBitmapTextureAtlas_upgrades_steps.load();

        mBitmapTextureAtlas_upgrades_plus_tiles = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 968, 426, TextureOptions.BILINEAR);
        // Two columns and one row make frame 0 the left half and frame 1 the right half of the
        // image.
        upgrades_plus_tiles = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas_upgrades_plus_tiles, this.mActivity, "upgrades_plus_tiles.png", 0, 0, 2, 1);
        this.mBitmapTextureAtlas_upgrades_plus_tiles.load();

        mBitmapTextureAtlas_upgrades_background = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 645, 150, TextureOptions.BILINEAR);
        // The tiled result fits this plain ITextureRegion field because TiledTextureRegion is an
        // ITextureRegion. It stays here only until the reassignment just below.
        upgrades_background = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas_upgrades_background, this.mActivity, "upgrades_background.png", 0, 0, 2, 1);
        this.mBitmapTextureAtlas_upgrades_background.load();

        // Replaced by the plain region below, so this atlas is released before its field is reused.
        this.mBitmapTextureAtlas_upgrades_background.unload();
        // The replacement atlas uses default options instead of BILINEAR. The image is loaded as
        // one plain region, so upgrades_background ends up covering the whole image rather than
        // two frames.
        mBitmapTextureAtlas_upgrades_background = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 645, 150);
        upgrades_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_upgrades_background, this.mActivity, "upgrades_background.png", 0, 0);
        // From here on the field refers to this second atlas, and that is the one
        // unloadGameResources unloads.
        this.mBitmapTextureAtlas_upgrades_background.load();

        mBitmapTextureAtlas_pause = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 428, 434, TextureOptions.BILINEAR);
        pause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_pause, this.mActivity, "pause.png", 0, 0);
        this.mBitmapTextureAtlas_pause.load();

        mBitmapTextureAtlas_skill_tree = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 205, 675, TextureOptions.BILINEAR);
        skill_tree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_skill_tree, this.mActivity, "skill_tree.png", 0, 0);
        this.mBitmapTextureAtlas_skill_tree.load();

        mBitmapTextureAtlas_skill_point_ui = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1430, 516, TextureOptions.BILINEAR);
        skill_points_ui = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_skill_point_ui, this.mActivity, "skill_point_ui.png", 0, 0);
        this.mBitmapTextureAtlas_skill_point_ui.load();

        mBitmapTextureAtlas_skill_lock = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
        // The image is split into two frames side by side, 0 on the left and 1 on the right.
        // plus_ads below is split the same way.
        skill_lock = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas_skill_lock, this.mActivity, "skill_lock_tiled.png", 0, 0, 2, 1);
        this.mBitmapTextureAtlas_skill_lock.load();

        mBitmapTextureAtlas_video_button = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1345, 427, TextureOptions.BILINEAR);
        video_button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_video_button, this.mActivity, "video_button.png", 0, 0);
        this.mBitmapTextureAtlas_video_button.load();

        mBitmapTextureAtlas_plus_ads = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 838, 426, TextureOptions.BILINEAR);
        plus_ads = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas_plus_ads, this.mActivity, "plus_ads.png", 0, 0, 2, 1);
        this.mBitmapTextureAtlas_plus_ads.load();

        mBitmapTextureAtlas_skill_sub_background = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 768, 160, TextureOptions.BILINEAR);
        skill_sub_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_skill_sub_background, this.mActivity, "skill_sub_backgound.png", 0, 0);
        this.mBitmapTextureAtlas_skill_sub_background.load();

        mBitmapTextureAtlas_score_ui = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1406, 481, TextureOptions.BILINEAR);
        score_ui = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_score_ui, this.mActivity, "score_ui.png", 0, 0);
        this.mBitmapTextureAtlas_score_ui.load();

        mBitmapTextureAtlas_top10_background = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 660, 420, TextureOptions.BILINEAR);
        top10_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_top10_background, this.mActivity, "top10background_1.png", 0, 0);
        this.mBitmapTextureAtlas_top10_background.load();

        mBitmapTextureAtlas_center_background = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 660, 200, TextureOptions.BILINEAR);
        center_background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas_center_background, this.mActivity, "centerbackground.png", 0, 0);
        this.mBitmapTextureAtlas_center_background.load();

        // Font files are read with this prefix too. The .ttf files must therefore be in gfx/ under
        // assets, next to the images.
        FontFactory.setAssetBasePath("gfx/");


        // The atlas lives only in this local variable and inside the font. It is released when
        // unloadGameResources unloads the font, since no field keeps the atlas itself.
        BitmapTextureAtlas mBitmapFontTextureAtlas = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // After the file name come the size, antialiasing and the fill colour. This gives a
        // yellow, antialiased font of size 33.
        mFont2 = FontFactory.createFromAsset(this.mActivity.getFontManager(), mBitmapFontTextureAtlas, this.mActivity.getAssets(), "Serithai-Regular.ttf", 33f, true, Color.YELLOW);
        mFont2.load();

        // font 3
        BitmapTextureAtlas mBitmapFontTextureAtlas2 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Same typeface as mFont2, at size 25 in white. mFont6 below repeats size 25 in yellow, so
        // colour is the only difference between the two.
        mFont3 = FontFactory.createFromAsset(this.mActivity.getFontManager(), mBitmapFontTextureAtlas2, this.mActivity.getAssets(), "Serithai-Regular.ttf", 25f, true, Color.WHITE);
        mFont3.load();

        // font 4
        BitmapTextureAtlas mBitmapFontTextureAtlas3 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        mFont4 = FontFactory.createFromAsset(this.mActivity.getFontManager(), mBitmapFontTextureAtlas3, this.mActivity.getAssets(), "Serithai-Regular.ttf", 30f, true, Color.WHITE);
        mFont4.load();


        // font 5
        BitmapTextureAtlas mBitmapFontTextureAtlas4 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // The bold typeface at size 70, the largest font loaded here. It still gets the same 256
        // by 256 atlas as the smaller fonts.
        mFont5 = FontFactory.createFromAsset(this.mActivity.getFontManager(), mBitmapFontTextureAtlas4, this.mActivity.getAssets(), "SaranaiGame-Bold.ttf", 70f, true, Color.YELLOW);
        mFont5.load();

        // font 6
        BitmapTextureAtlas mBitmapFontTextureAtlas5 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        mFont6 = FontFactory.createFromAsset(this.mActivity.getFontManager(), mBitmapFontTextureAtlas5, this.mActivity.getAssets(), "Serithai-Regular.ttf", 25f, true, Color.YELLOW);
        mFont6.load();

        // SpaceUi_font
        BitmapTextureAtlas spaceUiTextureAtlas = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Size 8, the smallest font here, in the bold typeface and yellow.
        spaceUiFont = FontFactory.createFromAsset(this.mActivity.getFontManager(), spaceUiTextureAtlas, this.mActivity.getAssets(), "SaranaiGame-Bold.ttf", 8f, true, Color.YELLOW);
        spaceUiFont.load();

        // font 8
        BitmapTextureAtlas mBitmapFontTextureAtlas8 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // mFont8 and mFont9 share the regular typeface and white colour and differ only in size,
        // 20 against 23.
        mFont8 = FontFactory.createFromAsset(this.mActivity.getFontManager(), mBitmapFontTextureAtlas8, this.mActivity.getAssets(), "Serithai-Regular.ttf", 20f, true, Color.WHITE);
        mFont8.load();

        // font 9
        BitmapTextureAtlas mBitmapFontTextureAtlas9 = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        mFont9 = FontFactory.createFromAsset(this.mActivity.getFontManager(), mBitmapFontTextureAtlas9, this.mActivity.getAssets(), "Serithai-Regular.ttf", 23f, true, Color.WHITE);
        mFont9.load();
    }

    /**
     * Releases what loadGameResources creates: every font and atlas is unloaded, the fonts and the
     * listed regions are set to null, and backgroundList is cleared. The other region fields keep
     * their values. Calling this before loadGameResources, or calling it twice, throws a
     * NullPointerException at mFont4.unload() because the field is null by then.
     */
    public void unloadGameResources() {

        // Nine plain regions and the three tiled ones (block, block1, explosions) are nulled.
        // Fields not listed still refer to regions on atlases that are unloaded below, until
        // loadGameResources assigns them again.
        shield = null;
        block = null;
        block1 = null;
        health = null;
        bar = null;
        explosions = null;
        arrow = null;
        cannon = null;
        menu_achievements = null;
        menu_score = null;
        menu_play = null;
        city_background = null;
        // Each font is unloaded before its field is nulled; in the reverse order, unload would be
        // called on null. mFont1 is left alone here because unloadSplashResources releases it.
        mFont4.unload();
        mFont4 = null;
        mFont2.unload();
        mFont2 = null;
        mFont3.unload();
        mFont3 = null;
        mFont5.unload();
        mFont5 = null;
        mFont6.unload();
        mFont6 = null;
        spaceUiFont.unload();
        spaceUiFont = null;
        mFont8.unload();
        mFont8 = null;
        mFont9.unload();
        mFont9 = null;
        // Every atlas that loadGameResources loaded, in the same order.
        this.mBitmapTextureAtlas_Shield.unload();
        this.mBitmapTextureAtlas_Block1.unload();
        this.mBitmapTextureAtlas_Block.unload();
        this.mBitmapTextureAtlas_Laser.unload();
        this.mBitmapTextureAtlas_Bar.unload();
        this.mBitmapTextureAtlas_Health.unload();
        this.mBitmapTextureAtlas_bar_yellow.unload();
        this.mBitmapTextureAtlas_xp_icon.unload();
        this.mBitmapTextureAtlas_city_background.unload();
        this.mBitmapTextureAtlas_menu_play.unload();
        this.mBitmapTextureAtlas_menu_score.unload();
        this.mBitmapTextureAtlas_menu_achievements.unload();
        this.mBitmapTextureAtlas_menu_upgrades.unload();
        this.mBitmapTextureAtlas_play_again_button.unload();
        this.mBitmapTextureAtlas_back_button.unload();
        this.mBitmapTextureAtlas_skill_tree_menu.unload();
        this.mBitmapTextureAtlas_info_small.unload();
        this.mBitmapTextureAtlas_settings_small.unload();
        this.mBitmapTextureAtlas_menu_sub_background.unload();
        this.mBitmapTextureAtlas_work.unload();
        this.mBitmapTextureAtlas_anleitung.unload();
        this.mBitmapTextureAtlas_guide_button.unload();
        this.mBitmapTextureAtlas_Background1.unload();
        this.mBitmapTextureAtlas_Background2.unload();
        this.mBitmapTextureAtlas_Background3.unload();
        this.mBitmapTextureAtlas_Background7.unload();
        this.mBitmapTextureAtlas_Background8.unload();
        this.mBitmapTextureAtlas_cannon.unload();
        this.mBitmapTextureAtlas_arrow.unload();
        this.mBitmapTextureAtlas_Explosions.unload();
        this.mBitmapTextureAtlas_coins_ui.unload();
        this.mBitmapTextureAtlas_background_ui.unload();
        this.mBitmapTextureAtlas_laser_1.unload();
        this.mBitmapTextureAtlas_shield_PowerUp.unload();
        this.mBitmapTextureAtlas_time_PowerUp.unload();
        this.mBitmapTextureAtlas_health_PowerUp.unload();
        this.mBitmapTextureAtlas_xp_PowerUp.unload();
        this.mBitmapTextureAtlas_coins_PowerUp.unload();
        this.mBitmapTextureAtlas_cannon_bigger.unload();
        this.mBitmapTextureAtlas_cannon_bigger_left.unload();
        this.mBitmapTextureAtlas_ad_background.unload();
        this.mBitmapTextureAtlas_cancel.unload();
        this.mBitmapTextureAtlas_upgrades_bar.unload();
        this.mBitmapTextureAtlas_upgrades_plus_1.unload();
        this.mBitmapTextureAtlas_upgrades_plus_2.unload();
        this.mBitmapTextureAtlas_upgrades_steps.unload();
        this.mBitmapTextureAtlas_upgrades_plus_tiles.unload();
        // This unloads the second upgrades_background atlas. The first was already unloaded inside
        // loadGameResources when it was replaced.
        this.mBitmapTextureAtlas_upgrades_background.unload();
        this.mBitmapTextureAtlas_pause.unload();
        this.mBitmapTextureAtlas_skill_tree.unload();
        this.mBitmapTextureAtlas_skill_point_ui.unload();
        this.mBitmapTextureAtlas_skill_lock.unload();
        this.mBitmapTextureAtlas_video_button.unload();
        this.mBitmapTextureAtlas_plus_ads.unload();
        this.mBitmapTextureAtlas_skill_sub_background.unload();
        this.mBitmapTextureAtlas_score_ui.unload();
        this.mBitmapTextureAtlas_top10_background.unload();
        this.mBitmapTextureAtlas_center_background.unload();
        // Cleared after every atlas is unloaded. Until the next load refills it, the list is
        // empty, so backgroundList.get(0) throws IndexOutOfBoundsException.
        backgroundList.clear();
    }

}
