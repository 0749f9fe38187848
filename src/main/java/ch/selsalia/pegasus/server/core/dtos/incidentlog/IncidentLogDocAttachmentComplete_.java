/*
 * Lists typed field descriptors for the document attachment DTO, one per property: the clientOId
 * and id pair not declared in that class itself, which extends ADTO, then attachment, comment and
 * ocrText, whose strings match its fields. The private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IncidentLogDocAttachmentComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<PegasusFileComplete> attachment = field("attachment", simpleType(
            PegasusFileComplete.class));

    public static final DtoField<String> comment = field("comment", simpleType(String.class));

    public static final DtoField<String> ocrText = field("ocrText", simpleType(String.class));

    private IncidentLogDocAttachmentComplete_() {
    }

}
