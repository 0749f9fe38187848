package ch.selsalia.pegasus.server.core.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collector;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

/**
 * N-sized tuple with an optional type and name.
 * 
 * For readability this class can be extended as needed.
 * 
 */
public class NTuple {
    private final Class<?> type;
    private final String name;
    private final Object[] values;
    
    protected NTuple(@Nullable Class<?> type, @Nullable String name, Object[] values) {
        // Self stands for the concrete (sub)class of this instance
        this.type = Self.class.equals(type) ? getClass() : type;
        this.name = name;
        this.values = values;
    }
    protected NTuple(Object... values) {
        this(Self.class, null, values);
    }
    protected NTuple(Name name, Object... values) {
        // Named subclass tuples carry no type, so toString prints only the name and the values.
        this(null, name.name, values);
    }
    protected static Name name(@Nullable String name) {
        return new Name(name);
    }
    
    /**
     * The varargs array is cloned, so later writes to the caller's array do not change the tuple's
     * values or hash.
     */
    public static NTuple of(Object... values) {
        return new NTuple(NTuple.class, null, toArray(values));
    }
    public static NTuple withType(Class<?> type, Object... values) {
        return new NTuple(type, null, toArray(values));
    }
    public static NTuple withName(String name, Object... values) {
        return new NTuple(null, name, toArray(values));
    }
    public static NTuple withTypeAndName(Class<?> type, String name, Object... values) {
        return new NTuple(type, name, toArray(values));
    }
    
    /**
     * The collection is copied at creation; later changes to it are not seen by the tuple.
     */
    public static NTuple of(Collection<?> values) {
        return new NTuple(NTuple.class, null, toArray(values));
    }
    public static NTuple withType(@Nullable Class<?> type, Collection<?> values) {
        return new NTuple(type, null, toArray(values));
    }
    public static NTuple withName(String name, Collection<?> values) {
        return new NTuple(null, name, toArray(values));
    }
    public static NTuple withTypeAndName(@Nullable Class<?> type, String name, Collection<?> values) {
        return new NTuple(type, name, toArray(values));
    }
    
    public static NTuple of(Iterable<?> values) {
        return new NTuple(NTuple.class, null, toArray(values));
    }
    public static NTuple withType(Class<?> type, Iterable<?> values) {
        return new NTuple(type, null, toArray(values));
    }
    public static NTuple withName(String name, Iterable<?> values) {
        return new NTuple(null, name, toArray(values));
    }
    public static NTuple withTypeAndName(Class<?> type, String name, Iterable<?> values) {
        return new NTuple(type, name, toArray(values));
    }
    
    private static Object[] toArray(Object[] values) {
        return values.clone();
    }
    
    private static Object[] toArray(Collection<?> values) {
        return values.toArray();
    }
    
    /**
     * Non-collection iterables are walked once into a list; an iterable that can only be iterated
     * once is consumed here.
     */
    private static Object[] toArray(Iterable<?> values) {
        if (values instanceof Collection) {
            return toArray((Collection<?>) values);
        } else {
            ArrayList<Object> list = new ArrayList<Object>();
            for (Object v : values) {
                list.add(v);
            }
            return list.toArray();
        }
    }
    
    
    /**
     * One shared collector is enough because it holds no state; the unchecked cast in toGenericKey
     * relies on that.
     */
    private static final Collector<?, ?, NTuple> SIMPLE_COLLECTOR =
        Collectors.collectingAndThen(Collectors.toList(), NTuple::of);
    /**
     * Use this method to create NTuple generic keys for streams.
     * 
     * @see NTuple#of(Object...)
     * @return a collector which collects all elements of a stream into an instance of {@link NTuple}
     */
    public static <T> Collector<T, ?, NTuple> toGenericKey() {
        return (Collector<T, ?, NTuple>) SIMPLE_COLLECTOR;
    }
    /**
     * Use this method to create NTuple generic keys for streams.
     * 
     * @see NTuple#withType(Class, Object...)
     * @return a collector which collects all elements of a stream into an instance of {@link NTuple}
     */
    public static <T> Collector<T, ?, NTuple> toGenericKey(Class<?> type) {
        return Collectors.collectingAndThen(Collectors.toList(), list -> withType(type, list));
    }
    /**
     * Use this method to create NTuple generic keys for streams.
     * 
     * @see NTuple#withName(String, Object...)
     * @return a collector which collects all elements of a stream into an instance of {@link NTuple}
     */
    public static <T> Collector<T, ?, NTuple> toGenericKey(String name) {
        return Collectors.collectingAndThen(Collectors.toList(), list -> withName(name, list));
    }
    /**
     * Use this method to create NTuple generic keys for streams.
     * 
     * @see NTuple#withTypeAndName(Class, String, Object...)
     * @return a collector which collects all elements of a stream into an instance of {@link NTuple}
     */
    public static <T> Collector<T, ?, NTuple> toGenericKey(Class<?> type, String name) {
        return Collectors.collectingAndThen(Collectors.toList(), list -> withTypeAndName(type, name, list));
    }
    
    protected static final class Self {
        private Self() {}
    }
    protected static final class Name {
        private final String name;
        private Name(String name) {
            this.name = name;
        }
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        
        NTuple that = (NTuple) o;
        // The type, name and values all take part in equality, so two tuples with the same values
        // but different names are different keys.
        if ((type != null) ? !type.equals(that.type) : (that.type != null)) return false;
        if ((name != null) ? !name.equals(that.name) : (that.name != null)) return false;
        // Deep comparison lets nested arrays match by content, keeping equals consistent with the
        // deepHashCode below.
        if (!Arrays.deepEquals(values, that.values)) return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = (type != null) ? type.hashCode() : 0;
        result = 31 * result + ((name != null) ? name.hashCode() : 0);
        result = 31 * result + Arrays.deepHashCode(values);
        return result;
    }
    
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        if (type != null) {
            buf.append(type.getCanonicalName());
        }
        if (name != null) {
            if (buf.length() > 0) {
                buf.append(':');
            }
            buf.append(name);
        }
        this.appendArray(buf, values);
        return buf.toString();
    }
    
    private static Object[] boxArray(Object array) {
        Object[] boxed = new Object[Array.getLength(array)];
        for (int i = 0; i < boxed.length; i++) {
            boxed[i] = Array.get(array, i);
        }
        return boxed;
    }
    
    private void appendArray(StringBuilder buf, Object[] array) {
        boolean firstValue = true;
        buf.append('{');
        for (Object elem : array) {
            if (firstValue) {
                firstValue = false;
            } else {
                buf.append(',');
            }
            
            if (elem == null) {
                buf.append("null");
            } else if (elem.getClass().isArray()) {
                this.appendArray(buf, (elem instanceof Object[]) ? (Object[]) elem : boxArray(elem));
            } else {
                buf.append(String.valueOf(elem));
            }
        }
        buf.append('}');
    }
}
