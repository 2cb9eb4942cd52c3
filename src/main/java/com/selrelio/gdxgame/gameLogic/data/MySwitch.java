/*
 * Global mutable settings shared by the rest of the game through public static fields: text for
 * the customer-service and about screens, and flags and counters for channel, ads, network and
 * gift options. Other code reads and writes these fields directly, with no synchronization or
 * validation. getGiftType is the only method with logic; it picks between the fixed giftType and a
 * random type, depending on rangift.
 */
package com.selrelio.gdxgame.gameLogic.data;

import com.selrelio.gdxgame.core.util.GTools;

public class MySwitch {

	public static boolean test = false;

	public static boolean isOperatorsLOGO = false;
	/**
	 * The embedded "\n" splits the title over two lines when it is drawn.
	 */
	public static String customerServiceTitle = "如有遇到任何计费或游戏中的错误请联系客服,我们\n会尽快帮您解决";
	public static String customerServiceTelephone = "客服电话:  4000000000";
	public static String customerServiceEmail = "客服邮箱:  service@mail.example";
	public static String customerServiceSms = "客服短信:  10000000000";
	public static String customerServiceWeXin = "";
	public static String gameName = "游戏名称:  奥特曼酷跑-百变超人";
	public static String gameType = "游戏类型:  跑酷类";
	public static String gameCompany = "开发公司:  示例工作室A";
	public static String gameCompany2 = "开发公司:  示例工作室B";
	public static String gameCompany3 = "开发公司:  示例工作室C";
	/**
	 * The spaces after some "\n" breaks indent continuation lines, so a wrapped entry lines up
	 * under its own heading.
	 */
	public static String gameHelp = "下铲: 点击下铲按钮人物下铲。\n"
			+ "跳跃: 点击跳跃按钮人物跳跃。\n"
			+ "二段跳跃: 人物在空中时继续点击跳跃按钮,人物二\n"
			+ "       段跳。\n"
			+ "滑翔: 人物在二段跳后长按跳跃按钮,人物滑翔(角色\n"
			+ "       需要拥有滑翔技能)。\n"
			+ "三段跳跃: 人物二段跳后继续点击跳跃按钮,人物三\n"
			+ "        段跳(角色需要拥有三段跳技能)。\n"
			+ "道具: 点击道具图标,使用道具。\n"
			+ "暂停: 点击右上角暂停图标,暂停\n"
			+ "         游戏进入系统选择菜单。";
	/** 电信游戏平台的版权说明 */
	public static String egameAbout = "  本游戏版权归示例工作室A所有,\n游戏中的文字、图片等内容均为游戏版权所有者\n的个人态度或立场，炫彩互动（中国电信）对此\n不承担任何法律责任。";
	/**
	 * Same text as egameAbout except for a longer run of leading spaces before the first line.
	 */
	public static String egameAbout2 = "    本游戏版权归示例工作室A所有,\n游戏中的文字、图片等内容均为游戏版权所有者\n的个人态度或立场，炫彩互动（中国电信）对此\n不承担任何法律责任。";

	public static boolean isMoreGame = false;// 是否有更多游戏
	public static boolean isExit = false;// 是否有退出框
	public static boolean isSpecialExitGame = false;// 特殊退出通道
	public static boolean isPause = false;// 是否有暂停界面

	public static boolean eGame = false;// 是否手机游戏 E游戏
	public static boolean isYd = false;// 是否移动
	public static boolean isxinshoulibaoprice = false;
	public static int isSimId = 1;// 3 联通 2 电信 1 默认
	public static boolean isStatistical = false; // 是否统计
	/** 百度 */
	public static boolean isBaidu = false;
	/** 梦工场 */
	public static boolean isMengGongChang = false;
	/** 同彩 */
	public static boolean isTongChang = true;
	public static int isJinLiH = 0;
	/** 金立 */
	public static boolean isJinLi = false;
	/** OPPO */
	public static boolean isOPPO = true;
	/** PPS */
	public static boolean isPPS = false;
	public static boolean isParentMM = false;
	public static boolean isParent = false;
	/** 联通 */
	public static boolean isLianTong = false;
	public static boolean isBaiDu = false;
	public static boolean isjidi = false;
	/** 第三方 */
	public static boolean isDiSanFang = false;
	public static boolean isDX_New = false;
	/** 360 */
	public static boolean isqihu = false;
	public static boolean isatmkpcr3_gqb = false;	
	/** 是否有广告 */
	public static boolean hasAD = false;
	
	public static int isShowAD = 1;
	/** 0: 没网络或飞行模式  1：联网  2：wifi   */
	public static int LKnet = 0;
	
	public static boolean openActivity=true;
	/** 礼包类型 1：解锁关卡 2：解锁关 */
	public static int giftType = 1;
	/** UC */
	public static boolean UC = false;
	/** 12分钟 */
	public static boolean is_12Min = false;
	/** 直接跳转游戏菜单 */
	public static int gotoMenu = 0;
	public static boolean gotoMenuFlag = false;
	/** 进入游戏 */
	public static int enterGame = 0;
	public static int goOnRun = 0;
	/** 第几套关卡第一关 */
	public static int tongguanFirst = 0;
	/** 第几套关卡第二关 */
	public static int tongguanSecond = 0;	
	/** 是否是新手 */
	public static boolean isTeachPass = false;
	/** 是否看过新手指引 */
	public static boolean isCanren = false ;	
	/** 加载12分钟专用 */
	public static boolean is_game12=false;
	/** 礼包的降档通知，目前不做处理 */
	public static void giftTypeDowngrade() {
	}

	/**
	 * 礼包类型1：解锁关卡礼包 2：解锁关礼包
	 * 全局变量rangift: 1：使用给定类型礼包  其他：使用随机礼包（解锁关卡和解锁关随机）
	 * 全局变量giftType：给定的礼包类型
	 */
	public static int getGiftType(){
		// rangift is a static int with no initializer, so it starts at 0 and the random branch is
		// taken until something sets it to 1. With rangift=1 and giftType=2, the method returns 2.
		if(rangift==1){
			return giftType;
			}else{
				// Delegates to GTools.getRandom with bounds 1 and 2, the two gift types named in
				// the Javadoc.
				return  GTools.getRandom(1, 2);
					}
		}
	
	/**
	 * Declared after getGiftType; Java resolves static fields regardless of where they appear in
	 * the class.
	 */
	public static int rangift;
}
