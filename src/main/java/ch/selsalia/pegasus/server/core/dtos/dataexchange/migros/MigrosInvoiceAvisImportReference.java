/*
 * Identifies a MigrosInvoiceAvisImport by id alone and adds no fields to ADTO, so it carries
 * identity without any header or position data.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosInvoiceAvisImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosInvoiceAvisImportReference extends ADTO {

    /**
     * default constructor
     */
    public MigrosInvoiceAvisImportReference() {
        super();
    }

    /**
     * constructor
     *
     * @param id the id
     */
    public MigrosInvoiceAvisImportReference(Long id) {
        // Passes the id to ADTO unchanged; a null id is not rejected here.
        super(id);
    }

}
