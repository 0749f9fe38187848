/*
 * Joins the route codes from LegInfoListConverter into one string separated by " - ", for example
 * "A - B".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;

import java.util.List;

public class LegListStringConverter implements Converter<List<? extends ALegComplete>, String>
{
    
    public String convert(List<? extends ALegComplete> o, Node<List<? extends ALegComplete>> currentNode, Object... param)
    {
        // The list converter is called without a node, and its result is cast to a String array.
        String[] s = (String[]) ConverterRegistry.getConverter(LegInfoListConverter.class).convert(o, null);
        String t = "";
        for (String ss : s)
        {
            t += ss + " - ";
        }
        // Drops the final three-character " - " separator. An empty array stays an empty string.
        if (t.length() > 0)
        {
            t = t.substring(0, t.length() - 3);
        }
        return t;
    }
    
    public Class getParameterClass()
    {
        return List.class;
    }
    
}
