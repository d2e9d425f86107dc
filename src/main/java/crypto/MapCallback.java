package crypto;

import java.util.Map;

/**
 * Consumer of a map from string keys to object values.
 */
public interface MapCallback {
    void accept(Map<String, Object> resultMap);
}
