/*
 * Gives MigrosStoreImportLight a concrete JAXB root type, mapped by name to the MigrosStoreImport
 * entity, whose no-arg constructor preselects the Store data type.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosStoreImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosStoreImportComplete extends MigrosStoreImportLight {

    /**
     * JAXB also uses this no-arg constructor, so both new and unmarshalled instances pass
     * MigrosDataTypeE.Store up the constructor chain before any XML values are applied.
     */
    public MigrosStoreImportComplete() {
        super(MigrosDataTypeE.Store);
    }

}
