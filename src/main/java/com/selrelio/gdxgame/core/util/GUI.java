/*
 * Builds scene2d widgets with fixed styles: buttons from up to three texture regions, and labels
 * that share one default font made on first use.
 */
package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class GUI {
	private static BitmapFont font;

	// 创建按钮
	public static Button creatButton(TextureRegion... region) {
		// 0-抬起，1-按下，2-选中
		TextureRegionDrawable[] rd = new TextureRegionDrawable[3];

		// 如果有图片设置图片，第一张同时作为其余状态的默认图片，没有则为空
		if (region != null) {
			// Regions past three are ignored. With two regions the states are up = first, down =
			// second and checked = first. With null or empty input all three states stay null.
			for (int i = 0; i < Math.min(3, region.length); i++) {
				rd[i] = new TextureRegionDrawable(region[i]);
				if (i == 0) {
					rd[1] = rd[2] = rd[0];
				}
			}
		}
		return new Button(new Button.ButtonStyle(rd[0], rd[1], rd[2]));
	}
	
	// 创建标签
	public static Label creatLabel(CharSequence text,Color color) {
		// One font is made for all labels.
		if (font == null) {
			font = new BitmapFont(true);
		}
		return new Label(text, new Label.LabelStyle(font, color));
	}
}
