package icons;

import java.util.HashMap;

/**
 * The POI icons, made once per category and kept until the cache is cleared.
 */
public final class IconProvider {
    private static final IconProvider INSTANCE = new IconProvider();
    public final HashMap<String, Object> cache = new HashMap<>();

    public static IconProvider getInstance() {
        return INSTANCE;
    }
}
