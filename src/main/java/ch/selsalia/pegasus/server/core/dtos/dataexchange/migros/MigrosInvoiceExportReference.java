/*
 * Identifies a MigrosInvoiceExport by id alone, with no fields beyond ADTO. It targets the same
 * entity as the light and complete export DTOs.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosInvoiceExport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosInvoiceExportReference extends ADTO {

    /**
     * default constructor
     */
    public MigrosInvoiceExportReference() {
        super();
    }

    /**
     * constructor
     *
     * @param id the id
     */
    public MigrosInvoiceExportReference(Long id) {
        // Hands the id to ADTO as given, without a null check.
        super(id);
    }

}
