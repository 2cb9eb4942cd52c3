package com.selrelio.gdxgame.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** A solid rectangle in the actor's colour (dimming masks, plain backdrops); its bounds are the rectangle. */
public class GShapeSprite extends Actor {

	private static TextureRegion pixel;
	private boolean isCreated;

	/** (x, y) is the top-left corner in the parent's coordinates. Only filled rectangles are drawn; callers always pass true. */
	public void createRectangle(boolean isFill, float x, float y, float width, float height) {
		setBounds(x, y, width, height);
		isCreated = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!isCreated) {
			return;
		}
		if (pixel == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			// Managed, so the pixel comes back after the GL context is lost.
			pixel = new TextureRegion(new Texture(new PixmapTextureData(pixmap, null, false, false, true)));
		}
		float oldColor = batch.getPackedColor();
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(pixel, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
				getRotation());
		batch.setPackedColor(oldColor);
	}
}
