/*
 * Pairs two endpoint cells of one colour with the player's chain. setChain keeps the reference it
 * is given. Completeness is worked out from the chain's contents on each call and is never stored.
 */
package com.nordatec.numberconnect.game;

import java.io.Serializable;

/**
 * A pair of numbered endpoints and the chain drawn between them. The chain stays null until
 * the player first touches one of the endpoints.
 */
public class Connection implements Serializable {
	private Cell start;
	private Cell end;
	private int color;
	private CellChain chain;

	public Connection(Cell start, Cell end, int color) {
		this.start = start;
		this.end = end;
		this.color = color;
	}

	public Cell getStart() {
		return start;
	}

	public Cell getEnd() {
		return end;
	}

	public int getColor() {
		return color;
	}

	public CellChain getChain() {
		return chain;
	}

	public void setChain(CellChain chain) {
		this.chain = chain;
	}

	/**
	 * Complete when the chain holds both endpoints.
	 */
	public boolean isComplete() {
		// The null check comes first: a link that was never touched has no chain and is
		// incomplete.
		return chain != null && chain.contains(start) && chain.contains(end);
	}
}
