package app.pool.ui2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps a size entry and a set of ids per key.
 */
public class ItemCache {

    public Map<String, Set<Long>> idsByKey = new HashMap<>();
    public Map<String, NamedSize> sizesByKey = new HashMap<>();

    public boolean enabled;


    /**
     * Ensures an empty id set exists for the key even when nothing is removed, so a later lookup
     * for that key is never null.
     */
    public void removeId(String id, long itemId){
        Set<Long> ids = idsByKey.get(id);
        if (ids == null) {
            ids = new HashSet<>();
            idsByKey.put(id, ids);
        }
        ids.remove(itemId);
    }

    /**
     * Returns the cached size for the key, creating one with -1 width and height on first request;
     * -1 marks a size not yet measured.
     */
    public NamedSize getOrCreate(String key) {
        NamedSize size = sizesByKey.get(key);
        if (size == null) {
            size = new NamedSize(key, -1f, -1f);
            sizesByKey.put(key, size);
        }
        return size;
    }


}
