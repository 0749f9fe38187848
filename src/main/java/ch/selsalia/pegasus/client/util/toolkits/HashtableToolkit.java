/*
 * Static helpers that build new maps from an existing one without changing it: they swap keys with
 * values, rewrite every key or every value through a Converter, or dump the entries to the debug
 * log. Each copy method makes a single pass over the source entry set and returns a fresh map.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.converter.Converter;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HashtableToolkit {
    static Logger log = LoggerFactory.getLogger(HashtableToolkit.class);
    
    /**
     * Each value becomes a key of the result. When several keys share a value, the entry visited
     * last in the source's iteration order wins, so {a=1, b=1} yields either {1=a} or {1=b}.
     */
    public static <K, V> Map<K, V> transpose(Map<V, K> map) {
        HashMap<K, V> newMap = new HashMap<K, V>();
        
        for (Map.Entry<V, K> e : map.entrySet()) {
            newMap.put(e.getValue(), e.getKey());
        }
        
        return newMap;
    }
    
    /**
     * Takes a map and returns a new Map with modified keys.
     * 
     * @param <K>
     *            key type
     * @param <V>
     *            value type
     */
    public static <K, V, N> Map<N, V> transformKey(Map<K, V> map, Converter<K, N> converter) {
        // A Hashtable throws NullPointerException on a null key or value, so the converter must
        // not return null and the source must hold no null values. Keys that convert to the same
        // result collapse to the one put last.
        Map<N, V> newMap = new Hashtable<N, V>();
        
        for (Map.Entry<K, V> e : map.entrySet()) {
            N nKey = converter.convert(e.getKey(), null);
            
            newMap.put(nKey, e.getValue());
        }
        
        return newMap;
    }
    
    /**
     * Takes a map and returns a new Map with modified values.
     * 
     * @param <K>
     *            key type
     * @param <V>
     *            value type
     */
    public static <K, V, N> Map<K, N> transformValue(Map<K, V> map, Converter<V, N> converter) {
        // The same Hashtable rule applies here: a null converted value throws, and the keys are
        // copied unchanged.
        Map<K, N> newMap = new Hashtable<K, N>();
        
        for (Map.Entry<K, V> e : map.entrySet()) {
            N nValue = converter.convert(e.getValue(), null);
            
            newMap.put(e.getKey(), nValue);
        }
        
        return newMap;
    }
    
    /**
     * Logs a Map/HashMap/HashTable in a neat representation at debug level
     */
    public static void print(Map<?, ?> map) {
        log.debug("|------------------------ MAP ------------------------|");
        
        for (Object k : map.keySet()) {
            Object v = map.get(k);
            
            log.debug("|-- " + k + " -> " + v);
        }
        
        log.debug("|-----------------------------------------------------|");
    }
    
}
