/*
 * A data-import search configuration for pallets exports. It adds nothing to the generic
 * superclass except its SearchImplType identifier, which tells it apart from the other import
 * searches.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissPalletsExportComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class EdelweissPalletsExportSearchConfiguration extends ADataImportSearchConfiguration<EdelweissPalletsExportComplete> {

	public SearchImplType getIdentifier() {
		return SearchImplType.EDELWEISS_PALLETS_EXPORT;
	}

}
