/*
 * Describes a single seal and maps to the Seal entity. It holds the seal's type, its sequence
 * number, optional identifier and numbers, a color, a check state, and the time and user of the
 * last seal modification. JAXB reads the fields directly, writing the scalar values as attributes
 * and the color, check state and user as elements. toString, hashCode and equals are built from
 * these values, not from the inherited identity. Two seals with the same field values are
 * therefore equal, and equals also returns true whenever the inherited equals does.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.SealCheckE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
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
import java.util.Objects;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.Seal")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SealComplete extends ADTO {

	/**
	 * type and sequenceNumber are both marked non-nullable. hashCode counts a null sequenceNumber
	 * as 0.
	 */
	@DTOField(nullable = false)
	private SealTypeE type;

	@DTOField(nullable = false)
	@XmlAttribute
	private Integer sequenceNumber;

	@XmlAttribute
	private String identifier;

	/**
	 * toString shows sealNumber when set, and falls back to predefinedNumber only when sealNumber
	 * is null.
	 */
	@XmlAttribute
	private Integer predefinedNumber;

	@XmlAttribute
	private Integer sealNumber;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ColorComplete color;

	@DTOField(nullable = false)
	private SealCheckE sealCheck = SealCheckE.UNCHECKED;

	/**
	 * The modification time and user are flagged readonly for the DTO mapping.
	 */
	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp sealModificationTime;

	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserReference sealModificationUser;

	/**
	 * Returns the predefinedNumber.
	 * 
	 * @return Integer
	 */
	public Integer getPredefinedNumber() {
		return predefinedNumber;
	}

	/**
	 * Returns the sealNumber.
	 * 
	 * @return Integer
	 */
	public Integer getSealNumber() {
		return sealNumber;
	}

	/**
	 * Returns the color.
	 * 
	 * @return ColorComplete
	 */
	public ColorComplete getColor() {
		return color;
	}

	/**
	 * Returns the sealCheck.
	 * 
	 * @return SealCheckE
	 */
	public SealCheckE getSealCheck() {
		return sealCheck;
	}

	/**
	 * Returns the sealModificationTime.
	 * 
	 * @return Timestamp
	 */
	public Timestamp getSealModificationTime() {
		return sealModificationTime;
	}

	/**
	 * Returns the sealModificationUser.
	 * 
	 * @return UserReference
	 */
	public UserReference getSealModificationUser() {
		return sealModificationUser;
	}

	/**
	 * Sets the predefinedNumber.
	 * 
	 * @param predefinedNumber
	 *            Integer
	 */
	public void setPredefinedNumber(Integer predefinedNumber) {
		this.predefinedNumber = predefinedNumber;
	}

	/**
	 * Sets the sealNumber.
	 * 
	 * @param sealNumber
	 *            Integer
	 */
	public void setSealNumber(Integer sealNumber) {
		this.sealNumber = sealNumber;
	}

	/**
	 * Sets the color.
	 * 
	 * @param color
	 *            ColorComplete
	 */
	public void setColor(ColorComplete color) {
		this.color = color;
	}

	/**
	 * Sets the sealCheck.
	 * 
	 * @param sealCheck
	 *            SealCheckE
	 */
	public void setSealCheck(SealCheckE sealCheck) {
		this.sealCheck = sealCheck;
	}

	/**
	 * Sets the sealModificationTime.
	 * 
	 * @param sealModificationTime
	 *            Timestamp
	 */
	public void setSealModificationTime(Timestamp sealModificationTime) {
		this.sealModificationTime = sealModificationTime;
	}

	/**
	 * Sets the sealModificationUser.
	 * 
	 * @param sealModificationUser
	 *            UserReference
	 */
	public void setSealModificationUser(UserReference sealModificationUser) {
		this.sealModificationUser = sealModificationUser;
	}

	public SealTypeE getType() {
		return type;
	}

	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	public void setType(SealTypeE type) {
		this.type = type;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	@Override
	public String toString() {
		// For example, type T, identifier "A" and sealNumber 12 give "T - A: 12". With no
		// identifier and neither number set, the result is "T - NOT INITIALIZED", and a null type
		// prints as "null".
		StringBuilder str = new StringBuilder();
		str.append(this.type).append(" - ");
		if (this.identifier != null) {
			str.append(this.identifier).append(": ");
		}
		if (this.sealNumber != null) {
			str.append(this.sealNumber);
		} else if (this.predefinedNumber != null) {
			str.append(this.predefinedNumber);
		} else {
			str.append("NOT INITIALIZED");
		}

		return str.toString();
	}

	@Override
	public int hashCode() {
		// prime is a boxed Integer, but each multiplication unboxes it, so the arithmetic is plain
		// int and overflow simply wraps.
		final Integer prime = 31;
		// Combines nine fields in a fixed order, with null counting as 0. For example, with every
		// nullable field null (sealCheck included) and sequenceNumber 1, the result stays 0 until
		// 31*0+1 = 1, and the type step then gives 31.
		int result = (this.color == null) ? 0 : this.color.hashCode();
		result = prime * result + ((this.identifier == null) ? 0 : this.identifier.hashCode());
		result = prime * result + ((this.predefinedNumber == null) ? 0 : this.predefinedNumber.hashCode());
		result = prime * result + ((this.sealCheck == null) ? 0 : this.sealCheck.hashCode());
		result = prime * result + ((this.sealModificationTime == null) ? 0 : this.sealModificationTime.hashCode());
		result = prime * result + ((this.sealModificationUser == null) ? 0 : this.sealModificationUser.hashCode());
		result = prime * result + ((this.sealNumber == null) ? 0 : this.sealNumber.hashCode());
		// A null sequenceNumber counts as 0, like the other fields.
		result = prime * result + ((this.sequenceNumber == null) ? 0 : this.sequenceNumber.hashCode());
		result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// If the inherited equals reports a match, the seals are equal without comparing any
		// fields below.
		if (super.equals(obj)) {
			return true;
		}
		// Requires the exact same class, so a subclass instance is never equal to a SealComplete.
		if (getClass() != obj.getClass()) {
			return false;
		}
		SealComplete other = (SealComplete) obj;
		if (this.color == null) {
			if (other.color != null) {
				return false;
			}
		} else if (!this.color.equals(other.color)) {
			return false;
		}
		if (this.identifier == null) {
			if (other.identifier != null) {
				return false;
			}
		} else if (!this.identifier.equals(other.identifier)) {
			return false;
		}
		if (this.predefinedNumber == null) {
			if (other.predefinedNumber != null) {
				return false;
			}
		} else if (!this.predefinedNumber.equals(other.predefinedNumber)) {
			return false;
		}
		// sealCheck and type are enums, so comparing references is enough, and two nulls count as
		// equal.
		if (this.sealCheck != other.sealCheck) {
			return false;
		}
		if (this.sealModificationTime == null) {
			if (other.sealModificationTime != null) {
				return false;
			}
		} else if (!this.sealModificationTime.equals(other.sealModificationTime)) {
			return false;
		}
		if (this.sealModificationUser == null) {
			if (other.sealModificationUser != null) {
				return false;
			}
		} else if (!this.sealModificationUser.equals(other.sealModificationUser)) {
			return false;
		}
		if (this.sealNumber == null) {
			if (other.sealNumber != null) {
				return false;
			}
		} else if (!this.sealNumber.equals(other.sealNumber)) {
			return false;
		}
		// Objects.equals counts two null sequence numbers as equal.
		if (!Objects.equals(this.sequenceNumber, other.sequenceNumber)) {
			return false;
		}
		if (this.type != other.type) {
			return false;
		}
		return true;
	}

}
