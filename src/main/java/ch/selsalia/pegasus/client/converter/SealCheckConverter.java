/*
 * Maps a seal check result to its localized word. Null and any constant not listed give
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.SealCheckE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class SealCheckConverter implements Converter<SealCheckE, String> {

    @Override
    public String convert(SealCheckE o, Node<SealCheckE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Some words differ from the constant names: FAILED shows Broken and PASSED shows Ok; the
        // other five map to words with matching names.
        switch (o) {
            case FAILED:
                return Words.Broken;
            case PASSED:
                return Words.Ok;
            case UNCHECKED:
                return Words.Unchecked;
            case NOT_SEALED:
                return Words.NotSealed;
            case PLACED:
                return Words.Placed;
            case PREDEFINED:
                return Words.Predefined;
            case UNKNOWN:
                return Words.Unknown;
            default:
                return NULL_RETURN;
        }
    }

    @Override
    public Class<? extends SealCheckE> getParameterClass() {
        return SealCheckE.class;
    }

}
