/*
 * Carries one attached file record for an incident log: a file DTO plus a free-text comment and
 * ocrText, bound to an entity type by its DTO annotation and serialized by JAXB field access.
 * Comment and ocrText travel as XML attributes, while the file is written as a nested element
 * since it lacks @XmlAttribute.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.incidentlog.IncidentLogDocAttachment")
public class IncidentLogDocAttachmentComplete extends ADTO {

    /**
     * No initializer, so attachment stays null until set or unmarshalled.
     */
    private PegasusFileComplete attachment;

    @XmlAttribute
    private String comment;

    /**
     * ocrText only passes through its getter and setter here; nothing in this class fills it.
     */
    @XmlAttribute
    private String ocrText;

    /**
     * @return the attachment
     */
    public PegasusFileComplete getAttachment() {
        return attachment;
    }

    /**
     * @param attachment the attachment to set
     */
    public void setAttachment(final PegasusFileComplete attachment) {
        this.attachment = attachment;
    }

    /**
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment the comment to set
     */
    public void setComment(final String comment) {
        this.comment = comment;
    }

    public String getOcrText() {
        return ocrText;
    }

    public void setOcrText(final String ocrText) {
        this.ocrText = ocrText;
    }

}
