/*
 * Static metamodel for the attachment DTO: each constant pairs a property name string with its
 * Java type, built once at class load through the inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IncidentLogAttachmentComplete_ extends DtoModelFactory {

    private IncidentLogAttachmentComplete_() {

    }

    /**
     * Lists clientOId and id although IncidentLogAttachmentComplete does not declare either field
     * itself.
     */
    public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );

    public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );

    public static final DtoField<PegasusFileComplete> attachment = field( "attachment", simpleType( PegasusFileComplete.class ) );

    public static final DtoField<String> comment = field( "comment", simpleType( String.class ) );

    public static final DtoField<String> ocrText = field( "ocrText", simpleType( String.class ) );

}
