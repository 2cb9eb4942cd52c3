/*
 * Builds one row of a ranking list into rank.listGroup when constructed, reading row i from
 * MyRankList's arrays. The row holds a background image, a rank cell, a head image at 0.6 scale, a
 * name label and a score. The static bool_Rank flag picks whether the head and name come from the
 * rank arrays or the chall arrays, and every x is shifted left by indexX.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;

class rankList {
	public static final int headListImg[] = {PAK_ASSETS.IMG_HEAD0,PAK_ASSETS.IMG_HEAD1,PAK_ASSETS.IMG_HEAD2,PAK_ASSETS.IMG_HEAD3,PAK_ASSETS.IMG_HEAD4,PAK_ASSETS.IMG_HEAD5,PAK_ASSETS.IMG_HEAD6,PAK_ASSETS.IMG_HEAD7};
	final int[] topThree = { 737, 738, 739 };

	int indexX = 20;

	public rankList(int i, MyRankList rank) {
		boolean isRank = MyRankList.bool_Rank;
		// Each row sits 60 px below the previous one; for example, row 2's background is at y 117
		// + 120 = 237. The player's own row gets a different background image ID.
		MyImage black1 = new MyImage(i == rank.myRankListLocation ? 730 : 736, 173 - indexX, 117 + i * 60, 0);
		rank.listGroup.addActor(black1);
		// recordRankList holds a zero-based rank, so a value of 0 shows as rank 1. The player's
		// own row beyond rank 5000 gets a fixed image. Ranks 1 to 3 index topThree, so a value of
		// 1 picks 738, and any other rank is drawn as digits.
		if (i == rank.myRankListLocation && (rank.recordRankList[i] + 1 > 5000)) {
			MyImage imgwenhao = new MyImage(PAK_ASSETS.IMG_RANKINGLIST16, 208, 149 + i * 60, 4);
			rank.listGroup.addActor(imgwenhao);
		} else if ((rank.recordRankList[i] + 1) <= 3) {
			MyImage imgtopThree = new MyImage(topThree[rank.recordRankList[i]], 226 - indexX, 147 + i * 60, 4);
			rank.listGroup.addActor(imgtopThree);
		} else {
			GNumSprite numSprite1 = new GNumSprite(PAK_ASSETS.IMG_NUMBER10, (rank.recordRankList[i] + 1), 0, 4);
			numSprite1.setPosition(225 - indexX, 148 + i * 60);
			rank.listGroup.addActor(numSprite1);
		}
		// The head index must lie in 0..7 to fit headListImg.
		int headIndex = isRank?MyRankList.rankHead[i]:MyRankList.challHead[i];
		// The head and the name both follow bool_Rank, while the score always comes from
		// recordScore.
		MyImage  head = new MyImage(headListImg[headIndex],275-indexX,125+i*60,0);
		rank.listGroup.addActor(head);
		head.setScale(0.6f);
		String s = isRank? MyRankList.recordRankName[i]:MyRankList.recordChallName[i];
		Label ListName = new Label(s, new Label.LabelStyle(MyAssets.font, new Color(0x4E99E0FF)));
		ListName.setPosition(330 - indexX, 140 + i * 60);
		ListName.setFontScale(1f);
		rank.listGroup.addActor(ListName);
		GNumSprite numSprite2 = new GNumSprite(PAK_ASSETS.IMG_NUMBER18, rank.recordScore[i], 0, 4);
		numSprite2.setPosition( 569 - indexX, 149 + i * 60);
		rank.listGroup.addActor(numSprite2);

	}
}
