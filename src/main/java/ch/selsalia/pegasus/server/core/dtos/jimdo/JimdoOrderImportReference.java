/*
 * Smallest order-import DTO, adding nothing to ADTO; the light and complete DTOs build on it.
 */
package ch.selsalia.pegasus.server.core.dtos.jimdo;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType (XmlAccessType.FIELD)
@DTO (target = "ch.selsalia.pegasus.server.core.entities.jimdo.JimdoOrderImport")
public class JimdoOrderImportReference extends ADTO {

    public JimdoOrderImportReference() {

    }

    // Builds a reference from a bare id through ADTO's setId; the no-argument constructor stays
    // for JAXB.
    public JimdoOrderImportReference(Long id) {
        this.setId(id);
    }


}
