/*
 * Shows a color by its name, or gives NULL_RETURN when the color itself is null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;

public class ColorConverter implements Converter<ColorComplete, String> {

    @Override
    public String convert(final ColorComplete o, final Node<ColorComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // A null name is returned as it is; only a null color is replaced by NULL_RETURN.
        return o.getName();
    }

    /**
     * @see Converter#getParameterClass().
     *
     * @return {@link ColorComplete}.
     */
    @Override
    public Class<? extends ColorComplete> getParameterClass() {
        return ColorComplete.class;
    }
}
