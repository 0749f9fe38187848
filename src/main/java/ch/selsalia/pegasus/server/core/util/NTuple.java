/*
 * Builds a value object that can act as a composite key: an optional type tag, an optional name
 * and an array of values. Equality, hashing and printing all look into nested arrays. The public
 * factories copy the input into a fresh array and differ only in which of type and name they set;
 * the stream collectors gather elements into a list and hand it to the matching factory.
 * Subclasses pass a Self marker to stand for their own runtime class, or a Name wrapper to set
 * only a name.
 */
package ch.selsalia.pegasus.server.core.util;

import jakarta.annotation.Nullable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public class NTuple {

    private final Class<?> type;
    private final String name;
    private final Object[] values;


    /**
     * The Self marker is swapped for getClass(), so a subclass built through the varargs
     * constructor is tagged with its own class. The values array is stored as passed, without a
     * copy.
     */
    protected NTuple(@Nullable Class<?> type, @Nullable String name, Object[] values) {
        this.type = Self.class.equals(type) ? getClass() : type;
        this.name = name;
        this.values = values;
    }


    protected NTuple(Object... values) {
        this(Self.class, null, values);
    }


    /**
     * Wrapping the name in Name keeps this overload apart from the varargs one, which would
     * otherwise take a String as a value. The type tag stays null.
     */
    protected NTuple(Name name, Object... values) {
        this(null, name.name, values);
    }


    protected static Name name(@Nullable String name) {
        return new Name(name);
    }


    /**
     * Tags the tuple with NTuple.class. So of(1, 2) equals withType(NTuple.class, 1, 2), but it
     * does not equal withName(null, 1, 2), whose type is null.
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


    /**
     * The clone is shallow. Later replacing an element of the caller's array does not touch the
     * tuple, but a nested array stays shared.
     */
    private static Object[] toArray(Object[] values) {
        return values.clone();
    }


    private static Object[] toArray(Collection<?> values) {
        return values.toArray();
    }


    private static Object[] toArray(Iterable<?> values) {
        if (values instanceof Collection) {
            return toArray((Collection<?>) values);
        }
        ArrayList<Object> list = new ArrayList<>();
        for (Object v : values) {
            list.add(v);
        }
        return list.toArray();
    }


    /**
     * One collector instance serves every element type; toGenericKey only narrows its generic
     * signature through an unchecked cast.
     */
    private final static Collector<?, ?, NTuple> SIMPLE_COLLECTOR =
            Collectors.collectingAndThen(Collectors.toList(), NTuple::of);


    public static <T> Collector<T, ?, NTuple> toGenericKey() {
        return (Collector<T, ?, NTuple>) SIMPLE_COLLECTOR;
    }


    public static <T> Collector<T, ?, NTuple> toGenericKey(Class<?> type) {
        return Collectors.collectingAndThen(Collectors.toList(), list -> withType(type, list));
    }


    public static <T> Collector<T, ?, NTuple> toGenericKey(String name) {
        return Collectors.collectingAndThen(Collectors.toList(), list -> withName(name, list));
    }


    public static <T> Collector<T, ?, NTuple> toGenericKey(Class<?> type, String name) {
        return Collectors.collectingAndThen(Collectors.toList(), list -> withTypeAndName(type, name, list));
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an NTuple never equals an instance of a subclass, even one
        // with the same tag, name and values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NTuple that = (NTuple) o;

        if (this.type != null ? !this.type.equals(that.type) : that.type != null) {
            return false;
        }
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
            return false;
        }
        // deepEquals compares nested arrays by content, so tuples holding new int[]{1} and another
        // new int[]{1} are equal.
        return Arrays.deepEquals(values, that.values);
    }


    @Override
    public int hashCode() {
        int result = (this.type != null ? this.type.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        // deepHashCode matches the deepEquals check in equals, so equal tuples always get equal
        // hashes.
        result = 31 * result + Arrays.deepHashCode(values);
        return result;
    }


    @Override
    public String toString() {
        // Produces "java.lang.String:k{1,null}" for withTypeAndName(String.class, "k", 1, null).
        // The colon appears only when something was already written before the name.
        final StringBuilder buf = new StringBuilder();
        if (this.type != null) {
            buf.append(this.type.getCanonicalName());
        }
        if (this.name != null) {
            if (buf.length() > 0) {
                buf.append(':');
            }
            buf.append(this.name);
        }
        appendArray(buf, this.values);
        return buf.toString();
    }


    /**
     * Recurses into object arrays and boxed primitive arrays, so of(1, new int[]{2, 3}) prints its
     * values as {1,{2,3}}.
     */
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
            } else if (elem instanceof Object[]) {
                appendArray(buf, (Object[]) elem);
            } else if (elem.getClass().isArray()) {
                // primitive arrays are boxed element by element
                Object[] boxed = new Object[Array.getLength(elem)];
                for (int i = 0; i < boxed.length; i++) {
                    boxed[i] = Array.get(elem, i);
                }
                appendArray(buf, boxed);
            } else {
                buf.append(String.valueOf(elem));
            }
        }
        buf.append('}');
    }

    /**
     * Used only as a Class marker; its private constructor means no instance is ever made.
     */
    protected static final class Self {
        private Self() {
        }
    }


    /**
     * Its private constructor means only NTuple code, such as name(), can create one.
     */
    protected static final class Name {
        private final String name;


        private Name(String name) {
            this.name = name;
        }
    }
}
