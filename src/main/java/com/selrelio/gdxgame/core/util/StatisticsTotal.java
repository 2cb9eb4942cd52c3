package com.selrelio.gdxgame.core.util;

import com.selrelio.gdxgame.gameLogic.data.MySwitch;

import java.util.Map;

/**
 * 类说明   统计接口
 */
public class StatisticsTotal{

	public static void statistics(int type, String eventName, Map<String, Object> map){
		System.out.println(eventName);
		// eventName is printed even when MySwitch.isStatistical is false.
		if(MySwitch.isStatistical){
			switch(type){
			default: break;
			}
		
		}
	}
}
