package app.pool.ui2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The teams tab's filters: a set of ids per column and a range per column.
 */
public class FilterState {

    /**
     * Each key is a column name that rebuildQuery writes directly into the SQL as "key IN (...)";
     * a key whose set is empty adds no condition.
     */
    public Map<String, Set<Long>> idsByKey = new HashMap<>();
    /**
     * Each key is also written into the SQL as a column name; a range with both bounds at -1 or
     * less adds no condition.
     */
    public Map<String, NamedRange> rangesByKey = new HashMap<>();

    public boolean enabled;


    /**
     * Ensures an empty id set exists for the key even when nothing is removed, so a later lookup
     * for that key is never null.
     */
    public void removeId(String key, long itemId){
        Set<Long> ids = idsByKey.get(key);
        if (ids == null) {
            ids = new HashSet<>();
            idsByKey.put(key, ids);
        }
        ids.remove(itemId);
    }

    /**
     * Returns the range for the key, creating one with -1 min and max on first request;
     * -1 marks an open bound.
     */
    public NamedRange getOrCreate(String key) {
        NamedRange range = rangesByKey.get(key);
        if (range == null) {
            range = new NamedRange(key, -1f, -1f);
            rangesByKey.put(key, range);
        }
        return range;
    }


}
