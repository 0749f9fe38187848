/*
 * Holds the filters for a merchant reconciliation search (number, name and period) and binds them
 * to XML through JAXB field access. The nested enum lists the columns results can sort by, with
 * NUMBER as the default. getSearchConfig turns the current filters into label/value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationLight;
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
 * Configuration for Merchant Reconciliation.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MerchantReconciliationSearchConfiguration
		extends ADtoSearchConfiguration<MerchantReconciliationLight, MerchantReconciliationSearchConfiguration.MERCHANT_RECONCILIATION_COLUMN> {

	/**
	 * Name and number are XML attributes, while period has no annotation and becomes a child
	 * element.
	 */
	@XmlAttribute
	private String name;

	@XmlAttribute
	private Integer number;

	private PeriodComplete period;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Stores the result of the inherited limitString call, so the getter may return something
		// other than what was passed in.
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

	public enum MERCHANT_RECONCILIATION_COLUMN {
		NAME, NUMBER, CREATION_DATE;
	}

	@Override
	public MERCHANT_RECONCILIATION_COLUMN getDefaultSortColumn() {
		return MERCHANT_RECONCILIATION_COLUMN.NUMBER;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.MERCHANT_RECONCILIATION;
	}
	
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		// Always yields three entries in the order number, name, period, with "" for each unset
		// filter. For example, name "A" with the rest unset gives (NUMBER,""), (NAME,"A"),
		// (PERIOD,""). Number is rendered with Integer.toString and period with its own toString.
		configs.add(new Tuple<String, String>(Words.NUMBER, (this.getNumber() != null) ? this.getNumber().toString() : ""));
		configs.add(new Tuple<String, String>(Words.NAME, (this.getName() != null) ? this.getName() : ""));
		configs.add(new Tuple<String, String>(Words.PERIOD, (this.getPeriod() != null) ? this.getPeriod().toString() : ""));
		return configs;
	}
	
	
	
}
