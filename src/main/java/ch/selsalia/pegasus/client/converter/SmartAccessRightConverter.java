/*
 * Builds the label for a sub-module access right: its display name, a space, and a bracketed tag
 * for its type. Rights that share a name but differ in kind, such as Action, Tool, Print or an
 * analysis variant, can then be told apart.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;

public class SmartAccessRightConverter implements Converter<SubModuleDefinitionComplete, String> {

    public SmartAccessRightConverter() {
        super();
    }

    @Override
    public String convert(SubModuleDefinitionComplete o, Node<SubModuleDefinitionComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The tag starts empty, so a type with no case below gives just the name and a trailing
        // space.
        String t = "";
        if (o != null && o.getType() != null) {
            switch (o.getType()) {
            case ACTION:
                t = "(Action)";
                break;
            case TOOL:
                t = "(Tool)";
                break;
            case EXPORT:
                t = "(Export)";
                break;
            case PRINT:
                t = "(Print)";
                break;
            case INFO:
                t = "(Info)";
                break;
            // Unlike the plain tags, each analysis tag ends with a space, and that space carries
            // into the returned label.
            case ANALYSIS_ACTION:
                t = "(Analysis Action) ";
                break;
            case ANALYSIS_EXPORT:
                t = "(Analysis Export) ";
                break;
            case ANALYSIS_EXPORT_SIMPLE:
                t = "(Analysis Export Simple) ";
                break;
            case ANALYSIS_INFO:
                t = "(Analysis Info) ";
                break;
            case ANALYSIS_PRINT:
                t = "(Analysis Print) ";
                break;
            default:
                break;
            }

            // Example: a TOOL right named "Stock" yields "Stock (Tool)".
            return o.getDisplayName() + " " + t;
        }
        // Reached only when the type is null, because a null right has already returned above.
        return "-";
    }

    @Override
    public Class<? extends SubModuleDefinitionComplete> getParameterClass() {
        return SubModuleDefinitionComplete.class;
    }
}
