/*
 * Embedded DTO mapped to BasicLog that records who created and who last updated an element, and
 * when. It is serialized to XML field by field. The two timestamps pass through
 * SqlTimestampAdapter and are written as createdAt and updatedAt elements. As an AEmbeddedDTO it
 * gets a local id on construction, and that id decides equality.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * DTO to keep logs about created and updated elements
 * 
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.BasicLog")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class BasicLogComplete extends AEmbeddedDTO {

	/**
	 * The XML element name differs from the field name, so XML readers see createdAt while the
	 * metamodel uses created.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	@XmlElement(name = "createdAt")
	private Timestamp created;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight createUser;

	/**
	 * Uses the same adapter and renaming as created, which gives an updatedAt element.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	@XmlElement(name = "updatedAt")
	private Timestamp updated;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight updateUser;

	public Timestamp getCreated() {
		return created;
	}

	public void setCreated(Timestamp created) {
		this.created = created;
	}

	public UserLight getCreateUser() {
		return createUser;
	}

	public void setCreateUser(UserLight createUser) {
		this.createUser = createUser;
	}

	public Timestamp getUpdated() {
		return updated;
	}

	public void setUpdated(Timestamp updated) {
		this.updated = updated;
	}

	public UserLight getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(UserLight updateUser) {
		this.updateUser = updateUser;
	}

}
