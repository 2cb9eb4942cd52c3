/*
 * Boots the game harness, queues every game asset and waits for loading to finish, then checks
 * each kind of asset through the game's own lookup code: image regions by name and index,
 * standalone textures, atlases and some named regions, Spine skeletons for each State, frame
 * animations, particles, sound file headers, the bitmap font and the channel properties file.
 * Assertions carry the asset's name so a failure shows which file is at fault.
 */
package com.selrelio.gdxgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.SkeletonData;
import com.selrelio.gdxgame.core.animation.GAnimationManager;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSystem;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GRes;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.scene.spine.SkeletonTools;
import com.selrelio.gdxgame.gameLogic.scene.spine.State;

/** Every file that PAK_ASSETS or a literal in the code names loads through the game's own loaders. */
public class AssetsTest {

	@Test
	public void everyNamedAssetLoads() throws Exception {
		GameHarness.boot();
		MyAssets.loadGameAssets();
		while (!GAssetsManager.update()) {
		}
		for (int i = 0; i < PAK_ASSETS.imageNameStr.length; i++) {
			String name = PAK_ASSETS.imageNameStr[i];
			AtlasRegion region = MyAssetsTools.getRegion(name);
			// The region found by name must be the very object found by index i, so the name table
			// and the index order agree.
			assertTrue(name, region.getRegionWidth() > 0 && region == MyAssetsTools.getRegion(i));
			// From index 1008 on, entries are exempt from the check that the file name starts with
			// the region's name followed by a dot.
			assertTrue(name, i >= 1008 || name.startsWith(region.name + "."));
		}
		for (String name : new String[] { "logo.jpg", "aps1.png", "zhonggao.png" }) {
			assertTrue(name, GAssetsManager.getTextureRegion(name).getRegionWidth() > 0);
		}
		for (String name : PAK_ASSETS.TEXTUREATLAS_NAME) {
			assertTrue(name, GAssetsManager.getTextureAtlas(name).getRegions().size > 0);
		}
		// These region names are looked up in the mapObjects atlas directly rather than through
		// PAK_ASSETS.
		for (String name : new String[] { "054", "056", "083", "sj1", "sj2", "sj3", "sj4", "sj5", "sj6" }) {
			assertNotNull(name, GAssetsManager.getTextureAtlas("mapObjects").findRegion(name));
		}
		for (String name : PAK_ASSETS.SPINE_NAME) {
			SkeletonData data = SkeletonTools.createSkeletonData(name, 1f);
			// Every skeleton must hold an animation named exactly after each State constant, since
			// the name is what findAnimation receives.
			for (State state : State.values()) {
				assertNotNull(name + " " + state, data.findAnimation(state.name()));
			}
		}
		for (String name : PAK_ASSETS.ANIMATION_NAME) {
			// mapObjects.json is checked for two actions; every other animation file is checked
			// only for move.
			String[] actions = name.equals("mapObjects.json") ? new String[] { "82t", "flag" } : new String[] { "move" };
			for (String action : actions) {
				Animation<TextureRegion> animation = GAnimationManager.getAnimation(name, action);
				for (TextureRegion frame : animation.getKeyFrames()) {
					assertNotNull(name + " " + action, frame);
				}
			}
		}
		for (int i = 0; i < PAK_ASSETS.UIPARTICLE_NAME.length; i++) {
			assertNotNull(MyParticleTools.getUIp(i));
		}
		for (int i = 0; i < PAK_ASSETS.GAMEPARTICLE_NAME.length; i++) {
			assertNotNull(MyParticleTools.getGAp(i));
		}
		assertNotNull(new GParticleSystem("UI_dazhuanpan_run.px", "particle.pack", 1, 1));
		for (String name : PAK_ASSETS.SOUND_NAME) {
			byte[] head = GRes.openFileHandle(PAK_ASSETS.SOUND_PATH + name).readBytes();
			// Only the first four bytes decide: ogg files must start with OggS, others with an ID3
			// tag or an MPEG frame sync, that is a first byte of all ones and the top three bits
			// of the second set.
			String magic = new String(head, 0, 4, "ISO-8859-1");
			assertTrue(name, name.endsWith(".ogg") ? magic.equals("OggS")
					: magic.startsWith("ID3") || (head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0);
			if (name.endsWith(".mp3")) {
				// Each mp3 is also opened as music, so the music loader has to accept it.
				GSound.initMusic(name);
			}
		}
		BitmapFont font = GAssetsManager.getBitmapFont("font.fnt");
		assertTrue(font.getData().hasGlyph('A') && font.isFlipped());
		Properties channel = new Properties();
		channel.load(GRes.openFileHandle("songgeChannel.txt").read());
		// songgeChannel must split into three parts on underscores, and payID must be present.
		assertEquals(3, channel.getProperty("songgeChannel").split("_").length);
		assertNotNull(channel.getProperty("payID"));
	}
}
