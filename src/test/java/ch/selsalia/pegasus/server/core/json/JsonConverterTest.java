/*
 * Checks the text layout that JsonConverter writes: tab-indented lines, a type line first, the
 * fields number and other on the next two lines, and a closing references list.
 */
package ch.selsalia.pegasus.server.core.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JsonConverterTest {

    /**
     * Its id "42" and isEmbedded false make a field that holds another Item come out as a
     * reference string, not as a nested object.
     */
    static class Item implements JsonObject {
        Long number = 7L;
        Item other;
        List<Integer> amounts;
        Map<String, Integer> byName;
        String note;

        @Override
        public String getId() {
            return "42";
        }

        @Override
        public boolean isEmbedded() {
            return false;
        }
    }

    @Test
    void writesTypeFieldsReferencesAndCollections() throws Exception {
        Item item = new Item();
        item.other = new Item();
        item.amounts = Arrays.asList(3, 4);
        item.byName = new LinkedHashMap<>();
        item.byName.put("k", 5);

        String json = new JsonConverter().toJson(item);
        String[] lines = json.split("\n");

        assertEquals("{", lines[0]);
        assertEquals("\t\"__dtype\" : \"" + Item.class.getName() + "\",", lines[1]);
        assertEquals("\t\"number\" : 7,", lines[2]);
        // A reference is written as the simple class name, an underscore and the id.
        assertEquals("\t\"other\" : \"Item_42\",", lines[3]);
        // Each list element is wrapped in an object with a single value key.
        assertTrue(json.contains("\t\"amounts\" : [\n\t\t{\n\t\t\t\"value\" : 3\n\t\t},\n\t\t{\n\t\t\t\"value\" : 4\n\t\t}\n\t],"));
        // A map is written as a list of key/value objects; the opening brace carries a trailing
        // space and the key is unquoted.
        assertTrue(json.contains("\t\"byName\" : [\n\t\t{ \n\t\t\t\"key\" : k,\n\t\t\t\"value\" : 5\n\t\t}\n\t],"));
        assertTrue(json.contains("\t\"note\" : null,"));
        assertTrue(json.endsWith("\t\"__references\" : [\n\t]\n}"));
    }

    @Test
    void writesMapEntryWithoutValue() throws Exception {
        Item item = new Item();
        item.byName = new LinkedHashMap<>();
        item.byName.put("k", null);

        String json = new JsonConverter().toJson(item);

        assertTrue(json.contains("\t\"byName\" : [\n\t\t{ \n\t\t\t\"key\" : k,\n\t\t\t\"value\" : null\n\t\t}\n\t],"), json);
    }
}
