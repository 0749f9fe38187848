/*
 * Holds one image attached to an incident log and its text comment, as a DTO that JAXB binds field
 * by field and that @DTO maps to its entity.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * An image attached to an incident log, with a comment.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.incidentlog.IncidentLogImageAttachment")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class IncidentLogImageAttachmentComplete extends ADTO {

	private PegasusFileComplete attachment;

	@XmlAttribute
	private String comment;

	public IncidentLogImageAttachmentComplete() {
	}

	/**
	 * The id-taking constructor passes the id to ADTO.
	 */
	public IncidentLogImageAttachmentComplete(Long id) {
		super(id);
	}

	public PegasusFileComplete getAttachment() {
		return this.attachment;
	}

	public void setAttachment(PegasusFileComplete attachment) {
		this.attachment = attachment;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
