/*
 * Search criteria for stowing list template variants. This class differs from
 * StowingListTemplateSearchConfiguration only in its result type and its
 * STOWINGLIST_TEMPLATE_VARIANT identifier, and it has no getSearchConfig summary.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class StowingListTemplateVariantSearchConfiguration
		extends AStowingListTemplateSearchConfiguration<StowingListTemplateVariantLight> {

	/**
	 * No-argument constructor that JAXB needs to create instances during unmarshalling.
	 */
	public StowingListTemplateVariantSearchConfiguration() {
	}

	public StowingListTemplateVariantSearchConfiguration(Integer number) {
		super(number);
	}
	
	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.STOWINGLIST_TEMPLATE_VARIANT;
	}
	
}
