/*
 * Leg direction, either INBOUND or OUTBOUND, whose toString returns the matching Words label;
 * unlike its siblings it carries no DTO annotation.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum LegTypeE {
    INBOUND, OUTBOUND;


    @Override
    public String toString() {
        switch ( this ) {
            case INBOUND: return Words.Inbound;
            case OUTBOUND: return Words.Outbound;

            default: return "";
        }
    }
}
