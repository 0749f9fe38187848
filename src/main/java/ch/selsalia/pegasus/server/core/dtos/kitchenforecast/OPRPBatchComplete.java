/*
 * Carries one batch record of a forecast entry to and from the client: the user attached to it and
 * a timestamp. JAXB reads and writes the fields directly. OPRPEntryComplete holds a list of these
 * records, and OPRPBatchComplete_ names the same properties.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Timestamp;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.kitchenforecast.OPRPBatch")
public class OPRPBatchComplete extends ADTO {

	/**
	 * Marked PROXYNODE for client-side logic; the setter stores the given reference unchanged,
	 * null included.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	/**
	 * Converted through SqlTimestampAdapter whenever JAXB writes or reads this field, because
	 * field access bypasses the getter.
	 */
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp updateTime;

	/**
	 * @return the user
	 */
	public UserLight getUser() {
		return this.user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(UserLight user) {
		this.user = user;
	}

	/**
	 * @return the updateTime
	 */
	public Timestamp getUpdateTime() {
		return this.updateTime;
	}

	/**
	 * @param updateTime the updateTime to set
	 */
	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
	}

}
