/*
 * Lays out a table as text lines, optionally framed with pipes and plus-and-dash borders. names
 * walks each row index below offset() and calls page for each one. When enabled is set, it puts a
 * border line before the first row, between rows and after the last. page makes one builder per
 * line of the row and appends each column's cell lines from range in column order, so every column
 * must give exactly skip(page) lines.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TableRowBuilder extends AbstractTable implements Query {
   /**
    * Set only through the constructor; when false, no pipes or border lines are produced.
    */
   private transient boolean enabled;
   protected static transient String marker = "122212";

   public TableRowBuilder() {
   }

   public TableRowBuilder(boolean enabled) {
      this();
      this.enabled = enabled;
   }

   // Renders every text line of one table row, joining the cells of all columns.
   @Override
   public final String[] page(int page) {
      // Valid rows run from 0 to offset()-1; with offset() of 3, page(3) throws.
      if (page < 0 || page >= this.offset()) {
         throw new IllegalArgumentException();
      }

      int lines = this.skip(page);
      List<StringBuilder> rows = new ArrayList<>(lines);

      for (int x = 0; x < lines; ++x) {
         StringBuilder body = new StringBuilder();
         if (this.enabled) {
            body.append('|');
         }

         rows.add(body);
      }

      if (rows.size() != lines) {
         throw new IllegalStateException();
      }

      int columns = this.size();

      for (int x = 0; x < columns; ++x) {
         String[] cell = this.range(page, x);
         // A cell with a different line count would leave the row's lines misaligned, so it is
         // rejected.
         if (cell.length != lines) {
            throw new IllegalStateException();
         }

         for (int line = 0; line < lines; ++line) {
            StringBuilder row = rows.get(line);
            // Each line already starts with a pipe, so only later columns need a separator: two
            // columns give |a|b| once the closing pipe is added below.
            if (x > 0 && this.enabled) {
               row.append('|');
            }

            row.append(cell[line]);
         }
      }

      if (this.enabled) {
         for (int line = 0; line < lines; ++line) {
            rows.get(line).append('|');
         }
      }

      if (rows.size() != lines) {
         throw new IllegalStateException();
      }

      List<String> result = new ArrayList<>(lines);

      for (int line = 0; line < lines; ++line) {
         result.add(rows.get(line).toString());
      }

      if (result.size() != lines) {
         throw new IllegalStateException();
      }

      return result.toArray(new String[result.size()]);
   }

   @Override
   public final String[] names() {
      List<String> lines = new ArrayList<>();
      String border = null;
      if (this.enabled) {
         border = this.buildBorder();
         lines.add(border);
      }

      int count = this.offset();

      for (int x = 0; x < count; ++x) {
         // Separator line between rows
         if (x > 0 && this.enabled) {
            lines.add(border);
         }

         Collections.addAll(lines, this.page(x));
      }

      if (this.enabled) {
         lines.add(border);
      }

      return lines.toArray(new String[lines.size()]);
   }

   private final String buildBorder() {
      StringBuilder border = new StringBuilder();
      border.append('+');
      int columns = this.size();

      for (int i = 0; i < columns; ++i) {
         if (i > 0) {
            border.append('+');
         }

         // Each column adds get(i) dashes; widths 2 and 3 give +--+---+.
         for (int j = 0; j < this.get(i); ++j) {
            border.append('-');
         }
      }

      border.append('+');
      return border.toString();
   }
}
