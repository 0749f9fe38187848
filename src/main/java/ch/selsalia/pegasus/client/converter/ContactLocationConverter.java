package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;

/**
 * Converts {@link ContactComplete} object to a display text, depending on country and city.
 */
public class ContactLocationConverter implements Converter<ContactComplete, String> {

    /**
     * The location is shown only when both country and city are set, as "country - city".
     * Otherwise NULL_RETURN is returned.
     */
    @Override
    public String convert(final ContactComplete o, final Node<ContactComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        if (o.getCountry() != null && o.getCity() != null) {
            return o.getCountry() + " - " + o.getCity();
        }
        return NULL_RETURN;
    }

    /**
     * @see Converter#getParameterClass().
     *
     * @return {@link ContactComplete}.
     */
    @Override
    public Class<? extends ContactComplete> getParameterClass() {
        return ContactComplete.class;
    }
}
