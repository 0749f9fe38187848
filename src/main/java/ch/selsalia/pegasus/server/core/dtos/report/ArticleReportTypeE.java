/*
 * Names the article report kinds, and toString gives each a display label from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum ArticleReportTypeE {

    STOREVALUE,
    INCOMING_VOLUME,
    OUTGOING_VOLUME,
    ASSET,
    ROTATION;

    @Override
    public String toString() {
        switch (this) {
            case STOREVALUE:
                return Words.Storevalue;
            case INCOMING_VOLUME:
                return Words.IncomingVolume;
            case OUTGOING_VOLUME:
                return Words.OutgoingVolume;
            case ASSET:
                return Words.Asset;
            case ROTATION:
                return Words.Rotation;
            // Reached only by a constant that has no case above; such a constant then shows as an
            // empty string.
            default:
                break;
        }

        return "";
    }

}
