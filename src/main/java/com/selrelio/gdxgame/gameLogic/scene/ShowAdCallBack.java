/*
 * Receives the outcome of an ad display: failure, success or cancellation.
 */
package com.selrelio.gdxgame.gameLogic.scene;

public interface ShowAdCallBack {

	public void fail();  //失败时调用
	public void success();//成功时调用
	public void cancel();//取消时调用
}
