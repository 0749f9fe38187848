/*
 * Summarises a flight schedule in one line: flight codes with times, the operating days and the
 * validity period. DayTimeConverter formats the times and DateConverter formats the period dates;
 * both come from ConverterRegistry. The text is built up step by step in t.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class FlightScheduleConverter implements Converter<FlightScheduleLight, String> {
    
    @Override
    public String convert(FlightScheduleLight o, Node<FlightScheduleLight> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        // This converter is used only for the start and end dates of the period at the end of the
        // label.
        InternationalizedConverter cc = ConverterRegistry.getConverter(DateConverter.class);
        DayTimeConverter timeConverter = ConverterRegistry.getConverter(DayTimeConverter.class);
        
        String t = "";
        // RETURN schedules list the outbound code with its departure time first, then the inbound
        // code with its arrival time. Every other type reverses the order and shows the inbound
        // code and arrival first.
        if (o.getFlightType() == FlightTypeE.RETURN) {
            t += o.getOutboundCode();
            t += " " + timeConverter.convert(o.getStd(), null);
            t += " / " + o.getInboundCode();
            t += " " + timeConverter.convert(o.getSta(), null);
        } else {
            t += o.getInboundCode();
            t += " " + timeConverter.convert(o.getSta(), null);
            t += " / " + o.getOutboundCode();
            t += " " + timeConverter.convert(o.getStd(), null);
        }
        t += " " + Words.OpsDays + ": ";
        // The first pass counts the operating days. If all seven are set, "#" is shown instead of
        // listing them.
        int count = 0;
        for (Boolean opsDay : o.getDaysOfWeek()) {
            if (Boolean.TRUE.equals(opsDay)) {
                count++;
            }
        }
        if (count == 7) {
            t += "#";
        } else {
            // The second pass numbers the entries from 1 in list order and writes each active one
            // followed by a space. For example, flags set at positions 1, 3 and 5 give "1 3 5 ".
            count = 0;
            for (Boolean opsDay : o.getDaysOfWeek()) {
                count++;
                if (Boolean.TRUE.equals(opsDay)) {
                    t += count + " ";
                }
            }
        }
        // The period's start and end dates close the label as " (start-end)". getPeriod must be
        // non-null at this point.
        t += " (" + cc.convert(o.getPeriod().getStartDate(), null) + "-" + cc.convert(o.getPeriod().getEndDate(), null)
                + ")";
        return t;
    }
    
    @Override
    public Class<? extends FlightScheduleLight> getParameterClass() {
        return FlightScheduleLight.class;
    }
    
}
