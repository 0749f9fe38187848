/*
 * Renders a print Media value as its string form followed by its integer value, e.g. "name: 3". A
 * null value gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

import javax.print.attribute.standard.Media;

public class PrintMediaConverter implements Converter<Media, String> {

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node, java.lang.Object[])
     */
    @Override
    public String convert(Media o, Node<Media> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.toString() + ": " + o.getValue();
    }

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
     */
    @Override
    public Class<? extends Media> getParameterClass() {
        return Media.class;
    }

}
