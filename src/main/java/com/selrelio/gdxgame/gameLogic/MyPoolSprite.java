package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.gdxgame.core.animation.GAnimationManager;

/**
 * Plays one action of a frame animation (animation/*.json through GAnimationManager), each frame
 * centred on the actor's position and scaled about it.
 */
public class MyPoolSprite extends Actor {
	private Animation<TextureRegion> animation;
	private boolean loop;
	private float time;

	/** A looping sprite; owner and id tag the caller's use and do not change the drawing. */
	public static MyPoolSprite getInstance(String animFile, String action, float x, float y, Object owner, int id) {
		return getInstance(animFile, action, x, y, owner, id, true);
	}

	/** loop false plays the action once and holds its last frame. */
	public static MyPoolSprite getInstance(String animFile, String action, float x, float y, Object owner, int id, boolean loop) {
		MyPoolSprite sprite = new MyPoolSprite();
		sprite.animation = GAnimationManager.getAnimation(animFile, action);
		sprite.loop = loop;
		sprite.setPosition(x, y);
		return sprite;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion frame = animation.getKeyFrame(time, loop);
		float w = frame.getRegionWidth(), h = frame.getRegionHeight();
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(frame, getX() - w / 2, getY() - h / 2, w / 2, h / 2, w, h, getScaleX(), getScaleY(), getRotation());
	}
}
