/*
 * Static state for which gift bag is currently triggered. Special_ActiveGiftBag clears all five
 * trigger fields and then arms the one selected by its code. Each handler acts only when its own
 * trigger is armed, and consumes the trigger by overwriting it with 0 or with the purchase result
 * passed in. winNum can chain into the turntable trigger by re-activating with code 3.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.utils.Timer;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;

public class JiFeiTools {
	/** 兑换转盘判断 */
	public static boolean is_winzhuanpan=false;
	public static boolean is_TeachTanchu = false;
	/** 触发的礼包 */
	public static boolean is_special = false;
	public static int winNum = 0;
	/** 转盘领取 */
	public static int zhuanPanLQNum = 0;
	/** 开始游戏 */
	public static int startGame = 0;
	/** 暂停游戏 */
	public static int pause = 0;
	
	public static boolean isWin = false;
	/** 将触发的礼包打开，其余礼包状态清空 */
	public static void Special_ActiveGiftBag(int []ActiveInt){
			is_special = false;
			winNum = 0;
			zhuanPanLQNum = 0;
			startGame = 0;
			pause = 0;
		switch (ActiveInt[0]) {
		case 1:			
			is_special = true;
			break;
		case 2:
			winNum = 1;
			 break;
		case 3:
			zhuanPanLQNum = 1;
			 break;
		case 4:
			startGame = 1;
			 break;
		case 5:
			pause = 1;
			 break;

		default:
			break;
		}
	}
	/** 将触发的礼包关闭，目前只处理12分钟 */
	public static void Special_Back(){
		if(is_special){
			MySwitch.is_12Min=true;			
			is_special = false;
		}
	}
	
	public static void pause(int isBuySuccess){
		if (pause == 1){
			pause = 0;			
		} 
	}
	
	public static void startGame(int isBuySuccess){
		if (startGame == 1){
			startGame = 0;
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
				}
			}, 0.5f);
			
		} 
	}
	
	public static void winNum(int isBuySuccess){
		// 结果为2时开启转盘礼包，为3时标记转盘兑换
		if (winNum == 1){
			// After the purchase result is stored, a 2 calls Special_ActiveGiftBag({3}), which
			// resets winNum to 0 and arms zhuanPanLQNum. Any value other than 1 stops later calls
			// from acting until the trigger is re-armed.
			winNum = isBuySuccess ;
			if(winNum == 2){
				Special_ActiveGiftBag(new int[]{3});
			} else if(winNum == 3){
				is_winzhuanpan=true;
				isWin = true;
			}
		} 
	}
	
	public static void zhuanPanLQNum(int isBuySuccess){
		// 结果为3时标记转盘兑换
		if (zhuanPanLQNum == 1){
			zhuanPanLQNum = isBuySuccess ;
			if(zhuanPanLQNum == 3){
				is_winzhuanpan =true;
			} 
			// Unlike winNum, this sets isWin for any result once the trigger was armed; only a 3
			// also sets is_winzhuanpan.
			isWin = true;
		} 
	}
}
