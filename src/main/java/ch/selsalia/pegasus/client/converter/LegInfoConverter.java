/*
 * Builds a leg label such as "Leg 2 (ZRH - GVA)" from a leg number and its two airport codes.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class LegInfoConverter implements Converter<ALegComplete, String>
{

    public String convert(ALegComplete o, Node<ALegComplete> currentNode, Object... param)
    {
        if (o == null)
        {
            return NULL_RETURN;
        }
        String l = Words.Leg + " ";
        // An Integer given as the first extra parameter is used as the displayed number unchanged.
        // Otherwise the stored leg number plus one is shown, so stored number 0 appears as Leg 1.
        if (param != null && param.length >= 1 && param[0] instanceof Integer)
        {
            l += param[0].toString();
        }
        else
        {
            l += (o.getNumber().intValue() + 1);
        }
        // The airport part is added only when both airports are set.
        if (o.getDepartureAirport() != null && o.getArrivalAirport() != null)
        {
            l += " (" + o.getDepartureAirport().getCode() + " - " + o.getArrivalAirport().getCode() + ")";
        }
        return l;
    }

    public Class<? extends ALegComplete> getParameterClass()
    {
        return ALegComplete.class;
    }

}
