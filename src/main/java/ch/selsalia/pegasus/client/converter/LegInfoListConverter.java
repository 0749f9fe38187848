/*
 * Turns a list of legs into a String array of the airport codes along the route, leaving out the
 * configured day and night stops.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.ArrayList;
import java.util.List;

public class LegInfoListConverter implements Converter<List<? extends ALegComplete>, Object>
{
    
    public Object convert(List<? extends ALegComplete> o, Node<List<? extends ALegComplete>> currentNode, Object... param)
    {
        if (o == null)
        {
            // A null list returns the shared null result rather than an array.
            return NULL_RETURN;
        }
        List<ILegComplete> legs = (List) o;
        List<String> texts = new ArrayList<String>();
        
        // Without attached system settings the loop is skipped, and an empty array is returned.
        if ((Node) NodeToolkit.getAffixClass(SystemSettingsComplete.class) != null)
        {
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            boolean first = true;
            // airport codes of the route, skipping day and night stops
            for (ILegComplete leg : legs)
            {
                // The first departure that is not a stop starts the route. After that, only
                // arrivals are added, and any arrival at a stop is skipped. With S as the day stop
                // and legs S->A, A->B, the first leg adds nothing, and the second adds A and then
                // B, giving ["A", "B"].
                if (!leg.getDepartureAirport().equals(settings.getDayStop()) && !leg.getDepartureAirport().equals(settings.getNightStop()) && first)
                {
                    texts.add(leg.getDepartureAirport().getCode());
                    first = false;
                }
                if (!leg.getArrivalAirport().equals(settings.getDayStop()) && !leg.getArrivalAirport().equals(settings.getNightStop()) && !first)
                {
                    texts.add(leg.getArrivalAirport().getCode());
                }
            }
        }
        
        return texts.toArray(new String[] {});
    }
    
    public Class getParameterClass()
    {
        return List.class;
    }
    
}
