/*
 * Presents a data model indexed by left-column rows as if it were indexed by right-column rows.
 * Each right row is linked to the first left row that holds an equal value, and column queries
 * pass straight to the wrapped model. The constructor finds all links by nested scans over both
 * columns, so later lookups are plain list reads. Right rows with no value or no match map to no
 * row.
 */
package com.daltevex.geo.map;

import com.daltevex.data.AbstractDataModel;
import com.daltevex.data.DataModel;
import com.daltevex.data.column.Column;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JoinedDataModel extends AbstractDataModel implements MappedDataModel {
  private Column left;
  private Column right;
  private DataModel dataModel;

  // Map from each left row to the list of right rows holding an equal value.
  private Map matches = new LinkedHashMap();

  // This is the list we use for the indirection
  private List rightToLeftRows;

  /**
   * The mapping is computed once here and isn't updated if the columns change later; each scan
   * costs left size times right size equals calls.
   */
  public JoinedDataModel(Column left, Column right, DataModel dataModel) {
    this.left = left;
    this.right = right;
    this.dataModel = dataModel;

    // We iterate through all the left values, and establish our "joined" model
    for (int leftRow = 0; leftRow < left.size(); leftRow++) {
      if (left.hasValue(leftRow)) {
        final Object leftObj = left.getValue(leftRow);

        // This is inefficient, scanning the right model for each one on the left.
        for (int rightRow = 0; rightRow < right.size(); rightRow++) {
          if (right.hasValue(rightRow) && leftObj.equals(right.getValue(rightRow))) {
            List rows;
            // Keys are boxed left row numbers and right rows are appended in ascending order: if
            // left value A matches right rows 0 and 2, its list is [0, 2].
            if (matches.containsKey(leftRow)) {
              rows = (List) matches.get(leftRow);
            } else {
              rows = new ArrayList();
              matches.put(leftRow, rows);
            }
            rows.add(rightRow);
          }
        }
      }
    }

    // One entry per right row, so the joined model's row count equals the right column's size.
    rightToLeftRows = new ArrayList(right.size());
    Integer mappedRow;
    for (int rightRow = 0; rightRow < right.size(); rightRow++) {
      mappedRow = null;
      if (right.hasValue(rightRow)) {
        Object rightValue = right.getValue(rightRow);

        for (int leftRow = 0; leftRow < left.size(); leftRow++){
          if (left.hasValue(leftRow)){
            if (left.getValue(leftRow).equals(rightValue)){
              // The first equal left row wins: with left [A, B, A] and right [B, C, A] the list
              // becomes [1, null, 0].
              mappedRow = leftRow;
              break;
            } else
              mappedRow = null;
          }
        }
      }
      if (mappedRow == null)
        rightToLeftRows.add(null);
      else
        rightToLeftRows.add(mappedRow);
    }

  }

  @Override
  public Class getColumnClass(int columnIndex) {
    return dataModel.getColumnClass(columnIndex);
  }

  @Override
  public int getColumnCount() {
    return dataModel.getColumnCount();
  }

  @Override
  public Object getColumnName(int columnIndex) {
    return dataModel.getColumnName(columnIndex);
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // The row index is a right row; it is translated to its left row before the wrapped model is
    // read.
    return dataModel.getValueAt((Integer) rightToLeftRows.get(rowIndex), columnIndex);
  }

  public int getRowCount() {
    return rightToLeftRows.size();
  }

  public boolean hasValue(int rowIndex, int columnIndex) {
    // Unmatched right rows report no value in every column.
    if (rightToLeftRows.get(rowIndex) != null)
      return dataModel.hasValue((Integer) rightToLeftRows.get(rowIndex), columnIndex);
    else
      return false;
  }

  /**
   * Returns the left row behind a joined row, or -1 when there is none.
   */
  public int getMappedRow(int newIndex) {
    final Integer row = (Integer) rightToLeftRows.get(newIndex);
    if (row != null) return row;
    return -1;
  }
}
