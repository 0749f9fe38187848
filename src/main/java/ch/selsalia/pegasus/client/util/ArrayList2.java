/*
 * A list whose iterator walks a copy, so changing the list during a for-each loop leaves that loop
 * unaffected.
 */
package ch.selsalia.pegasus.client.util;

import java.util.ArrayList;
import java.util.Iterator;

public class ArrayList2<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    @Override
    public Object clone() {

        // Shallow copy: a plain ArrayList holding the same element references.
        ArrayList<E> x = new ArrayList<E>();
        x.addAll(this);
        return x;

    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<E> iterator() {
        return ((ArrayList<E>) clone()).iterator();
    }

}
