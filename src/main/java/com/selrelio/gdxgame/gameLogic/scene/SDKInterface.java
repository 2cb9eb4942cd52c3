package com.selrelio.gdxgame.gameLogic.scene;

/**
 * Platform SDK hooks implemented elsewhere; sendMessage receives the payment amount.
 */
public interface SDKInterface {
	
	public void changeSwitch();//改变开关
	public void loaginGUI();//登陆
	
	/**
	 *功能描述：支付接口
	 *参数 ：
	 *返回值：无
	 */
	public void sendMessage(int money);
	public void initSDK();//调用初始化
	public void updataPlayer();//更新存档文件
	/**
	 *功能描述：设置游戏角色名
	 *参数 ：
	 *返回值：无
	 */
	public void setName();//设置角色名字
}
