package com.selrelio.gdxgame.gameLogic.assets;

import com.selrelio.gdxgame.core.exSprite.particle.GParticleSystem;

/**
 * The particle systems by index: UI effects (UIPARTICLE_NAME) and game effects
 * (GAMEPARTICLE_NAME), each loaded on first use and then reused.
 */
public class MyParticleTools {
	private static GParticleSystem[] ui, game;

	public static void initUIparticle() {
		if (ui == null) {
			ui = new GParticleSystem[PAK_ASSETS.UIPARTICLE_NAME.length];
		}
	}

	public static void initGAMEparticle() {
		if (game == null) {
			game = new GParticleSystem[PAK_ASSETS.GAMEPARTICLE_NAME.length];
		}
	}

	public static GParticleSystem getUIp(int index) {
		initUIparticle();
		if (ui[index] == null) {
			ui[index] = new GParticleSystem(PAK_ASSETS.UIPARTICLE_NAME[index], 4, true);
		}
		return ui[index];
	}

	public static GParticleSystem getGAp(int index) {
		initGAMEparticle();
		if (game[index] == null) {
			game[index] = new GParticleSystem(PAK_ASSETS.GAMEPARTICLE_NAME[index], 4, false);
		}
		return game[index];
	}
}
