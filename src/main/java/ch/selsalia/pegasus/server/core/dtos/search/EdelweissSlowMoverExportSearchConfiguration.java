/*
 * Search configuration for slow-mover exports. All filters come from
 * ADataImportSearchConfiguration, typed to EdelweissSlowMoverExportComplete; the class only
 * reports EDELWEISS_SLOW_MOVER_EXPORT.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissSlowMoverExportComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Bound by JAXB through its fields, and it can be written as a top-level XML element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class EdelweissSlowMoverExportSearchConfiguration
    extends ADataImportSearchConfiguration<EdelweissSlowMoverExportComplete> {

  @Override
  public SearchImplType getIdentifier() {
    return SearchImplType.EDELWEISS_SLOW_MOVER_EXPORT;
  }

}
