/*
 * Carries one recorded change of a single field: the class name and id of the changed object, the
 * field name, the old and new values, the user who made the change and when, mapped by @DTO to the
 * FieldMutation entity. Because of FIELD access, JAXB reads and writes the fields directly, so the
 * getters and setters play no part in marshalling. The five simple values travel as XML
 * attributes, and the timestamp is converted through SqlTimestampAdapter. Nothing here checks or
 * derives a value; every setter stores its argument as given, null included.
 */
package ch.selsalia.pegasus.server.core.dtos.log;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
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

/**
 * entries indicate a DTO field change
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.log.FieldMutation")
@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
public class FieldMutationComplete extends ADTO {

	/** the reference classes name */
	@XmlAttribute
	private String refClass;

	/** the reference classes id that was changed */
	@XmlAttribute
	private Long refId;

	/** the name of the changed field */
	@XmlAttribute
	private String refField;

	/** the new value of the field */
	@XmlAttribute
	private String newValue;

	/** the old value of the field */
	@XmlAttribute
	private String oldValue;

	/** the user that caused the change */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	/** the date when the change was done */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp date;

	/** default constructor */
	public FieldMutationComplete() {

	}

	/**
	 * constructor for bulk build
	 * 
	 * @param id the dtos id
	 */
	public FieldMutationComplete(final Long id) {
		// Passes the id up to ADTO; every field declared here stays null until set, so a
		// bulk-built instance carries only its identity.
		super(id);
	}

	/**
	 * @return the refClass
	 */
	public String getRefClass() {
		return this.refClass;
	}

	/**
	 * @param refClass the refClass to set
	 */
	public void setRefClass(final String refClass) {
		this.refClass = refClass;
	}

	/**
	 * @return the refId
	 */
	public Long getRefId() {
		return this.refId;
	}

	/**
	 * @param refId the refId to set
	 */
	public void setRefId(final Long refId) {
		this.refId = refId;
	}

	/**
	 * @return the refField
	 */
	public String getRefField() {
		return this.refField;
	}

	/**
	 * @param refField the refField to set
	 */
	public void setRefField(final String refField) {
		this.refField = refField;
	}

	/**
	 * @return the newValue
	 */
	public String getNewValue() {
		return this.newValue;
	}

	/**
	 * @param newValue the newValue to set
	 */
	public void setNewValue(final String newValue) {
		// Old and new values are both plain strings whatever the changed field's own type, so
		// callers render and parse them themselves; null is stored unchanged.
		this.newValue = newValue;
	}

	/**
	 * @return the oldValue
	 */
	public String getOldValue() {
		return this.oldValue;
	}

	/**
	 * @param oldValue the oldValue to set
	 */
	public void setOldValue(final String oldValue) {
		this.oldValue = oldValue;
	}

	/**
	 * @return the user
	 */
	public UserLight getUser() {
		return this.user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(final UserLight user) {
		// The user field has no @XmlAttribute, so under FIELD access it is marshalled as a child
		// element rather than as an attribute.
		this.user = user;
	}

	/**
	 * @return the date
	 */
	public Timestamp getDate() {
		return this.date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(final Timestamp date) {
		this.date = date;
	}

}
