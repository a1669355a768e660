/*
 * Names a grid square by column and row; equals and hashCode use only these two, so a newly built
 * cell matches an equal one already held in a collection.
 */
package com.nordatec.numberconnect.game;

import java.io.Serializable;

/**
 * One grid square. Cells are equal when column and row are equal, which CellChain's lookups rely
 * on.
 */
public class Cell implements Serializable {
	private int column;
	private int row;

	public Cell(int column, int row) {
		this.column = column;
		this.row = row;
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Cell)) {
			return false;
		}
		Cell cell = (Cell) other;
		return column == cell.column && row == cell.row;
	}

	@Override
	public int hashCode() {
		// Column 2, row 3 gives 65.
		return column * 31 + row;
	}
}
