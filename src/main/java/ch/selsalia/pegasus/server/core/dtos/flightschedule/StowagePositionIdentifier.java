/*
 * Value object that names one stowage position by galley code, position code and a hold-or-cabin
 * flag, used as a key that can be sorted, hashed and marshalled to XML. The two codes are XML
 * attributes. isHold has no annotation, so under field access JAXB writes it as a child element.
 * equals, hashCode and compareTo all use the same three fields, so sorted and hashed collections
 * agree on which identifiers are the same.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StowagePositionIdentifier extends ADTO implements Serializable, Comparable<StowagePositionIdentifier> {

	@XmlAttribute
	private String galleyCode;

	@XmlAttribute
	private String positionCode;

	private boolean isHold;

	public StowagePositionIdentifier() {
	}

	public StowagePositionIdentifier(String galleyCode, String positionCode, boolean isHold) {
		this();
		this.galleyCode = galleyCode;
		this.positionCode = positionCode;
		this.isHold = isHold;
	}

	@Override
	public int compareTo(StowagePositionIdentifier o) {
		if (this.galleyCode.equals(o.getGalleyCode())) {
			if (this.positionCode.equals(o.getPositionCode())) {
				return Boolean.valueOf(this.isHold).compareTo(Boolean.valueOf(o.getIsHold()));
			}
			return this.positionCode.compareTo(o.getPositionCode());
		}
		return this.galleyCode.compareTo(o.getGalleyCode());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (this.galleyCode == null ? 0 : this.galleyCode.hashCode());
		result = prime * result + (this.isHold ? 1231 : 1237);
		result = prime * result + (this.positionCode == null ? 0 : this.positionCode.hashCode());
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
		// Requiring the exact same class means an instance of a subclass is not equal to an
		// instance of this class, even when all three fields match.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		StowagePositionIdentifier other = (StowagePositionIdentifier) obj;
		if (this.galleyCode == null) {
			if (other.galleyCode != null) {
				return false;
			}
		} else if (!this.galleyCode.equals(other.galleyCode)) {
			return false;
		}
		if (this.isHold != other.isHold) {
			return false;
		}
		if (this.positionCode == null) {
			if (other.positionCode != null) {
				return false;
			}
		} else if (!this.positionCode.equals(other.positionCode)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints for example G1 - A12 - HOLD, or CABINE when isHold is false; an unset code prints
		// as null.
		return this.galleyCode + " - " + this.positionCode + " - " + (this.isHold ? "HOLD" : "CABINE");
	}

	public String getPositionCode() {
		return this.positionCode;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}

	public String getGalleyCode() {
		return this.galleyCode;
	}

	public void setGalleyCode(String galleyCode) {
		this.galleyCode = galleyCode;
	}

	public boolean getIsHold() {
		return this.isHold;
	}

	public void setIsHold(boolean isHold) {
		this.isHold = isHold;
	}
}
