/*
 * Binds the inherited catering service schedule search to CateringServiceScheduleComplete results
 * and tags it with CATERING_SERVICE. It adds no fields of its own, so every field it carries in
 * XML is declared in its base class.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CateringServiceScheduleSearchConfiguration extends
		ACateringServiceScheduleSearchConfiguration<CateringServiceScheduleComplete> {

	public SearchImplType getIdentifier() {
		return SearchImplType.CATERING_SERVICE;
	}

}
