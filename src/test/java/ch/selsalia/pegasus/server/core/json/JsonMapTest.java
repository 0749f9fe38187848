/*
 * Writes an object that holds an Integer-keyed map with JsonConverter, reads it back with JsonMap
 * and compares the map.
 */
package ch.selsalia.pegasus.server.core.json;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JsonMapTest {

    static class Stock implements JsonObject {
        Map<Integer, Integer> amountByShelf;

        @Override
        public String getId() {
            return "1";
        }

        @Override
        public boolean isEmbedded() {
            return false;
        }
    }

    /** A map with number keys comes back with its keys and values. */
    @Test
    void mapWithNumberKeysReadsBack() throws Exception {
        Stock stock = new Stock();
        stock.amountByShelf = new HashMap<>();
        stock.amountByShelf.put(3, 40);
        JsonConverter converter = new JsonConverter();
        String json = converter.toJson(stock);

        // readJson takes the converter that wrote the text and answers a plain object, cast back
        // to Stock; the keys must come back as Integer for the equality to hold.
        Stock read = (Stock) new JsonMap().readJson(json, converter);

        assertEquals(Map.of(3, 40), read.amountByShelf);
    }
}
