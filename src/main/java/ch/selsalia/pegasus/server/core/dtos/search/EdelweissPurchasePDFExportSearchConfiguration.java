/*
 * Search configuration for purchase PDF exports: it inherits every filter from
 * ADataImportSearchConfiguration, typed to EdelweissPurchasePDFExportComplete, and adds only its
 * EDELWEISS_PURCHASE_PDF_EXPORT identifier.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissPurchasePDFExportComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds this class through its fields, and XmlRootElement lets it be marshalled as a document
 * root.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class EdelweissPurchasePDFExportSearchConfiguration
    extends ADataImportSearchConfiguration<EdelweissPurchasePDFExportComplete> {

  @Override
  public SearchImplType getIdentifier() {
    return SearchImplType.EDELWEISS_PURCHASE_PDF_EXPORT;
  }

}
