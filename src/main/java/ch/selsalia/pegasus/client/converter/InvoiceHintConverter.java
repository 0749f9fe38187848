/*
 * Renders an invoice hint by its name alone. A null hint gives the shared null result.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;

public class InvoiceHintConverter implements Converter<InvoiceHintComplete, String>
{

    @Override
    public String convert(InvoiceHintComplete o, Node<InvoiceHintComplete> currentNode, Object... param)
    {
        if (o == null)
        {
            return NULL_RETURN;
        }
        return o.getName();
    }

    @Override
    public Class<? extends InvoiceHintComplete> getParameterClass()
    {
        return InvoiceHintComplete.class;
    }

}
