// Stand-in for the maker's data library, which cannot be had: the smallest and largest number in a table's column.
package com.daltevex.data.table;

import javax.swing.table.TableModel;

public class ColumnStatistics {

    public static final int MINIMUM = 0;
    public static final int MAXIMUM = 1;

    private final TableModel table;

    public ColumnStatistics(TableModel table) {
        this.table = table;
    }

    /**
     * Returns the smallest (MINIMUM) or largest (MAXIMUM) number in the column, null when it holds none.
     */
    public Number getValue(DataColumn column, int statistic) {
        Number result = null;
        for (int row = 0; row < table.getRowCount(); row++) {
            final Object value = table.getValueAt(row, column.getIndex());
            if (value instanceof Number && !Double.isNaN(((Number) value).doubleValue())) {
                final double v = ((Number) value).doubleValue();
                if (result == null || (statistic == MINIMUM ? v < result.doubleValue() : v > result.doubleValue())) {
                    result = (Number) value;
                }
            }
        }
        return result;
    }
}
