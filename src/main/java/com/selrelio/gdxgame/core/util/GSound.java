package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;

/**
 * Sound effects by PAK_ASSETS.SOUND_NAME index, and one looping background music by file name,
 * both under "sound/". Effects obey the saved sound switch; the callers check the music switch.
 */
public final class GSound {
	private static final IntMap<Sound> sounds = new IntMap<Sound>();
	private static Music music;

	private GSound() {
	}

	public static void playSound(int id) {
		if (!MyData.gameData.isSound()) {
			return;
		}
		Sound sound = sounds.get(id);
		if (sound == null) {
			sound = Gdx.audio.newSound(GRes.openFileHandle(PAK_ASSETS.SOUND_PATH + PAK_ASSETS.SOUND_NAME[id]));
			sounds.put(id, sound);
		}
		sound.play();
	}

	/** Replaces the background music with this file, looping; it starts with playMusic. */
	public static void initMusic(String fileName) {
		if (music != null) {
			music.dispose();
		}
		music = Gdx.audio.newMusic(GRes.openFileHandle(PAK_ASSETS.SOUND_PATH + fileName));
		music.setLooping(true);
	}

	public static void playMusic() {
		music.play();
	}

	public static void pauseMusic() {
		music.pause();
	}

	public static void stopMusic() {
		music.stop();
	}
}
