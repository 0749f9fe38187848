/*
 * Search configuration for combined stowing lists that return IStowingListLight results,
 * identified by COMBINED_STOWING_LIST. It declares no filter fields; it only adds the column enum,
 * the identifier and the default sort by name.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public final class CombinedStowingListSearchConfiguration
		extends AStowingListSearchConfiguration<IStowingListLight, CombinedStowingListSearchConfiguration.COMBINED_STOWING_LIST_COLUMN> {

	/**
	 * Columns offered for sorting; NAME is the default.
	 */
	public enum COMBINED_STOWING_LIST_COLUMN {
		NAME,
		AIRCRAFT
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.COMBINED_STOWING_LIST;
	}

	@Override
	public COMBINED_STOWING_LIST_COLUMN getDefaultSortColumn() {
		return COMBINED_STOWING_LIST_COLUMN.NAME;
	}

}
