/*
 * Maps invoice states to localized words. Unlike InvoiceStateEConverter, it shows credit notes
 * with the same word as closed invoices.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InvoiceStateEConverter2 implements Converter<InvoiceStateE, String>
{
    
    public String convert(InvoiceStateE o, Node<InvoiceStateE> currentNode, Object... param)
    {
        if (o == null) {
            return NULL_RETURN;
        }
        switch (o) {
            case PLANNED:
                return Words.Planned;
            case CLOSED:
                return Words.Closed;
            case CHECKED:
                return Words.Checked;
            case CANCELLED:
                return Words.Cancelled;
            // CREDIT_NOTE is displayed as Closed, so the two states read the same in this view.
            case CREDIT_NOTE:
                return Words.Closed;
            default:
                return NULL_RETURN;
        }
    }
    
    public Class<? extends InvoiceStateE> getParameterClass()
    {
        return InvoiceStateE.class;
    }
    
}
