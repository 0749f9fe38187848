/*
 * Maps each bonded-state filter value to its localized word from Words, and returns NULL_RETURN
 * for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class BondedStateEConverter implements Converter<BondedStateE, String> {

    @Override
    public String convert(BondedStateE o, Node<BondedStateE> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        switch (o) {
            case ALL:
                return Words.All;
            case NOT_BONDED:
                return Words.NotBonded;
            // ONLY_BONDED is shown with the plain Bonded word.
            case ONLY_BONDED:
                return Words.Bonded;
            // Reached only by constants that are not listed above.
            default:
                return NULL_RETURN;
        }
    }

    @Override
    public Class<? extends BondedStateE> getParameterClass() {
        return BondedStateE.class;
    }

}
