/*
 * Maps each invoice state to its localized word, including a separate word for credit notes.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InvoiceStateEConverter implements Converter<InvoiceStateE, String>
{

    public String convert(InvoiceStateE o, Node<InvoiceStateE> currentNode, Object... param)
    {
        if (o == null) {
            return NULL_RETURN;
        }
        // Constants not listed here fall back to the null result, just as a null input does.
        switch (o) {
            case PLANNED:
                return Words.Planned;
            case CLOSED:
                return Words.Closed;
            case CHECKED:
                return Words.Checked;
            case CANCELLED:
                return Words.Cancelled;
            case CREDIT_NOTE:
                return Words.CreditNote;
            default:
                return NULL_RETURN;
        }
    }

    public Class<? extends InvoiceStateE> getParameterClass()
    {
        return InvoiceStateE.class;
    }

}
