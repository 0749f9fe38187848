/*
 * Search configuration for transaction exports. It reuses the ADataImportSearchConfiguration
 * filters typed to EdelweissTransactionExportComplete and only returns the
 * EDELWEISS_TRANSACTION_EXPORT identifier.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissTransactionExportComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Fields, not getters, are what JAXB binds, and the class may appear as an XML root.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class EdelweissTransactionExportSearchConfiguration
    extends ADataImportSearchConfiguration<EdelweissTransactionExportComplete> {

  @Override
  public SearchImplType getIdentifier() {
    return SearchImplType.EDELWEISS_TRANSACTION_EXPORT;
  }

}
