/*
 * Gives allergen characteristics their own XML root and DTO type for the AllergenCharacteristic
 * entity, adding no fields to what ContentCharacteristicComplete already carries.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.AllergenCharacteristic")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class AllergenCharacteristicComplete extends ContentCharacteristicComplete {

}
