/*
 * Additive variant of ContentCharacteristicComplete, mapped to the AdditiveCharacteristic entity
 * and adding no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.AdditiveCharacteristic")
public class AdditiveCharacteristicComplete extends ContentCharacteristicComplete {

}
