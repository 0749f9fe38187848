/*
 * Search configuration for stock-level exports, typed to EdelweissStockLevelExportComplete. The
 * filters are inherited from ADataImportSearchConfiguration, and the class supplies only the
 * EDELWEISS_STOCK_LEVEL_EXPORT identifier.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissStockLevelExportComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * JAXB uses field access here, and the root-element annotation allows standalone marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class EdelweissStockLevelExportSearchConfiguration
    extends ADataImportSearchConfiguration<EdelweissStockLevelExportComplete> {

  @Override
  public SearchImplType getIdentifier() {
    return SearchImplType.EDELWEISS_STOCK_LEVEL_EXPORT;
  }

}
