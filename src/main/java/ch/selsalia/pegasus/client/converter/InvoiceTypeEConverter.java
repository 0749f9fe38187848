/*
 * Maps an invoice type to its localized word.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InvoiceTypeEConverter implements Converter<InvoiceTypeE, String>
{

    @Override
    public String convert(InvoiceTypeE o, Node<InvoiceTypeE> currentNode, Object... param)
    {
        if (o == null)
        {
            return NULL_RETURN;
        }
        // Each of the six listed types has its own word: commission, free SOB, normal, manual
        // credit note, SOB only and complementary. Any other constant returns the null result, as
        // a null input does.
        switch (o) {
            case COMMISSION:
                return Words.Commission;
            case FREE_SOB:
                return Words.FreeSob;
            case NORMAL:
                return Words.Normal;
            case MANUAL_CREDIT_NOTE:
                return Words.ManualCreditNote;
            case SOB_ONLY:
                return Words.SobOnly;
            case COMPLEMENTARY:
                return Words.Complementary;
            default:
                return NULL_RETURN;
        }
    }
    
    @Override
    public Class<? extends InvoiceTypeE> getParameterClass()
    {
        return InvoiceTypeE.class;
    }
    
}
