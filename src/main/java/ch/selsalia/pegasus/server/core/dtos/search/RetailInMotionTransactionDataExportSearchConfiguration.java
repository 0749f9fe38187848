/*
 * Marks a search over RetailInMotionTransactionDataExportLight records and is bound to XML by
 * field. It adds no criteria and only returns its own SearchImplType tag, taking everything else
 * from ADataImportSearchConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataExportLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RetailInMotionTransactionDataExportSearchConfiguration
		extends ADataImportSearchConfiguration<RetailInMotionTransactionDataExportLight> {

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.RETAIL_IN_MOTION_TRANSACTION_DATA_EXPORT;
	}

}
