/*
 * Search configuration for charge label print requests over ArticleChargeLight results. It adds no
 * filter fields of its own and sorts by DATE by default.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ChargeLabelPrintRequestSearchConfiguration
		extends ADtoSearchConfiguration<ArticleChargeLight, ChargeLabelPrintRequestSearchConfiguration.PRINT_CHARGE_LABEL_COLUMN> {

	public SearchImplType getIdentifier() {
		return SearchImplType.LABEL_PRINT_REQUEST;
	}

	/**
	 * DATE is the only constant, so any sort by column uses it.
	 */
	public enum PRINT_CHARGE_LABEL_COLUMN {
		DATE;
	}

	/**
	 * A fixed serialization version, so Java serialization treats the class as compatible across
	 * builds.
	 */
	private static final long serialVersionUID = 1L;

	@Override
	public PRINT_CHARGE_LABEL_COLUMN getDefaultSortColumn() {
		return PRINT_CHARGE_LABEL_COLUMN.DATE;
	}

}
