/*
 * Declares the hooks the game core calls on its host platform: payment and SDK entry points, ad
 * and banner display, sharing, forum and ranking screens, and exit. It also declares lookups such
 * as version, dial data, stored preferences and load time. The interface holds no state; what each
 * call returns or triggers is decided by the implementing class.
 */
package com.selrelio.gdxgame.core.util;

import com.selrelio.gdxgame.gameLogic.scene.ShowAdCallBack;

import java.util.Map;

public interface PayInterface {
	// 腾讯SDK
	public void TencentSDK(int id);

	// 获取背景音乐
	public int getBlur();

	// 是否是无敌版
	public int getBuy();

	public int getSuperBuy();
	
	//获取天天连抽几率得到什么随机礼包
	public int getRanGift();
	
	//获取天天连抽播放广告序列号
	public int getLoadGift();
	
	//获取最佳广告是否展示
	public boolean getBestirAd();
	

	public String getVersion();

	// 获取拨测数据
	public int getDial();

	// 获取拨测时间
	public int getDialTime();
	
	public int getIntoSelectGift();

	public boolean getInGame();

	// 网络拨号
	public void call(String phoneNumber);

	// js获取礼包id
	public String getGiftId();

	// js消费金额
	public void updateSpend(String num);

	// js更新最大关卡ID
	public void updateScore();

	// js更新得到当前关卡和等级
	public void updataPlayer();

	public String[] initSGManger();

	public void refreshPNG(String string);

	public void delete(String key);

	// 得到名字
	public void getName();

	// 无敌版
	public void send(int ID);

	// 拨测回调
	public void Compensation();

	// 360
	public void loading360();

	// 分享
	public void about();

	// 退出
	public void exit();

	// 退出 主要是用于退出页游弹出移动创业者
	public void exitYD();

	public void moreGame();

	public void pause();

	// 百度页游
	public void loginbaidu();

  	//好友排行
	public void FriendsRank();

 	// 创作者论坛
	public void goToForum(int uid);
	
	//设置LOAD界面广冠
	public void setGDT(int key);
	
	//显示banner标志
	public void showBanner();
	//隐藏banner标志
	public void clearBanner();
	

	/**
	 * 展示广冠总接口
	 * @param type
	 */
	public void showAdvertisement(int type);


	// 显示插屏广冠
	public void showInterstitialAd(ShowAdCallBack callBack);

	// 获取本地存储数据
	public Map<String, String> getSharedPreferences();
	
	/**
	 * Takes no argument, so whether a send may repeat depends only on state kept by the
	 * implementation.
	 */
	public boolean canSendAgain();
	
	public void showAdArg(String arg);
	
	//统一面板 判断是否是行业版
    boolean isAD();
	
    //判断是否是UC
    public  boolean isUC();
    
    /**
     * Declared separately from MyTools.getLoadTime; nothing in this interface says which unit it
     * returns.
     */
    public int getLoadTime();
}
