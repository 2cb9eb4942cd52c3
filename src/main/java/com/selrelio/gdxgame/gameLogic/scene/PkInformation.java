/*
 * Holds one head-to-head match record in mutable fields. It stores the opponent's name, score,
 * final length and head image ID, and the player's own score and length. It also keeps the win
 * flag, the reward, a flag for whether a result exists, a time split into month, day, hour, minute
 * and second, and a wait time. The only constructor takes all fifteen values, so every instance
 * starts fully set, and the setters then change single fields.
 */
package com.selrelio.gdxgame.gameLogic.scene;

public class PkInformation {

	
	private String opName;//对手名称
	private boolean isWin;//是否获胜
	private int opScore;//对手最终成绩
	private int opLength;//对手最终长度
	private int headId;//对手头像ID
	private int winRward;//获胜奖励
	private boolean isResult;//是否有结果
	private int myScore;//自己最终成绩
	private int myLength;//自己最终长度
	/**
	 * Each time part is a separate int with no range check, so the parts are not checked against
	 * each other; for example, an hour of 25 is stored as given.
	 */
	private int month,day,hour,min,second;//时间
	private int waitTime;

	
	
	
	public String getOpName() {
		return opName;
	}

	public void setOpName(String opName) {
		this.opName = opName;
	}

	public boolean isWin() {
		return isWin;
	}

	public void setWin(boolean isWin) {
		this.isWin = isWin;
	}

	public int getOpScore() {
		return opScore;
	}

	public void setOpScore(int opScore) {
		this.opScore = opScore;
	}

	public int getOpLength() {
		return opLength;
	}

	public void setOpLength(int opLength) {
		this.opLength = opLength;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public int getWinRward() {
		return winRward;
	}

	public void setWinRward(int winRward) {
		this.winRward = winRward;
	}

	public boolean isResult() {
		return isResult;
	}

	public void setResult(boolean isResult) {
		this.isResult = isResult;
	}

	public int getMyScore() {
		return myScore;
	}

	public void setMyScore(int myScore) {
		this.myScore = myScore;
	}

	public int getMyLength() {
		return myLength;
	}

	public void setMyLength(int myLength) {
		this.myLength = myLength;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}
//全参构造
	public PkInformation(String opName, boolean isWin, int opScore,
			int opLength, int headId, int winRward, boolean isResult,
			int myScore, int myLength, int month, int day, int hour,
			int min, int second, int waitTime) {
		// Arguments are copied in declaration order with no validation. Twelve of the fifteen
		// parameters are int, so swapping two of them at a call site still compiles.
		this.opName=opName;
		this.isWin=isWin;
		this.opScore=opScore;
		this.opLength=opLength;
		this.headId=headId;
		this.winRward=winRward;
		this.isResult=isResult;
		this.myScore=myScore;
		this.myLength=myLength;
		this.month=month;
		this.day=day;
		this.hour=hour;
		this.min=min;
		this.second=second;
		this.waitTime=waitTime;
	}
	
	
	
}
