/*
 * Search criteria for stowing list templates. On top of its base class, this class adds only the
 * STOWINGLIST_TEMPLATE identifier and a readable summary of the template number.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class StowingListTemplateSearchConfiguration
		extends AStowingListTemplateSearchConfiguration<StowingListTemplateLight> {

	/**
	 * JAXB needs a no-argument constructor to create instances while unmarshalling.
	 */
	public StowingListTemplateSearchConfiguration() {
	}

	public StowingListTemplateSearchConfiguration(Integer number) {
		super(number);
	}

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.STOWINGLIST_TEMPLATE;
	}

	/**
	 * Returns exactly one label/value pair: Words.Number with the number as text. For example, 42
	 * gives "42", and a null number gives an empty string instead of "null".
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		configs.add(new Tuple<>(Words.Number, this.getNumber() != null ? this.getNumber().toString() : ""));
		return configs;
	}

}
