/*
 * Labels a report file by its description text, or by Converter.NULL_RETURN for a null file.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;

public class ReportNameConverter implements Converter<ReportFileComplete, String> {

    @Override
    public String convert(ReportFileComplete o, Node<ReportFileComplete> currentNode, Object... param) {
        if (o == null) {
            return Converter.NULL_RETURN;
        }
        // The description is returned as is, so a file with no description yields null rather than
        // NULL_RETURN.
        return o.getDescription();
    }

    @Override
    public Class<? extends ReportFileComplete> getParameterClass() {
        return ReportFileComplete.class;
    }

}
