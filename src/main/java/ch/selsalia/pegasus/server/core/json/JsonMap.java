/*
 * Rebuilds a JsonObject graph from JSON text in a fixed tab-indented layout, finding attributes by
 * their leading tabs instead of tokenizing. readJson splits the root into name/value pairs,
 * creates one empty instance per entry of __references and keeps them in the references map, then
 * fills the root's fields through extractFields. extractFields sends each field by type to
 * handleJsonObject, handleList or handleSet (both via handleCollection), handleMap (whose entries
 * go through readValue) or writePrimitiveValueToField, and nested collections recurse with the
 * indentation level raised by two. Non-embedded JsonObject fields and quoted collection or map
 * values are resolved as ids through the JsonConverter or the references map, so that map is
 * filled before any field is read.
 */
package ch.selsalia.pegasus.server.core.json;

import ch.selsalia.util.Invoker;
import ch.selsalia.util.InvokerException;
import ch.selsalia.util.TypeInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonMap {

    /**
     * Objects created from __references, keyed by their id string; looked up by non-embedded
     * JsonObject fields and quoted values whenever the converter does not mark the field as a
     * reference field. It is never cleared, so a second readJson on the same instance still sees
     * ids from earlier calls, and a repeated id keeps only the newer object.
     */
    private Map<String, Object> references = new HashMap<>();

    /**
     * Expects the root's opening line first, its attributes on lines starting with one tab and a
     * quote, and a lone closing brace as its last line. The root must carry __dtype, naming a
     * JsonObject class, and __references; all referenced instances are created before any field is
     * read, because field resolution looks their ids up. Returns the root instance with its fields
     * set.
     */
    public Object readJson(String json, JsonConverter converter)
            throws IOException, ClassNotFoundException, InvokerException {
        BufferedReader bufferedReader = new BufferedReader(new StringReader(json));
        List<String> attributeTuples = new ArrayList<>();
        // The root's opening line is skipped; each line starting with one tab and a quote opens a
        // new attribute, deeper lines (for example the two-tab items of a list value) are appended
        // to the current one, and the lone closing brace adds the last attribute.
        extractBlocks(bufferedReader, "\t\"", "}", attributeTuples);
        Map<String, String> pairs = new HashMap<>();
        extractPairs(attributeTuples, pairs);
        // The cast below holds because loadJsonClass rejects any class that is not a JsonObject.
        String mainClass = getAsClassName("__dtype", pairs);
        Class<?> mainClazz = loadJsonClass(mainClass);
        JsonObject mainObject = (JsonObject)Invoker.instantiate(mainClazz);
        // Every input needs this attribute, even with no referenced objects, since its value is
        // read as text right away.
        String referencesValue = pairs.get("__references");
        List<String> referencedObjects = new ArrayList<>();

        // Each referenced object opens on a line of three tabs and a quote holding its id, and its
        // block closes on four tabs and a brace.
        extractBlocks(new BufferedReader(new StringReader(referencesValue)), "\t\t\t\"", "\t\t\t\t}", referencedObjects);
        System.out.println("referenced objects parsed");
        for (String referencedObject : referencedObjects) {

            // The id is the text between the first two quotes of the block; for example a block
            // opening with \t\t\t"ref-1": { gives ref-1.
            int s = referencedObject.indexOf("\"");
            int e = referencedObject.indexOf("\"", s + 1);

            String objectId = referencedObject.substring(s + 1, e);

            bufferedReader = new BufferedReader(new StringReader(referencedObject));

            List<String> referencedObjectsAttributes = new ArrayList<>();
            // Attributes of a referenced object sit at five tabs; only its __dtype is used here,
            // to create an instance of that class under the id.
            extractBlocks(bufferedReader, "\t\t\t\t\t\"", "\t\t\t\t}", referencedObjectsAttributes);
            Map<String, String> referencePairs = new HashMap<>();
            extractPairs(referencedObjectsAttributes, referencePairs);
            String referencedClass = getAsClassName("__dtype", referencePairs);
            Class<?> referencedClazz = loadJsonClass(referencedClass);
            Object refObject = Invoker.instantiate(referencedClazz);
            references.put(objectId, refObject);
        }
        System.out.println("Empty References are ready");

        // Level 1 is the tab depth of the root's attributes; collection handlers derive their item
        // and closing patterns from it.
        extractFields(converter, pairs, mainClazz, mainObject, 1);
        System.out.println("Main Object loaded");
        return mainObject;
    }

    /**
     * Sets each field returned by Invoker.getAllFields on mainObject from the pair with the
     * field's name. The type checks run in order, so a type that is both a JsonObject and a
     * collection is handled as a JsonObject. level is the tab depth of the pairs' attributes and
     * is passed on only to the collection and map handlers.
     */
    private void extractFields(JsonConverter converter, Map<String, String> pairs, Class<?> mainObjectClass,
        JsonObject mainObject,
        int level) throws InvokerException, IOException, ClassNotFoundException {
        for (Field field : Invoker.getAllFields(mainObjectClass, null)) {
            Class<?> fieldType = Invoker.getFieldType(field.getName(), mainObjectClass);
            TypeInfo typeInfo = Invoker.getGenericTypeInfo(field);
            if (JsonObject.class.isAssignableFrom(fieldType)) {
                handleJsonObject(converter, mainObject, field, fieldType, pairs);
            } else if (List.class.isAssignableFrom(fieldType)) {
                handleList(converter, mainObject, field, typeInfo, fieldType, pairs.get(field.getName()), false, level);
            } else if (Set.class.isAssignableFrom(fieldType)) {
                handleSet(converter, mainObject, field, typeInfo, fieldType, pairs.get(field.getName()), false, level);
            } else if (Map.class.isAssignableFrom(fieldType)) {
                handleMap(converter, mainObject, field, typeInfo, fieldType, pairs.get(field.getName()), false, level);
            } else {
                writePrimitiveValueToField(pairs, mainObject, field, fieldType);
            }
        }
    }

    /**
     * The name is the text between the first two quotes; the value is the rest after dropping one
     * trailing comma and then the two characters that follow the name's closing quote, which must
     * be exactly a colon and one space. For example "count": 5, gives count and 5; a multi-line
     * value keeps its inner lines and loses only the comma after its last line, since the tuple
     * was trimmed first.
     */
    private void extractPairs(List<String> attributeTuples, Map<String, String> pairs) {
        for (String attributeTuple : attributeTuples) {
            attributeTuple = attributeTuple.trim();
            int s = attributeTuple.indexOf("\"");
            int e = attributeTuple.indexOf("\"", s + 1);
            String attributeName = attributeTuple.substring(s + 1, e);
            String attributeValue = attributeTuple.substring(e + 1);
            if (attributeValue.endsWith(",")) {
                attributeValue = attributeValue.substring(0, attributeValue.length() - 1);
            }
            attributeValue = attributeValue.substring(2);
            attributeValue = attributeValue.trim();
            pairs.put(attributeName, attributeValue);
        }
    }

    /**
     * Embedded detection is off in this form, so the result is always false.
     */
    private boolean extractBlocks(BufferedReader bufferedReader, String startPattern, String endPattern,
            List<String> attributeTuples)
            throws IOException {
        return extractBlocks(bufferedReader, startPattern, endPattern, attributeTuples, false, null);
    }

    /**
     * Groups lines into blocks: the first line is skipped, a line beginning with startPattern
     * starts a new block and adds the previous one, any other line is appended to the current
     * block after a newline, and a line equal to endPattern adds the current block. With
     * checkEmbedded, returns true once any start line contains a closing brace or any other line
     * contains "value" together with an opening brace.
     */
    private boolean extractBlocks(BufferedReader bufferedReader, String startPattern, String endPattern,
        List<String> attributeTuples, boolean checkEmbedded, String embeddedPattern)
            throws IOException {
        boolean firstLine = true;
        boolean isEmbedded = false;
        String currentAttributeValue = null;
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            // The first line is the opening brace or bracket of the enclosing value and belongs to
            // no block.
            if (firstLine) {
                firstLine = false;
                continue;
            }
            // Example with startPattern \t\t{ and endPattern \t]: the lines [, \t\t{,
            // \t\t\t"value": 3, \t\t}, \t] give one block of the three middle lines, added when
            // \t] is reached.
            if (line.startsWith(startPattern)) {
                if (currentAttributeValue != null) {
                    attributeTuples.add(currentAttributeValue);
                }
                if (checkEmbedded) {
                    if (line.contains("}")) {
                        isEmbedded = true;
                    }
                }
                currentAttributeValue = line;
            } else if (line.equals(endPattern)) {
                if (currentAttributeValue != null) {
                    attributeTuples.add(currentAttributeValue);
                }
            } else {
                if (checkEmbedded) {
                    if (line.contains("\"value\"")) {
                        if (line.contains("{")) {
                            isEmbedded = true;
                        }
                    }
                }
                currentAttributeValue = currentAttributeValue + "\n" + line;
            }
        }

        return isEmbedded;
    }

    /**
     * Builds a HashMap for a Map field from the bracketed text mapValue, whose entries start at
     * level+1 tabs and an opening brace and whose list closes at level tabs and a bracket; at
     * level 1 that is \t\t{ and \t]. The field's type must carry two type arguments, key first and
     * value second. Each entry block is read twice through readValue, once for "key" and once for
     * "value", and a repeated key keeps its last value before the map is set on mainObject's
     * field.
     */
    private void handleMap(JsonConverter converter, Object mainObject, Field field, TypeInfo keyTypeInfo,
        Class<?> fieldType, String mapValue, boolean isInner, int level) throws InvokerException,
        IOException, ClassNotFoundException {
        TypeInfo genericTypeInfoKey = keyTypeInfo;
        // A raw Map declaration is rejected here.
        if (genericTypeInfoKey.getActualTypes().isEmpty()) {
            throw new IllegalStateException("Map without generic type information is not allowed");
        }

        TypeInfo keyItemTypeInfo = genericTypeInfoKey.getActualTypes().get(0);
        Class<?> keyItemClass = genericTypeInfoKey.getActualTypes().get(0).getRawType();

        TypeInfo valueItemTypeInfo = genericTypeInfoKey.getActualTypes().get(1);
        Class<?> valueItemClass = genericTypeInfoKey.getActualTypes().get(1).getRawType();

        // With a JsonObject key, keys and values are both read with this flag. Otherwise values
        // use embedded object parsing when the value type is a JsonObject and embedded content
        // was seen.
        boolean isKeyEmbedded = true;
        boolean isValueEmbedded;
        List<String> listValues = new ArrayList<>();
        if (JsonObject.class.isAssignableFrom(keyItemClass)) {

            BufferedReader bufferedReader = new BufferedReader(new StringReader(mapValue));
            isKeyEmbedded = extractBlocks(bufferedReader, getLevelString(level + 1) + "{",
                getLevelString(level) + "]", listValues, true, "}");
            isValueEmbedded = isKeyEmbedded;
        } else {
            isKeyEmbedded = false;
            isValueEmbedded = extractBlocks(new BufferedReader(new StringReader(mapValue)), getLevelString(level + 1) + "{",
                getLevelString(level) + "]", listValues, JsonObject.class.isAssignableFrom(valueItemClass), "}");
        }

        // Raw HashMap so keys and values of any declared type can be put without casts.
        Map newList = new HashMap<>();

        for (String attributeTuple : listValues) {
            // Key and value come from the same entry block, each found by its quoted name.
            Object key = readValue(converter, field, fieldType, "\"key\"", level, keyItemTypeInfo, keyItemClass, isKeyEmbedded, listValues, attributeTuple);
            Object value = readValue(converter, field, fieldType, "\"value\"", level, valueItemTypeInfo, valueItemClass, isValueEmbedded, listValues, attributeTuple);
            newList.put(key, value);
        }
        Invoker.setFieldValue(field, newList, mainObject, true);
    }

    /**
     * Reads the part named valueName ("key" or "value") from one map entry block and returns it as
     * a nested collection, an inline object, an object found by id or a scalar; keyItemTypeInfo
     * and keyItemClass describe whichever part is being read. Returns null when the block lacks
     * that name, the value is a bare null, or an id is unknown to the references map.
     */
    private Object readValue(JsonConverter converter, Field field, Class<?> fieldType, String valueName, int level, TypeInfo keyItemTypeInfo, Class<?> keyItemClass, boolean isEmbedded, List<String> listValues, String attributeTuple) throws InvokerException, IOException, ClassNotFoundException {
        if (attributeTuple.contains(valueName)) {
            int s = attributeTuple.indexOf(valueName);
            int e = attributeTuple.indexOf("[", s);
            int b = attributeTuple.indexOf("\n", s);
            // A bracket on the same line as the name opens a nested collection running to the
            // block's last closing bracket; at level 1 it is parsed with items at four tabs and
            // the closing bracket at three.
            if (e != -1 && e < b) {
                b = attributeTuple.lastIndexOf("]");
                String innerList = attributeTuple.substring(e, b + 1);
                if (List.class.isAssignableFrom(keyItemClass)) {
                    // Nested collections are two levels deeper: one level for the entry object and
                    // one for the bracket. The new collection is also added to a throwaway list,
                    // since isInner=true casts the enclosing object to Collection.
                    return handleList(converter, new ArrayList<>(), field, keyItemTypeInfo, fieldType, innerList, true, level + 2);
                } else if (Set.class.isAssignableFrom(keyItemClass)) {
                    return handleSet(converter, new ArrayList<>(), field, keyItemTypeInfo, fieldType, innerList, true, level + 2);
                } else {
                    // Bracketed values of any type other than List or Set, such as nested maps,
                    // are not supported.
                    throw new IllegalStateException();
                }
            } else {
                // Inline object: every line after the first that holds a colon becomes a pair,
                // with the name unquoted and the value trimmed and stripped of a trailing comma;
                // all lines share one map, so a later line with the same name overwrites an
                // earlier one.
                if (isEmbedded) {
                    BufferedReader bufferedReader = new BufferedReader(new StringReader(attributeTuple));
                    boolean firstLine = true;
                    String currentAttributeValue = null;
                    Map<String, String> embeddedPairs = new HashMap<>();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        if (firstLine) {
                            firstLine = false;
                            continue;
                        }
                        String[] parts = line.split(":", 2);
                        if (parts.length > 1) {
                            String attributeName = parts[0];
                            String attributeValue = parts[1];

                            attributeName = attributeName.trim();
                            attributeValue = attributeValue.trim();
                            if (attributeValue.endsWith(",")) {
                                attributeValue = attributeValue.substring(0, attributeValue.length() - 1);
                            }
                            // Drops the first and last character, the quotes around the name; "id"
                            // becomes id.
                            attributeName = attributeName.substring(1, attributeName.length() - 1);
                            embeddedPairs.put(attributeName, attributeValue);
                        }

                        if (line.startsWith("\t\t{")) {
                            if (currentAttributeValue != null) {
                                listValues.add(currentAttributeValue);
                            }
                            currentAttributeValue = line;
                        } else if (line.equals("\t]")) {
                            if (currentAttributeValue != null) {
                                listValues.add(currentAttributeValue);
                            }
                        } else {
                            currentAttributeValue = currentAttributeValue + "\n" + line;
                        }
                    }

                    // The inline object's class comes from its own __dtype pair and must be a
                    // JsonObject.
                    String embeddedClassName = getAsClassName("__dtype", embeddedPairs);
                    Class<?> embeddedItemClass = loadJsonClass(embeddedClassName);

                    JsonObject embeddedListObject = (JsonObject) Invoker.instantiate(embeddedItemClass);

                    // Fields of an inline object may only be non-embedded JsonObject ids or the
                    // scalar types writePrimitiveValueToField accepts; any other type throws
                    // there, and every field needs a pair under its name.
                    for (Field embeddedField : Invoker.getAllFields(embeddedItemClass, null)) {
                        Class<?> embeddedFieldType = Invoker.getFieldType(embeddedField.getName(), embeddedItemClass);

                        if (JsonObject.class.isAssignableFrom(embeddedFieldType)) {
                            // A throwaway instance of the field type is made only to ask whether
                            // that type is embedded.
                            JsonObject fieldObject = (JsonObject) Invoker.instantiate(embeddedFieldType);
                            if (fieldObject.isEmbedded()) {
                                throw new IllegalStateException("Embedded blocks within embedded blocks are not allowed");
                            } else {
                                // Ids go to the converter when it marks the field as a reference
                                // field, otherwise to the references map built by readJson, where
                                // an unknown id gives null.
                                if (converter.isReferenceField(embeddedField)) {
                                    String embeddedFieldId = getAsString(embeddedField.getName(), embeddedPairs);
                                    Object referencedField = converter.getReferencedField(embeddedFieldId);
                                    Invoker.setFieldValue(embeddedField, referencedField, embeddedListObject, true);
                                } else {
                                    String idName = getAsString(embeddedField.getName(), embeddedPairs);
                                    Object object = references.get(idName);
                                    Invoker.setFieldValue(embeddedField, object, embeddedListObject, true);
                                }
                            }
                        } else {
                            writePrimitiveValueToField(embeddedPairs, embeddedListObject, embeddedField, embeddedFieldType);
                        }
                    }
                    return embeddedListObject;
                } else {
                    // s is at the name's opening quote, so the search from s+1 finds the quote
                    // that closes the name.
                    s = attributeTuple.indexOf(valueName);
                    e = attributeTuple.indexOf("\"", s + 1);
                    String attributeName = attributeTuple.substring(s + 1, e);
                    // A further quote on the same line after the name marks a quoted value, which
                    // is read as a reference id. Without one, the value is read as a bare scalar
                    // that ends at '}' or at the end of its line.
                    int lineEnd = attributeTuple.indexOf("\n", e + 1);
                    if (lineEnd == -1) {
                        lineEnd = attributeTuple.length();
                    }
                    s = attributeTuple.indexOf("\"", e + 1);
                    if (s != -1 && s < lineEnd) {
                        e = attributeTuple.indexOf("\"", s + 1);
                        String refValue = attributeTuple.substring(s + 1, e);
                        // The choice depends on the map field itself, not on the key or value
                        // type.
                        if (converter.isReferenceField(field)) {
                            Object referencedField = converter.getReferencedField(refValue);
                            return referencedField;
                        } else {
                            Object object = references.get(refValue);
                            return object;
                        }
                    } else {

                        // Bare scalar: the text after the colon up to a closing brace or the line
                        // end, trimmed and stripped of a trailing comma; for example
                        // \t\t\t"value": 42, gives 42 and {"value": true} gives true.
                        s = attributeTuple.indexOf(":", e + 1);
                        e = attributeTuple.indexOf("}", s + 1);
                        if (e == -1 || e > lineEnd) {
                            e = lineEnd;
                        }
                        String attributeValue = attributeTuple.substring(s + 1, e);
                        attributeValue = attributeValue.trim();
                        if (attributeValue.endsWith(",")) {
                            attributeValue = attributeValue.substring(0, attributeValue.length() - 1).trim();
                        }

                        if (attributeValue.equals("null")) {
                            return null;
                        }

                        // A class other than the five scalar types throws, and malformed numbers
                        // throw NumberFormatException from valueOf.
                        Object primitiveItem = createPrimitiveItem(keyItemClass, attributeValue);

                        if (primitiveItem != null) {
                            return primitiveItem;
                        }
                    }
                }
            }

        }
        return null;
    }

    /**
     * Creates an ArrayList; the text layout is handled by handleCollection.
     */
    private Object handleList(JsonConverter converter, Object mainObject, Field field, TypeInfo typeInfo, Class<?> fieldType,
        String listValue, boolean isInner, int level) throws InvokerException,
        IOException, ClassNotFoundException {
        return handleCollection(converter, mainObject, field, typeInfo, fieldType, listValue, true, isInner, level);
    }

    /**
     * Creates a HashSet, so duplicate items collapse; the text layout is handled by
     * handleCollection.
     */
    private Object handleSet(JsonConverter converter, Object mainObject, Field field, TypeInfo typeInfo, Class<?> fieldType,
        String listValue, boolean isInner, int level)
            throws InvokerException,
            IOException, ClassNotFoundException {
        return handleCollection(converter, mainObject, field, typeInfo, fieldType, listValue, false, isInner, level);
    }

    /**
     * Parses the bracketed text listValue into a new ArrayList (isList) or HashSet; items start at
     * level+1 tabs and an opening brace and the list closes at level tabs and a bracket, so at
     * level 1 an item opens with \t\t{ and the list ends with \t]. Only item blocks containing
     * "value" are used. With isInner the collection is added to mainObject, which must then be a
     * Collection; otherwise it is set on mainObject's field, and it is returned either way.
     */
    private Object handleCollection(JsonConverter converter, Object mainObject, Field field, TypeInfo typeInfo, Class<?> fieldType,
        String listValue, boolean isList, boolean isInner, int level)
            throws InvokerException,
            IOException, ClassNotFoundException {
        TypeInfo genericTypeInfo = typeInfo;
        // A raw List or Set declaration is rejected here.
        if (genericTypeInfo.getActualTypes().isEmpty()) {
            throw new IllegalStateException("List without generic type information is not allowed");
        }

        // Only the first type argument is read; it decides how each item's value is parsed.
        TypeInfo childTypeInfo = genericTypeInfo.getActualTypes().get(0);
        Class<?> listItemType = genericTypeInfo.getActualTypes().get(0).getRawType();

        boolean isEmbedded = true;
        List<String> listValues = new ArrayList<>();
        // Inline-object detection applies only to JsonObject items; for other item types
        // isEmbedded stays false, so quoted values are read as ids and bare ones as scalars.
        if (JsonObject.class.isAssignableFrom(listItemType)) {

            BufferedReader bufferedReader = new BufferedReader(new StringReader(listValue));
            isEmbedded = extractBlocks(bufferedReader, getLevelString(level + 1) + "{",
                getLevelString(level) + "]", listValues, true, "}");
        } else {
            isEmbedded = false;
            extractBlocks(new BufferedReader(new StringReader(listValue)), getLevelString(level + 1) + "{",
                getLevelString(level) + "]", listValues);
        }

        @SuppressWarnings("rawtypes")
        Collection newList = isList ? new ArrayList<>() : new HashSet<>();

        for (String attributeTuple : listValues) {
            if (attributeTuple.contains("\"value\"")) {
                int s = attributeTuple.indexOf("\"value\"");
                int e = attributeTuple.indexOf("[", s);
                int b = attributeTuple.indexOf("\n", s);
                String attributeName;
                // A bracket on the value's line starts an inner collection from that bracket to
                // the block's last closing bracket, parsed two levels deeper and added to newList
                // by the recursive call; if the item type is neither List nor Set, the item adds
                // nothing.
                if (e != -1 && e < b) {
                    b = attributeTuple.lastIndexOf("]");
                    String innerList = attributeTuple.substring(e, b + 1);
                    if (List.class.isAssignableFrom(listItemType)) {
                        handleList(converter, newList, field, childTypeInfo, fieldType, innerList, true, level + 2);
                    } else if (Set.class.isAssignableFrom(listItemType)) {
                        handleSet(converter, newList, field, childTypeInfo, fieldType, innerList, true, level + 2);
                    }
                } else {
                    // Inline object: parsed the same way as in readValue, from the pairs of all
                    // lines after the block's first.
                    if (isEmbedded) {
                        BufferedReader bufferedReader = new BufferedReader(new StringReader(attributeTuple));
                        boolean firstLine = true;
                        String currentAttributeValue = null;
                        Map<String, String> embeddedPairs = new HashMap<>();
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            if (firstLine) {
                                firstLine = false;
                                continue;
                            }
                            String[] parts = line.split(":", 2);
                            if (parts.length > 1) {
                                attributeName = parts[0];
                                String attributeValue = parts[1];

                                attributeName = attributeName.trim();
                                attributeValue = attributeValue.trim();
                                if (attributeValue.endsWith(",")) {
                                    attributeValue = attributeValue.substring(0, attributeValue.length() - 1);
                                }
                                attributeName = attributeName.substring(1, attributeName.length() - 1);
                                embeddedPairs.put(attributeName, attributeValue);
                            }

                            if (line.startsWith("\t\t{")) {
                                if (currentAttributeValue != null) {
                                    listValues.add(currentAttributeValue);
                                }
                                currentAttributeValue = line;
                            } else if (line.equals("\t]")) {
                                if (currentAttributeValue != null) {
                                    listValues.add(currentAttributeValue);
                                }
                            } else {
                                currentAttributeValue = currentAttributeValue + "\n" + line;
                            }
                        }

                        String embeddedClassName = getAsClassName("__dtype", embeddedPairs);
                        Class<?> embeddedItemClass = loadJsonClass(embeddedClassName);

                        JsonObject embeddedListObject = (JsonObject) Invoker.instantiate(embeddedItemClass);

                        // The instance is added before its fields are filled and is then populated
                        // in place.
                        newList.add(embeddedListObject);

                        for (Field embeddedField : Invoker.getAllFields(embeddedItemClass, null)) {
                            Class<?> embeddedFieldType = Invoker.getFieldType(embeddedField.getName(), embeddedItemClass);

                            if (JsonObject.class.isAssignableFrom(embeddedFieldType)) {
                                JsonObject fieldObject = (JsonObject) Invoker.instantiate(embeddedFieldType);
                                if (fieldObject.isEmbedded()) {
                                    throw new IllegalStateException("Embedded blocks within embedded blocks are not allowed");
                                } else {
                                    if (converter.isReferenceField(embeddedField)) {
                                        String embeddedFieldId = getAsString(embeddedField.getName(), embeddedPairs);
                                        Object referencedField = converter.getReferencedField(embeddedFieldId);
                                        Invoker.setFieldValue(embeddedField, referencedField, embeddedListObject, true);
                                    } else {
                                        String idName = getAsString(embeddedField.getName(), embeddedPairs);
                                        Object object = references.get(idName);
                                        Invoker.setFieldValue(embeddedField, object, embeddedListObject, true);
                                    }
                                }
                            } else {
                                writePrimitiveValueToField(embeddedPairs, embeddedListObject, embeddedField, embeddedFieldType);
                            }
                        }

                    } else {
                        // The first quoted token is the item's name; any later quote anywhere in
                        // the block marks a quoted id, since, unlike readValue, this search is not
                        // limited to the name's line.
                        s = attributeTuple.indexOf("\"");
                        e = attributeTuple.indexOf("\"", s + 1);
                        attributeName = attributeTuple.substring(s + 1, e);
                        s = attributeTuple.indexOf("\"", e + 1);
                        if (s != -1) {
                            e = attributeTuple.indexOf("\"", s + 1);
                            String refValue = attributeTuple.substring(s + 1, e);
                            if (converter.isReferenceField(field)) {
                                Object referencedField = converter.getReferencedField(refValue);
                                newList.add(referencedField);
                            } else {
                                Object object = references.get(refValue);
                                newList.add(object);
                            }
                        } else {

                            // Bare scalar: the text from the colon to the next closing brace
                            // anywhere in the block, trimmed; for \t\t{, \t\t\t"value": 3, \t\t}
                            // it gives 3. The block must contain a closing brace after the value.
                            s = attributeTuple.indexOf(":", e + 1);
                            e = attributeTuple.indexOf("}", s + 1);
                            String attributeValue = attributeTuple.substring(s + 1, e);
                            attributeValue = attributeValue.trim();

                            // A bare null item is skipped instead of being added.
                            if (attributeValue.equals("null")) {
                                continue;
                            }

                            Object primitiveItem = createPrimitiveItem(listItemType, attributeValue);

                            if (primitiveItem != null) {
                                newList.add(primitiveItem);
                            }
                        }
                    }
                }
            }
        }

        // Inner collections are appended to the enclosing collection passed as mainObject; the
        // cast fails for any other object.
        if (isInner) {
            ((Collection) mainObject).add(newList);
            return newList;
        } else {
            Invoker.setFieldValue(field, newList, mainObject, true);
            return newList;
        }
    }

    /**
     * Matches the exact boxed class Integer, Long, Double, Boolean or String, so primitive classes
     * and subclasses fall to the exception. Boolean.valueOf gives true only for true in any letter
     * case and false for all other text.
     */
    private Object createPrimitiveItem(Class<?> listItemType, String attributeValue) {
        if (attributeValue.equals("null")) {
            return null;
        } else if (listItemType.equals(Integer.class)) {
            Integer value = Integer.valueOf(attributeValue);
            return value;
        } else if (listItemType.equals(Long.class)) {
            Long value = Long.valueOf(attributeValue);
            return value;
        } else if (listItemType.equals(Double.class)) {
            Double value = Double.valueOf(attributeValue);
            return value;
        } else if (listItemType.equals(Boolean.class)) {
            Boolean value = Boolean.valueOf(attributeValue);
            return value;
        } else if (listItemType.equals(String.class)) {
            String value = attributeValue;
            return value;
        } else {
            throw new IllegalArgumentException("Type " + listItemType.getName() + " is not supported");
        }
    }

    /**
     * Sets field on fieldOwningParent from the pair under the field's name, converted by the
     * matching getAs method. Classes are compared exactly, so a field declared as int or boolean
     * throws IllegalArgumentException, and a missing pair fails inside the getAs method.
     */
    private void writePrimitiveValueToField(Map<String, String> nameToValueMap, JsonObject fieldOwningParent, Field field, Class<?> fieldType) throws InvokerException {
        if (fieldType.equals(Integer.class)) {
            Integer value = getAsInteger(field.getName(), nameToValueMap);
            Invoker.setFieldValue(field, value, fieldOwningParent, true);
        } else if (fieldType.equals(Long.class)) {
            Long value = getAsLong(field.getName(), nameToValueMap);
            Invoker.setFieldValue(field, value, fieldOwningParent, true);
        } else if (fieldType.equals(Double.class)) {
            Double value = getAsDouble(field.getName(), nameToValueMap);
            Invoker.setFieldValue(field, value, fieldOwningParent, true);
        } else if (fieldType.equals(Boolean.class)) {
            Boolean value = getAsBoolean(field.getName(), nameToValueMap);
            Invoker.setFieldValue(field, value, fieldOwningParent, true);
        } else if (fieldType.equals(String.class)) {
            String value = getAsString(field.getName(), nameToValueMap);
            Invoker.setFieldValue(field, value, fieldOwningParent, true);
        } else {
            throw new IllegalArgumentException("Type " + fieldType.getName() + " is not supported");
        }
    }

    /**
     * Sets a JsonObject-typed field in one of two ways, chosen by isEmbedded on a throwaway
     * instance of the declared class. When embedded, the pair value is the object's full text,
     * with attributes starting at two tabs and a quote and a lone tab and brace closing it, and
     * its own __dtype picks the class created. Otherwise the pair value is an id resolved through
     * the converter or the references map.
     */
    private void handleJsonObject(JsonConverter converter, Object fieldOwningParent, Field fieldOnParent,
        Class<?> fieldClass, Map<String, String> pairs) throws InvokerException, IOException,
        ClassNotFoundException {
        JsonObject fieldInstance = (JsonObject) Invoker.instantiate(fieldClass);
        if (fieldInstance.isEmbedded()) {
            String content = getAsString(fieldOnParent.getName(), pairs);
            // A null value, quoted or bare, leaves the field untouched.
            if (content == null) {
                return;
            }
            List<String> embeddedFields = new ArrayList<>();
            Map<String, String> embeddedPairs = new HashMap<>();
            extractBlocks(new BufferedReader(new StringReader(content)), "\t\t\"", "\t}", embeddedFields, false, null);

            for (String embeddedField : embeddedFields) {
                embeddedField = embeddedField.trim();
                int s = embeddedField.indexOf("\"");
                int e = embeddedField.indexOf("\"", s + 1);
                String attributeName = embeddedField.substring(s + 1, e);
                // Same split as extractPairs: drop a trailing comma, then the colon and space
                // after the name's closing quote.
                String attributeValue = embeddedField.substring(e + 1);
                if (attributeValue.endsWith(",")) {
                    attributeValue = attributeValue.substring(0, attributeValue.length() - 1);
                }
                attributeValue = attributeValue.substring(2, attributeValue.length());
                attributeValue = attributeValue.trim();
                embeddedPairs.put(attributeName, attributeValue);
            }

            String embeddedClass = getAsClassName("__dtype", embeddedPairs);
            Class<?> embeddedClazz = loadJsonClass(embeddedClass);
            JsonObject embeddedObject = (JsonObject) Invoker.instantiate(embeddedClazz);
            // The object is attached to the parent before its fields are filled.
            Invoker.setFieldValue(fieldOnParent, embeddedObject, fieldOwningParent, true);

            for (Field embeddedField : Invoker.getAllFields(embeddedClazz, null)) {
                Class<?> embeddedFieldType = Invoker.getFieldType(embeddedField.getName(), embeddedClazz);

                if (JsonObject.class.isAssignableFrom(embeddedFieldType)) {
                    JsonObject fieldObject = (JsonObject) Invoker.instantiate(embeddedFieldType);
                    if (fieldObject.isEmbedded()) {
                        throw new IllegalStateException("Embedded blocks within embedded blocks are not allowed");
                    } else {
                        if (converter.isReferenceField(embeddedField)) {
                            String embeddedFieldId = getAsString(embeddedField.getName(), embeddedPairs);
                            Object referencedField = converter.getReferencedField(embeddedFieldId);
                            Invoker.setFieldValue(embeddedField, referencedField, embeddedObject, true);
                        } else {
                            String idName = getAsString(embeddedField.getName(), embeddedPairs);
                            Object object = references.get(idName);
                            Invoker.setFieldValue(embeddedField, object, embeddedObject, true);
                        }
                    }
                } else {
                    writePrimitiveValueToField(embeddedPairs, embeddedObject, embeddedField, embeddedFieldType);
                }
            }
        } else {
            if (converter.isReferenceField(fieldOnParent)) {
                String idName = getAsString(fieldOnParent.getName(), pairs);
                Object referencedField = converter.getReferencedField(idName);
                Invoker.setFieldValue(fieldOnParent, referencedField, fieldOwningParent, true);
            } else {
                String idName = getAsString(fieldOnParent.getName(), pairs);
                Object object = references.get(idName);
                Invoker.setFieldValue(fieldOnParent, object, fieldOwningParent, true);
            }
        }

    }

    /**
     * Trims the pair and strips one leading and one trailing quote; unlike the other getAs
     * methods, a literal null is not mapped to null. A missing key fails at trim.
     */
    public String getAsClassName(String key, Map<String, String> pairs) {
        String s = pairs.get(key);
        s = s.trim();
        if (s.startsWith("\"")) {
            s = s.substring(1);
        }
        if (s.endsWith("\"")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Quotes are stripped before the null check, so null and "null" both give null; other text is
     * true only for true in any letter case.
     */
    public Boolean getAsBoolean(String key, Map<String, String> pairs) {
        String s = pairs.get(key);
        s = s.trim();
        if (s.startsWith("\"")) {
            s = s.substring(1);
        }
        if (s.endsWith("\"")) {
            s = s.substring(0, s.length() - 1);
        }
        if (s.equals("null")) {
            return null;
        }
        return Boolean.valueOf(s);
    }

    /**
     * Both 5 and "5" give 5; text that is not a whole number throws NumberFormatException.
     */
    public Long getAsLong(String key, Map<String, String> pairs) {
        String s = pairs.get(key);
        s = s.trim();
        if (s.startsWith("\"")) {
            s = s.substring(1);
        }
        if (s.endsWith("\"")) {
            s = s.substring(0, s.length() - 1);
        }
        if (s.equals("null")) {
            return null;
        }
        return Long.valueOf(s);
    }

    /**
     * Both 1.5 and "1.5" give 1.5; unparsable text throws NumberFormatException.
     */
    public Double getAsDouble(String key, Map<String, String> pairs) {
        String s = pairs.get(key);
        s = s.trim();
        if (s.startsWith("\"")) {
            s = s.substring(1);
        }
        if (s.endsWith("\"")) {
            s = s.substring(0, s.length() - 1);
        }
        if (s.equals("null")) {
            return null;
        }
        return Double.valueOf(s);
    }

    /**
     * Both 7 and "7" give 7; values outside the int range or non-numeric text throw
     * NumberFormatException.
     */
    public Integer getAsInteger(String key, Map<String, String> pairs) {
        String s = pairs.get(key);
        s = s.trim();
        if (s.startsWith("\"")) {
            s = s.substring(1);
        }
        if (s.endsWith("\"")) {
            s = s.substring(0, s.length() - 1);
        }
        if (s.equals("null")) {
            return null;
        }
        return Integer.valueOf(s);
    }

    /**
     * Returns the text without its surrounding quotes and leaves escapes as written, so "a\"b"
     * gives a\"b; the string "null" cannot be told apart from a JSON null and gives null.
     */
    public String getAsString(String key, Map<String, String> pairs) {
        String s = pairs.get(key);
        s = s.trim();
        if (s.startsWith("\"")) {
            s = s.substring(1);
        }
        if (s.endsWith("\"")) {
            s = s.substring(0, s.length() - 1);
        }
        if (s.equals("null")) {
            return null;
        }
        return s;
    }

    /**
     * Loads through JsonMap's class loader without running static initializers, since initialize
     * is false, and rejects any class that is not a JsonObject before Invoker instantiates it.
     */
    private Class<?> loadJsonClass(String className) throws ClassNotFoundException {
        Class<?> clazz = Class.forName(className, false, JsonMap.class.getClassLoader());
        if (!JsonObject.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException("Type " + className + " is not supported");
        }
        return clazz;
    }

    /**
     * Returns level tab characters, for example three for level 3; zero or a negative level gives
     * no tabs.
     */
    private String getLevelString(int level) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < level; i++) {
            buffer.append("\t");
        }
        return buffer.toString();
    }

}
