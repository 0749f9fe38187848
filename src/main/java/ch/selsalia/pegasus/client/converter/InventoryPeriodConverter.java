/*
 * Renders every input, null included, as an empty string, and reports no parameter class.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class InventoryPeriodConverter implements Converter<Object, String>
{
    
    public String convert(Object o, Node<Object> currentNode, Object... param)
    {
        return "";
    }
    
    public Class<?> getParameterClass()
    {
        return null;
    }
    
}
