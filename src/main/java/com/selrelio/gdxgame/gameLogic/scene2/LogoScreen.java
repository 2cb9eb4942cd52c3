/*
 * A splash screen. It reads the day record and shows a logo at the centre point. On the 10th frame
 * it unpacks resources for the current version, and from the 100th frame it switches to
 * MyLoadAssets. Meanwhile it counts down MyLoadAssets.loadTimeLeft by each frame's delta.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.core.util.UtilZip;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.data.GameData2;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;

public class LogoScreen extends GScreen {
	TextureRegion region;
	Texture texture;

	@Override
	public void init() {
		GameData2.readDay();
		GameData2.isToday();
		String name="aps1.png";

		if (MyGamePlayData.isCaseA()) {
			name = "aps1.png";
		} 
		texture = new Texture(Gdx.files.internal(name));
		region = new TextureRegion(texture);
		region.flip(false, true);
		// Set to the configured load time plus 10, then reduced in run, so the time spent here
		// counts against it.
		MyLoadAssets.loadTimeLeft=MyTools.getIntance().getLoadTime()+10;
		// 424,240 is half of the 848x480 area used elsewhere.
		GStage.addToLayer(GLayer.ui, new MyImage(region, 424f, 240f, 4));
	}

	int index;

	@Override
	public void run() {		
		MyLoadAssets.loadTimeLeft-=GStage.getDelta();
		index++;
		// Counts frames, not seconds, so the delay depends on frame rate. At 60 fps, 100 frames is
		// about 1.7 s.
		if(index==10){
			//按版本解压资源到本地
			System.out.println(GMain.payInter.getVersion());
			UtilZip.unzipToLocal(GMain.payInter.getVersion());	
		}
		if(index>=100)
		{
			setScreen(new MyLoadAssets());
		}
	}
	@Override
	public void dispose() {
		// The region shares this texture, so it can't be drawn after dispose.
		texture.dispose();
	}

}
