package app.data.json;

/**
 * Its text form is fixed, whatever the object holds.
 */
public class NullMarker {

    @Override
    public String toString() {
        return "null : 0";
    }
}
