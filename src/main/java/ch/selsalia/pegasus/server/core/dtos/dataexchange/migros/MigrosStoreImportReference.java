/*
 * Minimal DTO for a store import that carries only the id held through ADTO, for use where a
 * record only needs to be pointed at.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosStoreImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosStoreImportReference extends ADTO {

        /**
         * JAXB needs a no-argument constructor to build instances when unmarshalling.
         */
        public MigrosStoreImportReference() {
                // default
        }

        /**
         * Builds a reference straight from a known id by handing it to ADTO.
         */
        public MigrosStoreImportReference(Long id) {
                super(id);
        }

}
