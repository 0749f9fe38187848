/*
 * Search criteria for knife transactions, which JAXB marshals as a root element with field access:
 * barcode and knifeState become attributes, while period and department become child elements. It
 * is typed on KnifeTransactionComplete results and KNIFE_TRANSACTION_COLUMN sort keys, reports
 * SearchImplType.KNIFE_TRANSACTION, and sorts by BARCODE by default.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeStateE;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
public class KnifeTransactionSearchConfiguration extends ADtoSearchConfiguration<KnifeTransactionComplete, KnifeTransactionSearchConfiguration.KNIFE_TRANSACTION_COLUMN> {

	/**
	 * The trailing comma after DEPARTMENT is legal Java and adds no constant. BARCODE is the key
	 * returned by getDefaultSortColumn.
	 */
	public static enum KNIFE_TRANSACTION_COLUMN {
		BARCODE,
		PERIOD,
		KNIFE_STATE,
		DEPARTMENT,
	}

	@XmlAttribute
	private String barcode;

	private PeriodComplete period;

	/**
	 * Here knifeState is marked XmlAttribute, so JAXB writes the enum value as an attribute,
	 * whereas KnifeSearchConfiguration writes its knifeState as an element.
	 */
	@XmlAttribute
	private KnifeStateE knifeState;

	/**
	 * PROXYNODE mode is set on this department, as it is in the spot check review search.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InternalCostCenterComplete department;

	public SearchImplType getIdentifier() {
		return SearchImplType.KNIFE_TRANSACTION;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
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
	public KNIFE_TRANSACTION_COLUMN getDefaultSortColumn() {
		return KNIFE_TRANSACTION_COLUMN.BARCODE;
	}

}
