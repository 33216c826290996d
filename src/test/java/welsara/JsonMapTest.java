package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

// The chat component PlayerMessenger builds: a JsonMap holding text and a nested JsonMap.
class JsonMapTest {

    @Test
    void writesNestedObjectsWithEscapedText() {
        JsonMap inner = new JsonMap();
        inner.put("text", "say \"hi\" \\ now\n\t\u0001");
        JsonMap outer = new JsonMap();
        outer.put("extra", inner);

        assertEquals("{\"extra\":{\"text\":\"say \\\"hi\\\" \\\\ now\\n\\t\\u0001\"}}", outer.toString());
    }

    @Test
    void writesEachKindOfValue() {
        Map<Object, Object> values = new LinkedHashMap<>();
        values.put("none", null);
        values.put("count", 3);
        values.put("ratio", 2.5);
        values.put("nan", Double.NaN);
        values.put("on", true);
        values.put("id", new UUID(0L, 1L));
        values.put(7, "key");

        assertEquals("{\"none\":null,\"count\":3,\"ratio\":2.5,\"nan\":null,\"on\":true,"
                + "\"id\":\"00000000-0000-0000-0000-000000000001\",\"7\":\"key\"}", JsonMap.mapToJson(values));
    }

    @Test
    void noMapGivesTheHiddenNullText() {
        assertEquals("", JsonMap.mapToJson(null));
    }
}
