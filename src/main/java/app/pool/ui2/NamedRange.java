package app.pool.ui2;

/**
 * Equality compares names only, so two ranges with different bounds but the same name are
 * equal.
 */
public class NamedRange {
    public String name;
    /**
     * rebuildQuery treats any bound at or below -1 as open, so -1 leaves that side unfiltered.
     */
    public float min = -1f, max = -1f;

    @Override
    public boolean equals(Object o) {
        // A NamedRange with a null name throws here when compared against another NamedRange.
        return o == this || (o instanceof NamedRange ? ((NamedRange) o).name.equals(name) : super.equals(o));
    }

    public NamedRange(String name, float min, float max) {
        this.name = name;
        this.min = min;
        this.max = max;
    }
}
