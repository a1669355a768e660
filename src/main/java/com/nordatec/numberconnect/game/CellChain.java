/*
 * An ordered run of grid cells forming one drawn path. toggleCell adds a cell or cuts back to it,
 * and truncateAt cuts before a cell, so changes only ever add to the end or cut the path shorter.
 */
package com.nordatec.numberconnect.game;

import java.util.ArrayList;
import java.util.List;

public class CellChain {
	private ArrayList<Cell> cells = new ArrayList<Cell>();
	
	/**
	 * Returns the live internal list, which Board reads directly.
	 */
	public List<Cell> getCells() {
	    return this.cells;
	}
	
	/**
	 * A cell not yet present is added with no adjacency check. A present one keeps itself but
	 * loses everything after it: [A,B,C,D] with B becomes [A,B].
	 */
	public void toggleCell(Cell cell) {
    int i = cells.indexOf(cell);
    
    if (i>=0) {
        // we already have this cell so we will destroy everything after this one
        for (int j=cells.size()-1;j>i;j--) {
            cells.remove(j);
            }
        } else {
                cells.add(cell);
        }
	}

    public void clear() {
        if (cells != null) {
            cells.clear();
        }
    }
    
    /**
     * Unlike toggleCell, this removes the cell itself: [A,B,C,D] at B becomes [A]. An absent cell
     * changes nothing.
     */
    public void truncateAt(Cell cell) {
        int i = cells.indexOf(cell);
        
        if (i >= 0) {
            for (int j=cells.size()-1;j>=i;j--) {
                cells.remove(j);
            }
        }	
    }

    public int size() {
        return cells.size();
    }
    
    public boolean contains(Cell cell) {
        return cells.indexOf(cell) >= 0;
    }
    
    public boolean isEmpty() {
        return cells.isEmpty();
    }
}
