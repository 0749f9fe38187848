/*
 * Carries a customs document and is mapped by @DTO to the CustomsDocument entity, with JAXB
 * serialising it straight from its fields. The String and Boolean properties are written as XML
 * attributes. customsDocumentType, the two timestamps and creationUser lack @XmlAttribute, so JAXB
 * writes them as child elements, and the timestamps pass through SqlTimestampAdapter. Getters and
 * setters only read and assign fields, with no checks and no copies.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.CustomsDocument")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class CustomsDocumentComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomsDocumentTypeComplete customsDocumentType;

	@XmlAttribute
	private String customsDocumentId;

	/**
	 * Comment of the customs document
	 */
	@XmlAttribute
	private String comment;

	/**
	 * This is a wrapper Boolean, so outbound may be null as well as true or false, and callers
	 * unboxing it must handle null.
	 */
	@XmlAttribute
	private Boolean outbound;

	/**
	 * The adapter annotation still applies to receiveTime even though a doc comment sits between
	 * it and the field, because comments do not affect which declaration an annotation binds to.
	 */
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	/**
	 * Time the customs document was received
	 */
	private Timestamp receiveTime;

	/**
	 * Customs office for the given customs document
	 */
	@XmlAttribute
	private String customOffice;

	/**
	 * creationDate uses the same adapter as receiveTime. Both are java.sql.Timestamp values and
	 * may be null.
	 */
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp creationDate;

	/**
	 * creationUser carries no annotation, but under FIELD access JAXB still maps it, as a child
	 * element.
	 */
	private UserLight creationUser;

	public CustomsDocumentTypeComplete getCustomsDocumentType() {
		return this.customsDocumentType;
	}

	public void setCustomsDocumentType(CustomsDocumentTypeComplete customsDocumentType) {
		this.customsDocumentType = customsDocumentType;
	}

	public String getCustomsDocumentId() {
		return this.customsDocumentId;
	}

	public void setCustomsDocumentId(String customsDocumentId) {
		this.customsDocumentId = customsDocumentId;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public UserLight getCreationUser() {
		return this.creationUser;
	}

	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Boolean getOutbound() {
		return this.outbound;
	}

	public void setOutbound(Boolean outbound) {
		this.outbound = outbound;
	}

	public String getCustomOffice() {
		return this.customOffice;
	}

	public void setCustomOffice(String customOffice) {
		this.customOffice = customOffice;
	}

	public Timestamp getReceiveTime() {
		return this.receiveTime;
	}

	public void setReceiveTime(Timestamp receiveTime) {
		this.receiveTime = receiveTime;
	}

}
