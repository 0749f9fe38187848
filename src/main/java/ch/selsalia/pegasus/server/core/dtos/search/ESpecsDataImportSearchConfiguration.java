/*
 * Search configuration for ESpecs data imports: every filter field comes from
 * ADataImportSearchConfiguration, here typed with ESpecsDataImportComplete, and this class only
 * adds the E_SPECS_IMPORT identifier. JAXB handles it as an XML root element with field access.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.especs.ESpecsDataImportComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ESpecsDataImportSearchConfiguration extends ADataImportSearchConfiguration<ESpecsDataImportComplete> {

	public SearchImplType getIdentifier() {
		return SearchImplType.E_SPECS_IMPORT;
	}

}
