package app.pool.ui2;

/**
 * Equality compares names only, so two sizes with different dimensions but the same name are
 * equal.
 */
public class NamedSize {
    public String name;
    public float width = -1f, height = -1f;

    @Override
    public boolean equals(Object o) {
        // A NamedSize with a null name throws here when compared against another NamedSize.
        return o == this || (o instanceof NamedSize ? ((NamedSize) o).name.equals(name) : super.equals(o));
    }

    public NamedSize(String name, float width, float height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }
}
