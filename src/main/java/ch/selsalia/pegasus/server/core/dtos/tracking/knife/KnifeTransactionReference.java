/*
 * Declares no fields of its own. It only gives the KnifeTransaction entity an XML root type below
 * KnifeTransactionComplete, with everything else coming from ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking.knife;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.knife.KnifeTransaction")
public class KnifeTransactionReference extends ADTO {

}
