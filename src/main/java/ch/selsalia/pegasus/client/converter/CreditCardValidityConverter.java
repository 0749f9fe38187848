/*
 * Maps each of the three validity states to its own localized word from Words, and gives
 * NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardValidityE;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Converts {@link CreditCardValidityE} to readable text.
 */
public class CreditCardValidityConverter implements Converter<CreditCardValidityE, String> {

    @Override
    public String convert(final CreditCardValidityE o, final Node<CreditCardValidityE> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // INVALID, VALID and REJECTED each map to the Words entry with the matching name.
        switch (o) {
            case INVALID:
                return Words.Invalid;
            case VALID:
                return Words.Valid;
            case REJECTED:
                return Words.Rejected;
            // Any other constant of the enum, should one exist, also shows NULL_RETURN rather than
            // raising an error.
            default:
                return NULL_RETURN;
        }
    }

    /**
     * @see Converter#getParameterClass()
     *
     * @return {@link CreditCardValidityE}
     */
    @Override
    public Class<? extends CreditCardValidityE> getParameterClass() {
        return CreditCardValidityE.class;
    }

}
