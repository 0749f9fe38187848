/*
 * Maps a QuantityTypeE to its display word from Words, and returns NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.enums.QuantityTypeE;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class QuantityTypeConverter implements Converter<QuantityTypeE, String> {

    @Override
    public String convert(QuantityTypeE o, Node<QuantityTypeE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        } else {
            // ABSOLUT maps to Words.Fix, LINEAR to Words.Linear and STEP to Words.Step; any
            // constant not listed here falls to Words.NotSet.
            switch (o) {
                case ABSOLUT:
                    return Words.Fix;
                case LINEAR:
                    return Words.Linear;
                case STEP:
                    return Words.Step;
                default:
                    return Words.NotSet;
            }
        }
    }

    @Override
    public Class<? extends QuantityTypeE> getParameterClass() {
        return QuantityTypeE.class;
    }

}
