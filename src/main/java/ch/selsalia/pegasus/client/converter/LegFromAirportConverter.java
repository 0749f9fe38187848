/*
 * Works out the airport a flight's delivery is taken from. It finds the flight's delivery airport
 * and looks for the leg that brings the flight there, skipping legs that leave from the system's
 * configured day or night stop.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegFromAirportConverter implements Converter<List<? extends ALegComplete>, String>
{

    public String convert(List<? extends ALegComplete> o, Node<List<? extends ALegComplete>> currentNode, Object... param)
    {
        if (o == null)
        {
            return NULL_RETURN;
        }
        if (currentNode != null)
        {
            Node<List<? extends ALegComplete>> legs = currentNode;
            // The flight is read from the node itself, or from its parent node when the node does
            // not carry one.
            FlightLight flight = legs.getValue(FlightLight.class);
            if (flight == null)
            {
                flight = (FlightLight) legs.getParent().getValue(FlightLight.class);
            }
            // Sorts a copy by the legs' natural order, so the caller's list keeps its order and the
            // loop below sees legs in sorted order.
            o = new ArrayList<ALegComplete>(o);
            Collections.sort(o);
            List<ILegComplete> ls = (List<ILegComplete>) (List) o;
            // Day and night stop airports come from the system settings attached in the node
            // toolkit.
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            if (flight != null && flight.getDeliveryAirport() != null)
            {
                // first leg into the delivery airport that does not start at a day or night stop
                for (ILegComplete leg : ls)
                {
                    if (leg.getArrivalAirport().equals(flight.getDeliveryAirport())
                            && !leg.getDepartureAirport().equals(settings.getDayStop())
                            && !leg.getDepartureAirport().equals(settings.getNightStop()))
                    {
                        return leg.getDepartureAirport().getCode();
                    }
                }
                // When no leg qualifies, the delivery airport itself is returned. For example,
                // with only leg S->D, where S is the night stop and D the delivery airport, the
                // result is D's code.
                return flight.getDeliveryAirport().getCode();
            }
        }
        // Reached when there is no node, no flight, or no delivery airport.
        return NULL_RETURN;
    }

    public Class getParameterClass()
    {
        return List.class;
    }

}
