/*
 * Search configuration for Edelweiss data imports: all filter fields come from
 * ADataImportSearchConfiguration, here typed with EdelweissDataImportLight, and this class only
 * adds the EDELWEISS_IMPORT identifier. JAXB reads and writes it as an XML root element with field
 * access.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class EdelweissDataImportSearchConfiguration extends ADataImportSearchConfiguration<EdelweissDataImportLight> {

	public SearchImplType getIdentifier() {
		return SearchImplType.EDELWEISS_IMPORT;
	}

}
