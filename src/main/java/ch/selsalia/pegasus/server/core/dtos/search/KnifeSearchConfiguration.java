/*
 * Holds knife search criteria that JAXB writes as an XML root element with field access: the
 * barcode as an attribute, and the knife state and department as child elements. It is typed on
 * KnifeComplete results and KNIFE_COLUMN sort keys, reports SearchImplType.KNIFE and sorts by
 * BARCODE by default.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeStateE;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
public class KnifeSearchConfiguration extends ADtoSearchConfiguration<KnifeComplete, KnifeSearchConfiguration.KNIFE_COLUMN> {

	/**
	 * These are the sort keys for knife results; getDefaultSortColumn picks BARCODE from them.
	 */
	public static enum KNIFE_COLUMN {
		BARCODE,
		KNIFE_STATE,
		DEPARTMENT
	}

	@XmlAttribute
	private String barcode;

	private KnifeStateE knifeState;

	/**
	 * Unlike the job search, the department here is an InternalCostCenterComplete, and it is
	 * written as an element because it has no XmlAttribute.
	 */
	private InternalCostCenterComplete department;

	public SearchImplType getIdentifier() {
		return SearchImplType.KNIFE;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public KnifeStateE getKnifeState() {
		return knifeState;
	}

	public void setKnifeState(KnifeStateE knifeState) {
		this.knifeState = knifeState;
	}

	public InternalCostCenterComplete getDepartment() {
		return department;
	}

	public void setDepartment(InternalCostCenterComplete department) {
		this.department = department;
	}

	@Override
	public KNIFE_COLUMN getDefaultSortColumn() {
		return KNIFE_COLUMN.BARCODE;
	}

}
