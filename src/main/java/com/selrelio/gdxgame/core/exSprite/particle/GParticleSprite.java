package com.selrelio.gdxgame.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One running particle effect as an actor. The emitter follows the actor's position (already
 * emitted particles stay behind) and the actor's scale. A one-shot effect frees itself when done.
 */
public class GParticleSprite extends Actor {

	private PooledEffect effect;
	private float scale = 1;

	GParticleSprite(PooledEffect effect) {
		this.effect = effect;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect == null) {
			return;
		}
		if (getScaleX() != scale) {
			effect.scaleEffect(getScaleX() / scale);
			scale = getScaleX();
		}
		effect.setPosition(getX(), getY());
		effect.update(delta);
		if (effect.isComplete()) {
			free();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (effect != null) {
			effect.draw(batch);
		}
	}

	/** Stops the effect, removes the actor and returns the effect to its pool; safe to call again. */
	public void free() {
		remove();
		if (effect != null) {
			effect.free();
			effect = null;
		}
	}
}
