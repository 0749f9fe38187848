/*
 * Turns an object graph into indented JSON-like text by reading each object's fields through
 * Invoker and appending them to a StringBuffer. toJson opens an object, writes a "__dtype" entry
 * with the class name, then sends each field value to a branch by kind: null, JsonObject, List,
 * Set, Map or anything else. Collections become arrays whose items are small objects with a
 * "value" entry (maps also get a "key" entry), and the handlers call each other and toJson for
 * nested values. JsonObject values go through handleJsonObject, which writes them inline or as a
 * "SimpleName_id" reference string. Full copies of non-embedded objects gather in the shared
 * references list, which the outermost toJson call writes as "__references".
 */
package ch.selsalia.pegasus.server.core.json;

import ch.selsalia.util.Invoker;
import ch.selsalia.util.InvokerException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance keeps references and objectCache across every toJson call made on it, so output
 * from one call can depend on earlier calls to the same instance.
 */
public class JsonConverter {
    
    /**
     * Key of the first entry of every written object; its value is getClass().getName(), e.g. a
     * class Item in package a.b gives "a.b.Item".
     */
    public static final String dtypeTag = "__dtype";
    /**
     * Key of the array that only the outermost toJson call writes; it lists the saved copies of
     * non-embedded JsonObjects.
     */
    public static final String referencesTag = "__references";
    
    /**
     * Entries of the references array, each already formatted as "SimpleName_id": {...} text;
     * handleJsonObject fills it and nothing clears it, so entries from earlier toJson calls on
     * this instance are written again.
     */
    List<String> references = new ArrayList<String>();
    /**
     * Objects whose copy is already in references, checked before another copy is added;
     * membership follows the objects' equals and hashCode, so two equal objects share one entry.
     */
    Set<Object> objectCache = new HashSet<Object>();
    
    /**
     * Serializes source at indentation 0 and marks the call as top level so the references array
     * is appended; a null source throws NullPointerException at source.getClass().
     */
    public String toJson(Object source) throws InvokerException {
        return toJson(source, true, 0);
    }
    
    /**
     * Writes one object: the opening brace at level tabs, the type entry and fields at level + 1,
     * and the closing brace at level. Nested calls pass toplevel false, so only the outermost
     * object carries the references array.
     */
    private String toJson(Object source, boolean toplevel, int level) throws InvokerException {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getLevelString(level) + "{");
        buffer.append("\n");
        // Field order in the output follows the order of the list Invoker.getAllFields returns.
        List<Field> fields = Invoker.getAllFields(source.getClass(), null);

        // The type entry is written first and has no trailing comma, so every field below starts
        // with ",\n" to separate it from what came before.
        String text = getLevelString(level + 1) + "\"" + dtypeTag + "\" : " + "\"" + source.getClass().getName() + "\"";
        
        buffer.append(text);
        for (Field field : fields) {
            Object fieldFromObject = Invoker.getFieldValue(field, source);
            boolean isReferenceField = isReferenceField(field);
            
            // check for null
            if(fieldFromObject == null) {
                // A null field is written as the literal null, e.g. "name" : null, whatever the
                // field's declared type.
                text = createNameStringWithColumn(level, field.getName()) + "null";
                text = ",\n" + text;
                buffer.append(text);
            } else if(fieldFromObject instanceof JsonObject) {
                // isFirstInArray is false, so handleJsonObject puts the ",\n" separator before its
                // own text.
                handleJsonObject(level, buffer, false, field.getName(), fieldFromObject, isReferenceField(field), ((JsonObject)fieldFromObject).isEmbedded());
            } else if(fieldFromObject instanceof List) {
                boolean finalize = true;
                // finalize true makes the handler add the leading ",\n", since a field always
                // follows at least the type entry.
                handleList(level, buffer, field.getName(), isReferenceField, (List) fieldFromObject, finalize);
            } else if(fieldFromObject instanceof Set) {
                boolean finalize = true;
                handleSet(level, buffer, field.getName(), isReferenceField, (Set) fieldFromObject, finalize);
            } else if(fieldFromObject instanceof Map) {
                boolean finalize = true;
                handleMap(level, buffer, field.getName(), isReferenceField, (Map) fieldFromObject, finalize);
            } else {
                // Any other value, including numbers, booleans and strings, is written as its
                // toString() text right after the name.
                text = getLevelString(level + 1) +  "\"" + field.getName() + "\" : " + fieldFromObject.toString();
                text = ",\n" + text;
                buffer.append(text);
            }
        }

        // This runs after all fields, so every reference collected while walking them, including
        // those found inside nested copies, is already in the list.
        if(toplevel) {
            text = getLevelString(level + 1) +  "\"" + referencesTag + "\" : [";
            boolean isFirst = true;
            for (String reference: references) {
                // A comma goes before every entry except the first; with no entries the result is
                // "__references" : [ followed by a newline and the indented ].
                if(!isFirst) {
                    text = text + ",";
                }
                text = text + "\n" + reference;
                isFirst = false;
            }
            text = text + "\n" + getLevelString(level + 1) +  "]";
            text = ",\n" + text;
            buffer.append(text);
        }
        buffer.append("\n" + getLevelString(level) + "}");
        return buffer.toString();
    }

    private String createNameStringWithColumn(int level, String valueName) {
        // Indentation one past level, then the quoted name and " : "; e.g. level 0 and name "id"
        // give a tab followed by "id" : .
        return getLevelString(level + 1) +  "\"" + valueName + "\" : ";
    }
    
    
    /**
     * Writes a map as an array of objects with "key" and "value" entries, so keys need not be
     * strings; always returns false. finalize adds a leading comma, as in handleList.
     */
    private boolean handleMap(int level, StringBuffer buffer, String fieldName, boolean isReferenceMap, Map value, boolean finalize) throws InvokerException {
        String text;
        // The ",\n" separator is added only when finalize is true; nested calls pass false and
        // then trim and re-indent the text themselves.
        text = createNameStringWithColumn(level, fieldName) + "[";
        if(finalize) {
            text = ",\n" + text;
        }
        Map map = value;
        Set<java.util.Map.Entry<Object, Object>> entrySet = map.entrySet();
        boolean isFirst = true;
        // Each entry becomes an object with "key" and "value", e.g. {1=2} at level 0 yields the
        // name and [ at one tab, { at two tabs, "key" : 1, and "value" : 2 at three tabs, then }
        // at two tabs and ] at one tab.
        for (java.util.Map.Entry<Object, Object> entry : entrySet) {
            Object mapKey = entry.getKey();
            Object mapValue = entry.getValue();
            if (mapKey instanceof JsonObject) {
                // entry is jsonobject, create entry and handle jsondata
                StringBuffer internalBuffer = new StringBuffer();
                // A JsonObject key is written with isFirstInArray true, so no comma comes before
                // it; its text sits at level + 4 tabs because handleJsonObject indents one past
                // the level it receives.
                handleJsonObject(level + 3, internalBuffer, true, "key", mapKey, isReferenceMap, ((JsonObject) mapKey).isEmbedded());
                String entriesText = internalBuffer.toString();
                // The comma after the key is added here because none of the value branches below
                // writes a leading separator.
                entriesText = getLevelString(level + 2) + "{ \n" + entriesText + "," + "\n";
                
                // add this to the toplevel string
                if (!isFirst) {
                    // Entries after the first are separated from the previous one by a comma and
                    // newline.
                    entriesText = "," + "\n" + entriesText;
                } else {
                    entriesText = "\n" + entriesText;
                }
                isFirst = false;
                text = text + entriesText;
            } else {
                // Keys that are not JsonObjects, null included, go through String.valueOf, so a
                // null key prints as null.
                String entriesText = getLevelString(level + 2) + "{ \n" + getLevelString(level + 3) + "\"key\" : " + String.valueOf(mapKey) + ",\n";
                
                // add this to the toplevel string
                if (!isFirst) {
                    entriesText = "," + "\n" + entriesText;
                } else {
                    entriesText = "\n" + entriesText;
                }
                isFirst = false;
                text = text + entriesText;
            }

            // handle mapvalue
            if (mapValue instanceof JsonObject) {
                StringBuffer internalBuffer = new StringBuffer();
                handleJsonObject(level + 3, internalBuffer, true, "value", mapValue, isReferenceMap, ((JsonObject) mapValue).isEmbedded());
                String entriesText = internalBuffer.toString();
                entriesText = entriesText  + "\n" + getLevelString(level + 2) + "}";
                
                // add this to the toplevel string
                isFirst = false;
                text = text + entriesText;
            } else if (mapValue instanceof List) {
                StringBuffer internalBuffer = new StringBuffer();
                // The nested list is written at level + 2 under the name "value" with no leading
                // comma; trim drops its indentation so it can be re-indented at level + 3.
                handleList(level + 2, internalBuffer, "value", isReferenceMap, (List) mapValue, false);
                String entriesText = internalBuffer.toString().trim();
                entriesText = getLevelString(level + 3) + entriesText;
                entriesText = entriesText  + "\n" + getLevelString(level + 2) + "}";
                
                // add this to the toplevel string
                isFirst = false;
                text = text + entriesText;
                
            } else if (mapValue instanceof Set) {
                StringBuffer internalBuffer = new StringBuffer();
                handleSet(level + 2, internalBuffer, "value", isReferenceMap, (Set) mapValue, false);
                String entriesText = internalBuffer.toString().trim();
                entriesText = getLevelString(level + 3) + entriesText;
                entriesText = entriesText  + "\n" + getLevelString(level + 2) + "}";
                
                // add this to the toplevel string
                isFirst = false;
                text = text + entriesText;                
            } else if (mapValue instanceof Map) {
                StringBuffer internalBuffer = new StringBuffer();
                // Nested maps recurse here, producing an array of key/value objects inside this
                // entry's value.
                handleMap(level + 2, internalBuffer, "value", isReferenceMap, (Map) mapValue, false);
                String entriesText = internalBuffer.toString().trim();
                entriesText = getLevelString(level + 3) + entriesText;
                entriesText = entriesText  + "\n" + getLevelString(level + 2) + "}";
                
                // add this to the toplevel string
                isFirst = false;
                text = text + entriesText;                
            } else {
                // Null values end up here and print as null via String.valueOf.
                String entriesText = getLevelString(level + 3) + "\"value\" : " + String.valueOf(mapValue);
                entriesText = entriesText  + "\n" + getLevelString(level + 2) + "}";
                
                // add this to the toplevel string
                isFirst = false;
                text = text + entriesText;
            }
        }
        // An empty map yields just the name with [ and the closing ] on the next line.
        text = text + "\n" + getLevelString(level + 1) + "]";
        buffer.append(text);
        return false;
    }
    
    /**
     * Copies the set into an ArrayList and writes it exactly like a list, so element order follows
     * the set's iteration order; the returned flag comes from handleList and is always false.
     */
    private boolean handleSet(int level, StringBuffer buffer, String fieldName, boolean isReferenceList, Set value, boolean finalize) throws InvokerException {
        return handleList(level, buffer, fieldName, isReferenceList, new ArrayList(value), finalize);
    }

    /**
     * Writes the list as an array in which every element, scalar or not, is wrapped in its own
     * object with one "value" entry, e.g. [5, 6] becomes an object holding "value" : 5, a comma,
     * and one holding "value" : 6. finalize adds the leading ",\n" needed after a previous field;
     * the return value is always false.
     */
    private boolean handleList(int level, StringBuffer buffer, String fieldName, boolean isReferenceList, List value, boolean finalize) throws InvokerException {
        String text;
        text = createNameStringWithColumn(level, fieldName) + "[";
        if(finalize) {
            text = ",\n" + text;
        }
        List list = value;
        boolean isFirst = true;
        for (Object listEntry : list) {
            if (listEntry instanceof JsonObject) {
                StringBuffer internalBuffer = new StringBuffer();
                // isFirstInArray is true so no comma is written; the output's own indentation is
                // trimmed off and replaced by level + 3 tabs inside the wrapper braces.
                handleJsonObject(level + 2, internalBuffer, true, "value", listEntry, isReferenceList, ((JsonObject) listEntry).isEmbedded());
                String entriesText = internalBuffer.toString();
                entriesText = entriesText.trim();
                entriesText = getLevelString(level + 2) + "{ \n" + getLevelString(level + 3) + entriesText + "\n" + getLevelString(level + 2) + "}";
                // Elements after the first get a comma before the newline that starts them.
                if (!isFirst) {
                    entriesText = "," + "\n" + entriesText;
                } else {
                    entriesText = "\n" + entriesText;
                }
                isFirst = false;
                text = text + entriesText;
            } else if (listEntry instanceof List) {
                StringBuffer internalBuffer = new StringBuffer();
                // Nested collections are written under the name "value" without a leading comma,
                // then trimmed and wrapped like JsonObject elements, giving an object whose value
                // is an array.
                handleList(level + 2, internalBuffer, "value", isReferenceList, (List) listEntry, false);
                String entriesText = internalBuffer.toString();
                entriesText = entriesText.trim();
                entriesText = getLevelString(level + 2) + "{ \n" + getLevelString(level + 3) + entriesText + "\n" + getLevelString(level + 2) + "}";
                if (!isFirst) {
                    entriesText = "," + "\n" + entriesText;
                } else {
                    entriesText = "\n" + entriesText;
                }
                isFirst = false;
                text = text + entriesText;
            } else if (listEntry instanceof Set) {
                StringBuffer internalBuffer = new StringBuffer();
                handleSet(level + 2, internalBuffer, "value", isReferenceList, (Set) listEntry, false);
                String entriesText = internalBuffer.toString();
                entriesText = entriesText.trim();
                entriesText = getLevelString(level + 2) + "{ \n" + getLevelString(level + 3) + entriesText + "\n" + getLevelString(level + 2) + "}";
                if (!isFirst) {
                    entriesText = "," + "\n" + entriesText;
                } else {
                    entriesText = "\n" + entriesText;
                }
                isFirst = false;
                text = text + entriesText;
            } else if (listEntry instanceof Map) {
                StringBuffer internalBuffer = new StringBuffer();
                handleMap(level + 2, internalBuffer, "value", isReferenceList, (Map) listEntry, false);
                String entriesText = internalBuffer.toString();
                entriesText = entriesText.trim();
                entriesText = getLevelString(level + 2) + "{ \n" + getLevelString(level + 3) + entriesText + "\n" + getLevelString(level + 2) + "}";
                if (!isFirst) {
                    entriesText = "," + "\n" + entriesText;
                } else {
                    entriesText = "\n" + entriesText;
                }
                isFirst = false;
                text = text + entriesText;
            } else {
                // A null element is written as null.
                String entriesText = getLevelString(level + 2) + "{\n" + getLevelString(level + 3) + "\"value\" : " + String.valueOf(listEntry) + "\n" + getLevelString(level + 2) + "}";
                if (!isFirst) {
                    entriesText = "," + "\n" + entriesText;
                } else {
                    entriesText = "\n" + entriesText;
                }
                isFirst = false;
                text = text + entriesText;
            }
        }
        // An empty list gives the name with [ and the ] on the following line.
        text = text + "\n" + getLevelString(level + 1) + "]";
        buffer.append(text);
        return false;
    }

    /**
     * Writes one JsonObject under fieldName in one of three forms; isFirstInArray drops the
     * leading ",\n" when the caller puts the text first inside a wrapper. References join the
     * class's simple name and getId with an underscore, e.g. a class Item with id "7" under field
     * owner gives "owner" : "Item_7".
     */
    private void handleJsonObject(int level, StringBuffer buffer, boolean isFirstInArray, String fieldName, Object fieldFromObject, boolean isReferenceField, boolean isEmbedded) throws InvokerException {
        // A reference field writes only the name string; the object's contents are not written and
        // it is not added to references.
        if(isReferenceField) {
            // handle reference and return
            String text = getLevelString(level + 1) +  "\"" + fieldName + "\" : \"" + fieldFromObject.getClass().getSimpleName() + "_" + ((JsonObject)fieldFromObject).getId() + "\"";
            if(!isFirstInArray) {
                text = ",\n" + text;
            }
            buffer.append(text);
        } else {
            // handle jsonobject
            if(!isEmbedded) {
                // handle reference and save, if it is not already saved
                if(!objectCache.contains(fieldFromObject)) {
                    // The copy is written at fixed levels 3 and 4, not at this field's level,
                    // because it goes into the outermost references array rather than here; it is
                    // a non-top-level call, so any references inside it join the same shared list.
                    String topLevelEntry = toJson(fieldFromObject, false, 4);
                    String entry = getLevelString(3) + "\"" + fieldFromObject.getClass().getSimpleName() + "_" + ((JsonObject)fieldFromObject).getId() + "\": " + topLevelEntry;
                    references.add(entry);
                    objectCache.add(fieldFromObject);
                }
                // continue like usual reference
                String text = getLevelString(level + 1) +  "\"" + fieldName + "\" : \"" + fieldFromObject.getClass().getSimpleName() + "_" + ((JsonObject)fieldFromObject).getId() + "\"";
                if(!isFirstInArray) {
                    text = ",\n" + text;
                }
                buffer.append(text);
            } else {
                // handle jsonobject and return
                String ret = toJson(fieldFromObject, false, level + 1);
                String text = getLevelString(level + 1) +  "\"" + fieldName + "\" :" + ret;
                if(!isFirstInArray) {
                    text = ",\n" + text;
                }
                buffer.append(text);
            }
        }
    }
    
    /**
     * Returns level tab characters; 0 or a negative level gives an empty string, 3 gives three
     * tabs.
     */
    private String getLevelString(int level) {
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < level; i++) {
            buffer.append("\t");
        }
        return buffer.toString();
    }

    /**
     * Returns true for every field, so handleJsonObject takes its reference branch for each
     * JsonObject unless a subclass overrides this; the collection handlers pass the same flag on
     * to their elements.
     */
    public boolean isReferenceField(Field field) {
        return true;
    }

    public Object getReferencedField(String idName) {
        return null;
    }
    
}
