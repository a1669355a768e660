/*
 * A named, serializable group of levels belonging to a pack; Board reads its levels by 1-based
 * number and uses the names for score keys.
 */
package com.nordatec.numberconnect.game;

import com.nordatec.numberconnect.packs.Pack;

import java.io.Serializable;
import java.util.ArrayList;

public class Challenge  implements Serializable{
	private String name;
	private ArrayList<Level> levels;
	private Pack pack;
	
	public String getName() {
		return name;
	}

	/**
	 * The list is created on first use, so getLevels returns null until a level has been added.
	 */
	public void addLevel(Level level) {
		if (levels == null) {
			levels = new ArrayList<Level>();
		}
		levels.add(level);
	}
	
	public void setPack(Pack pack) {
		this.pack = pack;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public Pack getPack() {
		return pack;
	}

	public ArrayList<Level> getLevels() {
		return levels;
	}
}
