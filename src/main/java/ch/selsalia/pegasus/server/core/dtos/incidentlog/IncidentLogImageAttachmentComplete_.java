/*
 * Lists field descriptors for an image attachment: clientOId, id, attachment and comment, built
 * like the document attachment's set but with no ocrText entry. Only static constants are exposed;
 * the private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IncidentLogImageAttachmentComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<PegasusFileComplete> attachment = field("attachment", simpleType(
            PegasusFileComplete.class));

    public static final DtoField<String> comment = field("comment", simpleType(String.class));

    private IncidentLogImageAttachmentComplete_() {
    }

}
