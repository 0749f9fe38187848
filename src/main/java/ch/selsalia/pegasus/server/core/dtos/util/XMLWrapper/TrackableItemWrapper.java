/*
 * Carries one trackable galley item through JAXB in a field of its concrete class, so equipment,
 * inserts and reserved-space trays keep their own content. The constructor routes the DTO by
 * runtime type. unwrap returns it from the first non-null field.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceTrayComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TrackableItemWrapper<T extends TrackableItemComplete> implements Serializable {

	/**
	 * The constructor sets at most one of these fields.
	 */
	private GalleyEquipmentComplete eq;
	private GalleyEquipmentInsertComplete insert;
	private GalleyEquipmentReservedSpaceTrayComplete tray;

	public TrackableItemWrapper() {

	}

	public TrackableItemWrapper(final TrackableItemComplete dto) {
		// The first instanceof match decides, so the test order matters if one listed class
		// extends another. A null dto or an unlisted subtype sets nothing.
		if (dto instanceof GalleyEquipmentComplete) {
			this.eq = (GalleyEquipmentComplete) dto;
		} else if (dto instanceof GalleyEquipmentInsertComplete) {
			this.insert = (GalleyEquipmentInsertComplete) dto;
		} else if (dto instanceof GalleyEquipmentReservedSpaceTrayComplete) {
			this.tray = (GalleyEquipmentReservedSpaceTrayComplete) dto;
		}
	}

	@SuppressWarnings("unchecked")
	public T unwrap() {
		// Checked in constructor order. For example, a wrapped tray skips the null eq and insert
		// fields and is returned by the third test.
		if (this.eq != null) {
			return (T) this.eq;
		} else if (this.insert != null) {
			return (T) this.insert;
		} else if (this.tray != null) {
			return (T) this.tray;
		}
		// Returned when no field is set, including after the no-arg constructor.
		return null;
	}

}
