package welsara;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a text table, row by row. A cell may hold several lines ('\n'); every line of a column is padded
 * to the column's width and every cell of a row to the row's height, so the subclass can join them into lines.
 */
abstract class AbstractTable implements Query {
    private final transient List<List<String>> rows = new ArrayList<>();

    public final void addRow() {
        this.rows.add(new ArrayList<>());
    }

    // the row added last
    public final List<String> currentRow() {
        return this.rows.get(this.rows.size() - 1);
    }

    // the number of rows
    @Override
    public final int offset() {
        return this.rows.size();
    }

    // the number of columns: the cells of the longest row
    @Override
    public final int size() {
        int columns = 0;
        for (List<String> row : this.rows) {
            columns = Math.max(columns, row.size());
        }

        return columns;
    }

    // the width of a column: its longest line
    @Override
    public final int get(int column) {
        int width = 0;
        for (int row = 0; row < this.rows.size(); row++) {
            for (String line : this.lines(row, column)) {
                width = Math.max(width, line.length());
            }
        }

        return width;
    }

    // the height of a row in lines: its tallest cell, at least one
    @Override
    public final int skip(int row) {
        int height = 1;
        for (int column = 0; column < this.rows.get(row).size(); column++) {
            height = Math.max(height, this.lines(row, column).length);
        }

        return height;
    }

    // the lines of one cell, as many as the row is high and each as wide as the column
    @Override
    public final String[] range(int row, int column) {
        String[] lines = this.lines(row, column);
        String[] cell = new String[this.skip(row)];
        int width = this.get(column);

        for (int i = 0; i < cell.length; i++) {
            StringBuilder line = new StringBuilder(i < lines.length ? lines[i] : "");
            while (line.length() < width) {
                line.append(' ');
            }

            cell[i] = line.toString();
        }

        return cell;
    }

    // a row shorter than the table has empty cells at its end
    private final String[] lines(int row, int column) {
        List<String> cells = this.rows.get(row);
        return column < cells.size() ? cells.get(column).split("\n", -1) : new String[]{""};
    }
}
