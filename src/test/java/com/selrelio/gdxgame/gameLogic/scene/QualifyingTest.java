/*
 * Feeds server rows to UpDataQualifyingData.upDataPw and reads back the static table it builds.
 */
package com.selrelio.gdxgame.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** J227: the qualifying table rebuilt from server rows. */
public class QualifyingTest {

	@Test
	public void rowsRebuildTheTableAndEmptyInputKeepsIt() {
		UpDataQualifyingData.upDataPw(new String[][] { { "ann", "900", "0" }, { "x" } });
		UpDataQualifyingData.QualifyingData[] table = UpDataQualifyingData.qualifyingPwsDatas;
		assertEquals("ann", table[0].getPlayerName());
		assertEquals("1", table[0].getHeadId());
		// The one-field row yields the text "null" as its name and "0" as its score, without an
		// exception.
		assertEquals("null", table[1].getPlayerName());
		assertEquals("0", table[1].getQualifyingTopScore());
		// Empty input leaves the same table array in place.
		UpDataQualifyingData.upDataPw(new String[0][]);
		assertSame(table, UpDataQualifyingData.qualifyingPwsDatas);
	}
}
