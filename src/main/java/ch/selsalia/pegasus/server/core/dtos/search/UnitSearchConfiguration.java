/*
 * Search criteria for units, bound to XML through JAXB field access, with the unit name and short
 * name filters written as XML attributes. Setters pass input through the inherited limitString,
 * and getSearchConfig turns the current filters into label/value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class UnitSearchConfiguration extends ADtoSearchConfiguration<UnitComplete, UnitSearchConfiguration.UNIT_COLUMN> {

	public enum UNIT_COLUMN {
		UNITNAME, SHORTNAME
	}

	@XmlAttribute
	private String unitname;

	@XmlAttribute
	private String shortname;

	public SearchImplType getIdentifier() {
		return SearchImplType.UNIT;
	}

	@Override
	public UNIT_COLUMN getDefaultSortColumn() {
		return UNIT_COLUMN.UNITNAME;
	}

	/**
	 * Returns two pairs in a fixed order, unit name first and short name second, each a Words
	 * label paired with the filter value. A null value becomes an empty string, so unitname null
	 * and shortname "kg" yield (UnitName, "") and (ShortName, "kg").
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		configs.add(new Tuple(Words.UnitName, this.getUnitname() != null ? this.getUnitname().toString() : ""));
		configs.add(new Tuple(Words.ShortName, this.getShortname() != null ? this.getShortname().toString() : ""));
		return configs;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		// Stores whatever limitString returns, which is not necessarily the argument as given.
		this.shortname = limitString(shortname);
	}

	public String getUnitname() {
		return unitname;
	}

	public void setUnitname(String unitname) {
		this.unitname = limitString(unitname);
	}

}
