/*
 * Formats a label configuration's print history as one line of text, reading the "lastPrintedBy"
 * and "printCount" children of the current node rather than the configuration object itself.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.labelprint.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;

public class PrintInfoConverter implements Converter<LabelConfigurationComplete, String> {

    @Override
    public Class<? extends LabelConfigurationComplete> getParameterClass() {
        return LabelConfigurationComplete.class;
    }

    /**
     * With the user converted to <user> and a count of 3, the result is "Last printed by <user> 3
     * times printed". With neither user nor count it is "0 times printed".
     */
    @SuppressWarnings("unchecked")
    @Override
    public String convert( LabelConfigurationComplete o, Node<LabelConfigurationComplete> currentNode, Object... param ) {
        // A null configuration yields NULL_RETURN without reading the node.
        if ( o == null ) {
            return NULL_RETURN;
        }
        Node node = currentNode;
        Object printedByValue = node.getChildNamed( "lastPrintedBy" ).getValue( UserLight.class );
        UserLight user = null;
        if ( printedByValue != null ) {
            user = ( UserLight ) printedByValue;
        }
        // The user prefix ends with a space so the count follows it. Without a user the text
        // starts with the count.
        String text = "";
        if ( user != null ) {
            UserConverter userConverter = ConverterRegistry.getConverter( UserConverter.class );
            text = "Last printed by " + userConverter.convert( user, null );
            text += " ";
        }
        Object countValue = node.getChildNamed( "printCount" ).getValue();
        // A missing count reads as zero.
        int count = 0;
        if ( countValue != null ) {
            count = ( Integer ) countValue;
        }
        text += count;
        text += " times printed";
        return text;
    }

}
