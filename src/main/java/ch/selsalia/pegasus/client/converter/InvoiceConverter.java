/*
 * Renders an invoice as a short label built from its number and description.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;

public class InvoiceConverter implements Converter<InvoiceLight, String>
{

    public String convert(InvoiceLight o, Node<InvoiceLight> currentNode, Object... param)
    {
        if (o == null)
        {
            return NULL_RETURN;
        }
        // A missing number shows as "-". The description is appended only when present, so number
        // 42 with description "Fuel" gives "42 - Fuel", and a missing description gives just "42".
        String t = (o.getNumber() != null ? o.getNumber() + "" : "-");
        if (o.getDescription() != null)
        {
            t += " - " + o.getDescription();
        }
        return t;
    }

    public Class<? extends InvoiceLight> getParameterClass()
    {
        return InvoiceLight.class;
    }

}
