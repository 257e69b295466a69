/*
 * Grid position given by column and row, with a flag for whether it is free; every new cell starts
 * free.
 */
package com.weltanor.crablib.level;

public final class Cell {

    public Cell(int x, int y) {
        free = true;
        col = x;
        row = y;
    }

    public int col;
    public int row;
    public boolean free;
}
