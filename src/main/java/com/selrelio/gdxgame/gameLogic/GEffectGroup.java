package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;

/**
 * A group for particle effects (and the actors shown with them); free() returns its effects to
 * their pools.
 */
public class GEffectGroup extends GGroupEx {

	@Override
	public void free() {
		for (Actor a : getChildren().toArray()) {
			if (a instanceof GParticleSprite) {
				((GParticleSprite) a).free();
			}
		}
		super.free();
	}
}
