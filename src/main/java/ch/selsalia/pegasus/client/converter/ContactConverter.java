/*
 * Picks the fullest available form of a contact's name and falls back to NULL_RETURN when neither
 * part is set.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;

/**
 * Converts {@link ContactComplete} object to a display text, depending on given names.
 */
public class ContactConverter implements Converter<ContactComplete, String> {

    @Override
    public String convert(final ContactComplete o, final Node<ContactComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Only null counts as missing. Both parts give "first last" with one space between them,
        // and one part alone gives that part. An empty first name with last name X gives " X".
        if (o.getFirstName() != null && o.getLastName() != null) {
            return o.getFirstName() + " " + o.getLastName();
        } else if (o.getFirstName() != null) {
            return o.getFirstName();
        } else if (o.getLastName() != null) {
            return o.getLastName();
        } else {
            return NULL_RETURN;
        }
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
