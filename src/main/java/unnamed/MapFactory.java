package unnamed;

import java.util.Collections;
import java.util.Map;

public class MapFactory {
    public static <K, V> Map<K, V> emptyMap() {
        return Collections.emptyMap();
    }
}
