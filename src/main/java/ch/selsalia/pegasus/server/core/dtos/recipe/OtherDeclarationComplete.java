/*
 * Content declaration tied to an OtherCharacteristicComplete and ordered among declarations by
 * that characteristic.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.OtherDeclaration")
public class OtherDeclarationComplete extends ContentDeclarationComplete {

	private OtherCharacteristicComplete characteristic;

	/**
	 * @return the characteristic
	 */
	@Override
	public OtherCharacteristicComplete getCharacteristic() {
		return characteristic;
	}

	/**
	 * @param characteristic the characteristic to set
	 */
	public void setCharacteristic(OtherCharacteristicComplete characteristic) {
		this.characteristic = characteristic;
	}

	/**
	 * A declaration of any other type makes this one sort after it (returns 1); between two of
	 * these, a null characteristic sorts first, two nulls tie, and otherwise the characteristics'
	 * own compareTo decides.
	 */
	@Override
	public int compareTo(ContentDeclarationComplete o) {
		if (!(o instanceof OtherDeclarationComplete)) {
			return 1;
		}
		OtherDeclarationComplete d = (OtherDeclarationComplete) o;
		if (this.characteristic == null) {
			return d.characteristic == null ? 0 : -1;
		}
		if (d.characteristic == null) {
			return 1;
		}
		return characteristic.compareTo(d.characteristic);
	}

}
