/*
 * Converts a sort-column enum constant to the text "class <qualified name>:<constant>" and back,
 * as Class.toString gives it. JAXB creates it through the no-argument constructor, which leaves
 * clazz null so any enum type is accepted.
 */
package ch.selsalia.pegasus.server.core.general;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class SortColumnAdapter<E extends Enum> extends XmlAdapter<String, E> {

    private Class<E> clazz;
    private E defaultValue;

    public SortColumnAdapter() {

    }

    public SortColumnAdapter(final Class<E> clazz) {
        this.clazz = clazz;
    }

    @Override
    public E unmarshal(final String v) throws Exception {
        // Empty or null text yields defaultValue, which nothing here assigns.
        if ((v == null) || (v.isEmpty())) {
            return defaultValue;
        }
        // format is "class <fully.qualified.Name>:<CONSTANT>"
        final String className = v.split(":")[0];
        // For "class a.b.C:NAME", part [0] is "class a.b.C" and its second word is "a.b.C".
        final Class<?> loaded = Class.forName(className.split(" ")[1], false, SortColumnAdapter.class.getClassLoader());
        if (!loaded.isEnum() || ((clazz != null) && !clazz.equals(loaded))) {
            throw new IllegalArgumentException("Not a sort column type: " + loaded.getName());
        }
        Class<E> aClass = (Class<E>) loaded;
        return (E) Enum.valueOf(aClass, v.split(":")[1]);
    }

    @Override
    public String marshal(final E v) throws Exception {
        // A value identical to defaultValue, including null while that field is unset, is written
        // as null.
        if (v == defaultValue) {
            return null;
        }
        return v.getDeclaringClass() + ":" + v.toString();
    }

}
