/*
 * Full crew member DTO. It adds an access level, a PIN and a commission flag to CrewMemberLight.
 * The fields are bound to XML by field, with the PIN and the flag as attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.masterdata.SoBAccessLevelComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.CrewMember")
public class CrewMemberComplete extends CrewMemberLight {

	/**
	 * Declared not nullable through DTOField, like the PIN below; the setters themselves do not
	 * reject null.
	 */
	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SoBAccessLevelComplete accessLevel;

	/**
	 * The PIN is a String, so leading zeros are kept.
	 */
	@DTOField(nullable = false)
	@XmlAttribute
	private String pin;

	/**
	 * Boxed with no default, so it is null until set, unlike paymentReceived on card payments.
	 */
	@XmlAttribute
	private Boolean isCommission;

	public SoBAccessLevelComplete getAccessLevel() {
		return this.accessLevel;
	}

	public void setAccessLevel(SoBAccessLevelComplete accessLevel) {
		this.accessLevel = accessLevel;
	}

	public String getPin() {
		return this.pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public Boolean getIsCommission() {
		return this.isCommission;
	}

	/**
	 * The parameter spelling differs from the field's, but it assigns isCommission.
	 */
	public void setIsCommission(Boolean isComission) {
		this.isCommission = isComission;
	}

}
