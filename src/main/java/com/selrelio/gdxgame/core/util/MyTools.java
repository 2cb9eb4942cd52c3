/*
 * Holds global game switches and timers in one instance, made on first use and reached through
 * getIntance. It keeps the pricing mode, the gift and full-screen charge flags, a Xiaomi billing
 * flag, wheel and load timers stored in milliseconds but read back in seconds, and a gift pop-up
 * flag. Callers write values through the setters and read them from anywhere; nothing here
 * requires the calls to come in any order.
 */
package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class MyTools {

	/**
	 * Package-private, so classes in this package can read or replace the instance directly
	 * without going through getIntance.
	 */
	static MyTools myTools;

	private boolean isNoService = true;

	private int priceType = 0;// 1代表本地 2代表短信面板
	private boolean isLingQu = false;// 在线礼包、次数礼包、关卡礼包去除金盘
	private boolean isQuanPingKouFei = true;// 全屏扣费效果

	public static MyTools getIntance(){
		if(myTools == null){
			myTools = new MyTools();
		}
		return myTools;
	}
	
	public boolean isLingQu(){
		return isLingQu;
	}
	
	public void setLingQu(boolean isLingQu){
		this.isLingQu = isLingQu;
	}
	
	public boolean isQuanPingKouFei(){
		return isQuanPingKouFei;
	}

	public void setQuanPingKouFei(boolean isQuanPingKouFei) {
		this.isQuanPingKouFei = isQuanPingKouFei;
	}

	/**
	 * 无服务模式下隐藏该控件
	 * @param actor
	 */
	public void noService(Actor actor){
		// isNoService starts true and has no setter, so every actor passed here is hidden.
		if (isNoService) {
			actor.setVisible(false);
		}
	}

	/**获取有服或无服
	 * @return
	 */
	public boolean getIsNoService() {
		return isNoService;
	}

	/**获取计费版本号
	 * @return
	 */
	public int getPriceType() {
		return priceType;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	/*
	 * **************************以下方法是为了小米版本开发*****************************
	 * ****
	 * 在调用小米计费代码之前，用if语句进行判断，如果为true则用小米计费方式，
	 * 如果为false则用原来的计费方式
	 * *********************************************************************
	 * *****
	 */
	private boolean xiaomi = false;

	/**
	 * This pair and isXiaomi/setXiaomi both read and write the same xiaomi field.
	 */
	public boolean isXiaoMi() {
		return xiaomi;
	}

	public void setXiaoMi(boolean xiaomi) {
		this.xiaomi = xiaomi;
	}

	public boolean isXiaomi() {
		return xiaomi;
	}

	public void setXiaomi(boolean xiaomi) {
		this.xiaomi = xiaomi;
	}
	/***********************************************************************/
	
	// ========== 手机开启转盘时间================
		private int zhuanPanTime = 0;// 转盘计时的时间

		private boolean ZhuanPan = false;// 判断是否开始转盘计时
		
		public int getZhuanPanTime(){	
			// Uses truncating division: 2500 gives 2, and -2500 gives -2, which is returned as 0.
			// The stored value is not changed.
			return zhuanPanTime/1000 < 0?0:zhuanPanTime/1000;//转化为秒
		}
		
		public void setZhuanPanTime(int zhuanPanTime){
			this.zhuanPanTime = zhuanPanTime;
		}
		
		
		public boolean isZhuanPan(){
			return ZhuanPan;
		}
		
		public void setZhuanPan(boolean zhuanPan){
			this.ZhuanPan = zhuanPan;

		}
	
	// ======== 手机开启的时间 ==================

	private int loadTime = 0;// 手机开启游戏的时间
	
	
	
	public int getLoadTime(){
		// Unlike getZhuanPanTime, this writes 0 back to the field, so after a stored value of
		// -1500 the field stays 0 for later calls.
		if(loadTime/1000 < 0)
			loadTime = 0;
		return loadTime/1000;//转化为秒
	}
	
	public void setLoadTime(int loadTime){
		this.loadTime = loadTime;
	}
	
	private boolean PopGift = true;// 弹出礼包标识
	
	
	public  boolean isPopGift(){
		return PopGift;
	}
	
	public  void setPopGift(boolean popGift){
		this.PopGift = popGift;
	}

}
