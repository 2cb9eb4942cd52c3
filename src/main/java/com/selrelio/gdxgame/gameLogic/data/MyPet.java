package com.selrelio.gdxgame.gameLogic.data;

import java.util.List;

/**
 * A pet and its bonuses (the stats of MyAttributes), a row of data/pet.json. petData is indexed by
 * pet id.
 */
public class MyPet extends MyAttributes {

	public static List<MyPet> petData;

	private int id;
	/** Species key, one of MyPetChoice.petImage. */
	private String name;
	/** 0..5; 0 shows no level badge. */
	private int lv;
	/** 1..5; 5 is rare. */
	private int star;

	public static MyPet getPet(int id) {
		return petData.get(id);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getLv() {
		return lv;
	}

	public int getStar() {
		return star;
	}
}
