/*
 * Turns a table of string rows into a shared static array of ranking entries, one per row, each
 * holding a name, a top score and a head ID.
 */
package com.selrelio.gdxgame.gameLogic.scene;

public class UpDataQualifyingData {

	static class QualifyingData{
		private String headId;
		private String qualifyingRanking;
		private String playerName;
		private String qualifyingTopScore;
		public String getHeadId() {
			return headId;
		}
		public void setHeadId(String headId) {
			this.headId = headId;
		}
		public String getQualifyingRanking() {
			return qualifyingRanking;
		}
		public void setQualifyingRanking(String qualifyingRanking) {
			this.qualifyingRanking = qualifyingRanking;
		}
		public String getPlayerName() {
			return playerName;
		}
		public void setPlayerName(String playerName) {
			this.playerName = playerName;
		}
		public String getQualifyingTopScore() {
			return qualifyingTopScore;
		}
		public void setQualifyingTopScore(String qualifyingTopScore) {
			this.qualifyingTopScore = qualifyingTopScore;
		}
		
	}
	public static QualifyingData[] qualifyingPwsDatas;
	public static void upDataPw(String[][] data){
		int i;
		int size=0;
		for (i = 0; i < data.length; i++) {
			size++;
		}
		// size always ends equal to data.length. An empty table skips the rebuild and keeps the
		// previous array, and a null table throws at data.length.
		if (size!=0) {
			qualifyingPwsDatas=new QualifyingData[size];
			for (i = 0; i < qualifyingPwsDatas.length ; i++) {
				qualifyingPwsDatas[i]=new QualifyingData();
				// Rows with two or fewer columns get defaults: name "null", score "0" and head ID
				// "1". Longer rows read columns 0, 1 and 2.
				qualifyingPwsDatas[i].setPlayerName(data[i].length<=2?"null":data[i][0]);
				qualifyingPwsDatas[i].
				setQualifyingTopScore(data[i].length<=2?"0":data[i][1]);
				// The head ID is clamped to at least 1, so "0" or "-3" becomes "1". A non-numeric
				// third column throws NumberFormatException.
				qualifyingPwsDatas[i].
				setHeadId((""+Math.max(1, Integer.parseInt(data[i].length<=2?"1":data[i][2]))));
			}
		}
		}
}
