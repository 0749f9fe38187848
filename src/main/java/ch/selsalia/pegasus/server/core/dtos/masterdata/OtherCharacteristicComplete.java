/*
 * Adds nothing to ContentCharacteristicComplete; it only binds the inherited fields to the
 * OtherCharacteristic entity.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.OtherCharacteristic")
public class OtherCharacteristicComplete extends ContentCharacteristicComplete {

}
