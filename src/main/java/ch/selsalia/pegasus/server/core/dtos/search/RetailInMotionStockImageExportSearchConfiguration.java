/*
 * Marks a search over RetailInMotionStockImageExportLight records and is bound to XML by field. It
 * declares no criteria and only returns its SearchImplType tag, relying on
 * ADataImportSearchConfiguration for the rest.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionStockImageExportLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RetailInMotionStockImageExportSearchConfiguration
		extends ADataImportSearchConfiguration<RetailInMotionStockImageExportLight> {

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.RETAIL_IN_MOTION_STOCK_IMAGE_EXPORT;
	}

}
