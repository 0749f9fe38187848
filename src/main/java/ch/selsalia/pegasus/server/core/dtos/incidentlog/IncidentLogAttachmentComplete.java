/*
 * Carries an incident-log attachment as a JAXB-bindable transfer object: a nested file, plus
 * comment and OCR text written as XML attributes. The getters and setters only store and return
 * their fields without checks, so any value, null included, passes through unchanged.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.incidentlog.IncidentLogAttachment")
public class IncidentLogAttachmentComplete extends ADTO {

    /**
     * Without an annotation, field access makes JAXB write this as a child element rather than an
     * attribute.
     */
    private PegasusFileComplete attachment;
    
    @XmlAttribute
    private String comment;
    
    @XmlAttribute
    private String ocrText;

    public PegasusFileComplete getAttachment() {
        return attachment;
    }

    public void setAttachment( PegasusFileComplete attachment ) {
        this.attachment = attachment;
    }

    public String getComment() {
        return comment;
    }

    public void setComment( String comment ) {
        this.comment = comment;
    }

	public String getOcrText() {
		return ocrText;
	}

	public void setOcrText(String ocrText) {
		this.ocrText = ocrText;
	}

}
