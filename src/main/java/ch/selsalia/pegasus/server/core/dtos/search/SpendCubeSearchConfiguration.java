/*
 * Search configuration for spend-cube data that returns SpendCubeDataComplete. It declares no
 * filter fields of its own, tags itself as SearchImplType.SPEND_CUBE and sorts by TIMESTAMP.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeDataComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SpendCubeSearchConfiguration
	extends ADtoSearchConfiguration<SpendCubeDataComplete, SpendCubeSearchConfiguration.SPEND_CUBE_COLUMN> {

	/**
	 * TIMESTAMP is the only sortable column, so the default sort is also the only one possible.
	 */
	public enum SPEND_CUBE_COLUMN {
		TIMESTAMP
	}

	@Override
	public SPEND_CUBE_COLUMN getDefaultSortColumn() {
		return SPEND_CUBE_COLUMN.TIMESTAMP;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.SPEND_CUBE;
	}

}
