package app.pool.ui2;

/**
 * A sort choice of a list: the label shown in the sort dialog, the column sorted on and the
 * direction, "ASC" or "DESC".
 */
public class SortOption {
    public String label;
    /**
     * Passed with direction to Utils.orderBy to build the ORDER BY clause.
     */
    public String column;
    public String direction;

    public SortOption(String label, String column, String direction) {
        this.label = label;
        this.column = column;
        this.direction = direction;
    }
}
