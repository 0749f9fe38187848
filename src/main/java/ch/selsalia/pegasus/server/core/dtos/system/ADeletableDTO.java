/*
 * Base DTO for soft-deletable records: it adds a deletion time, the deleting user and a deleted
 * flag to ADTO, and implements their accessors for IDeletableDTO. The @DTO annotation names
 * ADeletableEntity as the target entity. All three fields are marked readonly through @DTOField.
 * JAXB field access serialises them, with deleteTime passing through SqlTimestampAdapter and
 * isDeleted written as an XML attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ADeletableEntity")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ADeletableDTO extends ADTO implements IDeletableDTO {

	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp deleteTime;

	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserReference deleteUser;

	/**
	 * Starts as false, so a new instance reads as not deleted. The setter accepts null, after
	 * which the getter returns null.
	 */
	@DTOField(readonly = true)
	@XmlAttribute
	private Boolean isDeleted = false;

	/**
	 * No-argument constructor, which JAXB needs to create instances when unmarshalling.
	 */
	public ADeletableDTO() {
	}

	public ADeletableDTO(final Long id) {
		super(id);
	}

	@Override
	public UserReference getDeleteUser() {
		return this.deleteUser;
	}

	@Override
	public void setDeleteUser(final UserReference deleteUser) {
		this.deleteUser = deleteUser;

	}

	@Override
	public Timestamp getDeleteTime() {
		return this.deleteTime;
	}

	@Override
	public void setDeleteTime(final Timestamp deleteTime) {
		this.deleteTime = deleteTime;
	}

	@Override
	public Boolean getIsDeleted() {
		return this.isDeleted;
	}

	@Override
	public void setIsDeleted(final Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

}
