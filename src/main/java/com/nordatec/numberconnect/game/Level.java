/*
 * A serializable puzzle: its number, grid side length, the links to connect and the owning
 * challenge, which Board uses for titles and score keys.
 */
package com.nordatec.numberconnect.game;

import java.io.Serializable;
import java.util.ArrayList;

public class Level  implements Serializable{
	private int number;
	private int size;
	public ArrayList<Connection> links;
	private Challenge challenge;
	
	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setChallenge(Challenge challenge) {
		this.challenge = challenge;
	}
	
	public void setLinks(ArrayList<Connection> links) {
		this.links = links;
	}
	
	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Returns the field itself, so chains that Board sets on these connections are stored on this
	 * Level.
	 */
	public ArrayList<Connection> getLinks() {
		return links;
	}

	public Challenge getChallenge() {
		return challenge;
	}
	
}
