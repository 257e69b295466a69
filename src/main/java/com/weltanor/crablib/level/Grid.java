package com.weltanor.crablib.level;

import java.util.ArrayList;

public final class Grid {

    /**
     * Eight columns by seven rows, indexed cells[col][row]. Every cell of row 0 starts taken.
     */
    public Grid() {
        attempts = 0;
        minX = 0;
        maxX = 7;
        minY = 0;
        maxY = 6;
        cells = new Cell[8][7];
        for(int row = 0; row <= 6; row++) {

            for(int col = 0; col <= 7; col++) {

                cells[col - 0][row - 0] = new Cell(col, row);
                if(col == 8 && (row == 6 || row == 0))
                    cells[col - 0][row - 0].free = false;
                if(row == 0)
                    cells[col - 0][row - 0].free = false;
            }
        }
    }

    // true unless a grid in the list covers this cell and has it taken
    private static boolean isFree(ArrayList list, int col, int row) {
        boolean flag = true;
        if(list == null)
            return true;
        // An empty list counts as free. A cell outside a grid's bounds is free for that grid, and
        // the first grid holding it taken ends the search.
        for(int i = 0; i < list.size(); i++) {
            Grid grid = (Grid) list.get(i);
            if((col < grid.minX || col > grid.maxX)
                || row < grid.minY
                || row > grid.maxY)
                flag = true;
            else
                flag = grid.cells[col - grid.minX][row - grid.minY].free;
            if(!flag)
                break;
        }

        return flag;
    }

    /**
     * x is the column (0 to 7) and y the row (0 to 6); no bound offset is applied.
     */
    public final Cell getCell(int x, int y) {
        return cells[x][y];
    }

    // random free cell; after repeated misses it scans forward, then backward, from the last pick
    public final Cell pickCell(ArrayList list) {

        int col;
        int row;
        while(true) {
            col = RandomUtil.randomInRange(minX, maxX);
            row = RandomUtil.randomInRange(minY, maxY);
            if(cells[col - minX][row - minY].free && isFree(list, col - minX, row - minY))
                break;
            // attempts is a field, so misses carry over between calls until a hit or a scan resets
            // it. Starting from 0, the sixth miss triggers the scan.
            if(attempts < 5) {
                attempts++;
                continue;
            }
            attempts = 0;
            // The forward scan starts at col only in the picked row, and the backward scan stops
            // at col only there, so together they reach every cell.
            for(int r = row; r <= maxY; r++)
                for(int c = r == row ? col : minX; c <= maxX; c++) {

                    Cell cell = cells[c - minX][r - minY];
                    if(cell.free && isFree(list, c - minX, r - minY))
                        return cells[c - minX][r - minY];
                }

            for(int r = minY; r <= row; r++)
                for(int c = minX; c <= (r == row ? col : maxX); c++) {

                    Cell cell1 = cells[c - minX][r - minY];
                    if(cell1.free && isFree(list, c - minX, r - minY))
                        return cells[c - minX][r - minY];
                }

            // Null when neither scan finds a cell; callers then place nothing.
            return null;
        }
        attempts = 0;
        return cells[col - minX][row - minY];
    }

    private int attempts;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private Cell cells[][];
}
