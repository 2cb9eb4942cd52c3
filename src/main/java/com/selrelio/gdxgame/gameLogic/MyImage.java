package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;

/**
 * An image actor placed by an anchor point. anchor 0-8 is a 3x3 grid read row by row from the top
 * left (4 = centre); getX/getY/setPosition are that point, and the local frame (origin, hit test,
 * touch coordinates) is the drawn rectangle. Not touchable until setTouchable is called.
 */
public class MyImage extends Actor {
	private static final Vector2 tmp = new Vector2();
	private TextureRegion region;
	/** The sub-rectangle set by setClipArea, drawn instead of region when not null. */
	private TextureRegion clip;
	private final int anchor;
	private boolean canDrawOutside;

	/** imgIndex is an index into PAK_ASSETS.imageNameStr. */
	public MyImage(int imgIndex, float x, float y, int anchor) {
		this(MyAssetsTools.getRegion(imgIndex), x, y, anchor);
	}

	/** A loose image file, such as "1.png" or "logo.jpg". */
	public MyImage(String fileName, float x, float y, int anchor) {
		this(GAssetsManager.getTextureRegion(fileName), x, y, anchor);
	}

	public MyImage(String fileName) {
		this(fileName, 0, 0, 0);
	}

	/** The region is drawn as given (already flipped for the y-down stage). */
	public MyImage(TextureRegion region, float x, float y, int anchor) {
		this.anchor = anchor;
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setPosition(x, y);
		setTouchable(Touchable.disabled);
	}

	private float offX() {
		return getWidth() * (anchor % 3) / 2;
	}

	private float offY() {
		return getHeight() * (anchor / 3) / 2;
	}

	public TextureRegion getTextureRegion() {
		return region;
	}

	/** Swaps the picture; the size stays (callers set it themselves). */
	public void setTextureRegion(TextureRegion region) {
		this.region = region;
	}

	/**
	 * Shows only w x h texels of the texture from (texX, texY), the top edge in texture rows, drawn
	 * from the left edge of the image; w is clamped to the image width and w <= 0 draws nothing.
	 */
	public void setClipArea(float texX, float texY, float w, float h) {
		w = Math.min(w, region.getRegionWidth());
		if ((int) w <= 0 || (int) h <= 0) {
			clip = new TextureRegion(region.getTexture(), 0, 0, 0, 0);
			return;
		}
		clip = new TextureRegion(region.getTexture(), (int) texX, (int) texY, (int) w, (int) h);
		clip.flip(false, true);
	}

	/** true draws the image even when it lies outside the stage. */
	public void setCanDrawOutside(boolean canDrawOutside) {
		this.canDrawOutside = canDrawOutside;
	}

	@Override
	public Vector2 localToParentCoordinates(Vector2 localCoords) {
		super.localToParentCoordinates(localCoords);
		return localCoords.sub(offX(), offY());
	}

	@Override
	public Vector2 parentToLocalCoordinates(Vector2 parentCoords) {
		parentCoords.add(offX(), offY());
		return super.parentToLocalCoordinates(parentCoords);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion r = clip != null ? clip : region;
		if (r == null || r.getRegionWidth() == 0 || !isOnStage()) {
			return;
		}
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float w = clip != null ? clip.getRegionWidth() : getWidth();
		float h = clip != null ? clip.getRegionHeight() : getHeight();
		batch.draw(r, getX() - offX(), getY() - offY(), getOriginX(), getOriginY(), w, h, getScaleX(), getScaleY(), getRotation());
	}

	/** Whether the drawn rectangle reaches the 848x480 stage (always true with canDrawOutside). */
	private boolean isOnStage() {
		if (canDrawOutside || getRotation() != 0) {
			return true;
		}
		localToStageCoordinates(tmp.set(0, 0));
		float x0 = tmp.x, y0 = tmp.y;
		localToStageCoordinates(tmp.set(getWidth(), getHeight()));
		return Math.max(x0, tmp.x) >= 0 && Math.min(x0, tmp.x) <= 848 && Math.max(y0, tmp.y) >= 0 && Math.min(y0, tmp.y) <= 480;
	}
}
