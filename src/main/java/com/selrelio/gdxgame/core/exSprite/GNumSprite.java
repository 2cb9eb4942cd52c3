package com.selrelio.gdxgame.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;

/**
 * A number (or short text) drawn from a glyph strip: one region of equal cells, '0'-'9' first, then
 * the characters of chars. (x, y) is the anchor point: anchor 0-8 is a 3x3 grid read row by row
 * from the top left, 4 = centre. The size is the unscaled size of the drawn text.
 */
public class GNumSprite extends Actor {

	private TextureRegion img;
	private final TextureRegion cell = new TextureRegion();
	private final String chars;
	private final int spacing;
	private final int anchor;
	private String text = "";
	private int num;

	public GNumSprite(TextureRegion img, String text, String chars, int spacing, int anchor) {
		this.img = img;
		this.chars = chars;
		this.spacing = spacing;
		this.anchor = anchor;
		setNum(text);
		// Drawn over buttons (prices, counts): a tap goes to what lies under it.
		setTouchable(Touchable.disabled);
	}

	public GNumSprite(TextureRegion img, int num, String chars, int spacing, int anchor) {
		this(img, "", chars, spacing, anchor);
		setNum(num);
	}

	public GNumSprite(TextureRegion img, int num, int spacing, int anchor) {
		this(img, num, "", spacing, anchor);
	}

	public GNumSprite(TextureRegion img, int num, int anchor) {
		this(img, num, 0, anchor);
	}

	/** imgId is an index into PAK_ASSETS.imageNameStr. */
	public GNumSprite(int imgId, int num, int spacing, int anchor) {
		this(MyAssetsTools.getRegion(imgId), num, spacing, anchor);
	}

	public void setNum(int num) {
		this.num = num;
		setNum("" + num);
	}

	public void setNum(String text) {
		this.text = text;
		int n = text.length();
		setSize(n == 0 ? 0 : n * getCellWidth() + (n - 1) * spacing, img.getRegionHeight());
	}

	public int getNum() {
		return num;
	}

	public float getNumImageWidth() {
		return getWidth();
	}

	/** Swaps the glyph strip, keeping the text, spacing and anchor. */
	public void setAtlasRegion(TextureRegion img) {
		this.img = img;
		setNum(text);
	}

	private float getCellWidth() {
		return img.getRegionWidth() / (float) (10 + chars.length());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float ax = getWidth() * (anchor % 3) / 2f, ay = getHeight() * (anchor / 3) / 2f;
		float cellWidth = getCellWidth();
		float du = (img.getU2() - img.getU()) / (10 + chars.length());
		float oldColor = batch.getPackedColor();
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int k = chars.indexOf(c);
			int index = c >= '0' && c <= '9' ? c - '0' : k < 0 ? -1 : 10 + k;
			if (index < 0) {
				continue;
			}
			// u/v are cut so that a y-flipped strip keeps its flip.
			cell.setTexture(img.getTexture());
			cell.setRegion(img.getU() + index * du, img.getV(), img.getU() + (index + 1) * du, img.getV2());
			float gx = i * (cellWidth + spacing);
			batch.draw(cell, getX() + gx - ax, getY() - ay, ax - gx, ay, cellWidth, getHeight(),
					getScaleX(), getScaleY(), getRotation());
		}
		batch.setPackedColor(oldColor);
	}

	/** Hits the drawn (anchor-shifted) rectangle. */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return super.hit(x + getWidth() * (anchor % 3) / 2f, y + getHeight() * (anchor / 3) / 2f, touchable);
	}
}
