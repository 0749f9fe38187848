/*
 * Holds the filter values for an archive search (number, name and period) and binds them to XML
 * through JAXB field access. The nested enum lists the columns results can sort by, and NUMBER is
 * the default order. getSearchConfig renders the current filters as label/value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Configuration for Archive.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArchiveSearchConfiguration
		extends ADtoSearchConfiguration<ArchiveLight, ArchiveSearchConfiguration.ARCHIVE_COLUMN> {

	/**
	 * Marshalled as an XML attribute rather than a child element.
	 */
	@XmlAttribute
	private String name;

	@XmlAttribute
	private Integer number;

	/**
	 * Has no annotation, so field access binds it as a child element.
	 */
	private PeriodComplete period;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		// The stored value is whatever the inherited limitString returns, which need not equal the
		// argument.
		this.name = limitString(name);
	}
	
	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public enum ARCHIVE_COLUMN {
		NAME, NUMBER, CREATION_DATE;
	}

	@Override
	public ARCHIVE_COLUMN getDefaultSortColumn() {
		return ARCHIVE_COLUMN.NUMBER;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.ARCHIVE;
	}
	
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		// The order is fixed as number, name, period, and a null filter becomes "". With number 42
		// and nothing else set, the list is (NUMBER,"42"), (NAME,""), (PERIOD,"").
		configs.add(new Tuple<String, String>(Words.NUMBER, (this.getNumber() != null) ? this.getNumber().toString() : ""));
		configs.add(new Tuple<String, String>(Words.NAME, (this.getName() != null) ? this.getName() : ""));
		configs.add(new Tuple<String, String>(Words.PERIOD, (this.getPeriod() != null) ? this.getPeriod().toString() : ""));
		return configs;
	}
	
	
	
}
