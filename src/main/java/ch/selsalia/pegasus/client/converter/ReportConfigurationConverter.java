/*
 * Labels a report configuration by the toString of its report type, falling back to
 * Converter.NULL_RETURN when the configuration is null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;

public class ReportConfigurationConverter implements Converter<ReportConfigurationComplete, String> {

    @Override
    public String convert(ReportConfigurationComplete o, Node<ReportConfigurationComplete> currentNode, Object... param) {
        if (o == null) {
            return Converter.NULL_RETURN;
        }
        // A configuration without a report type is treated like a null one, so both show the same
        // NULL_RETURN text.
        return o.getReportType() != null ? o.getReportType().toString() : Converter.NULL_RETURN;
    }

    @Override
    public Class<? extends ReportConfigurationComplete> getParameterClass() {
        return ReportConfigurationComplete.class;
    }

}
