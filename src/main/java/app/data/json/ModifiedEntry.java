package app.data.json;

/**
 * One entry of the server's root path: a table name and how many of its rows changed.
 */
public class ModifiedEntry {

    public String name;
    public int count;

    @Override
    public String toString() {
        // Formats as "name : count". A null name prints as "null".
        return name + " : " + count;
    }
}
