package welsara;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

// The table QueryTask2 prints for a raw SQL query: a header row, then one row per record.
class TableRowBuilderTest {

    /**
     * The first row given is the header.
     */
    private static TableRowBuilder table(boolean borders, String[]... rows) {
        TableRowBuilder table = new TableRowBuilder(borders);
        for (String[] row : rows) {
            table.addRow();
            for (String cell : row) {
                table.currentRow().add(cell);
            }
        }
        return table;
    }

    @Test
    void bordersLineUpWithCellsPaddedToTheColumnWidth() {
        TableRowBuilder table = table(true, new String[]{"id", "name"}, new String[]{"1", "alice"});

        // Each column is as wide as its longest cell ("id" 2, "alice" 5), and the dashes match
        // those widths.
        assertArrayEquals(new String[]{
                "+--+-----+",
                "|id|name |",
                "+--+-----+",
                "|1 |alice|",
                "+--+-----+"}, table.names());
    }

    @Test
    void aRowIsAsHighAsItsTallestCellAndMissingCellsAreBlank() {
        // "b\nob" makes row 1 two lines high; row 2 lacks its second cell, which is left blank at
        // the column's width of 4.
        TableRowBuilder table = table(true, new String[]{"id", "name"}, new String[]{"22", "b\nob"}, new String[]{"3"});

        // page(n) gives row n's lines, with the header as row 0 and no rule lines.
        assertArrayEquals(new String[]{"|22|b   |", "|  |ob  |"}, table.page(1));
        assertArrayEquals(new String[]{"|3 |    |"}, table.page(2));
    }

    @Test
    void withoutBordersTheCellsAreJoinedAsTheyAre() {
        TableRowBuilder table = table(false, new String[]{"id", "name"}, new String[]{"1", "alice"});

        assertArrayEquals(new String[]{"idname ", "1 alice"}, table.names());
    }

    @Test
    void aRowOutsideTheTableIsRejected() {
        TableRowBuilder table = table(true, new String[]{"id"});

        assertThrows(IllegalArgumentException.class, () -> table.page(-1));
        assertThrows(IllegalArgumentException.class, () -> table.page(1));
    }
}
