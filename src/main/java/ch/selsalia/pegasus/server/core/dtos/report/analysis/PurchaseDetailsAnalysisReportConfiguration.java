/*
 * Configuration for a purchase details report, typed as PurchasePositionDetails through the base
 * constructor. It adds one three-state bonded filter, written as an XML attribute and shown as a
 * single labelled row by getReportConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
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
public class PurchaseDetailsAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

	/**
	 * Boxed so it can hold three states; getReportConfiguration gives each state its own label, so
	 * null is not the same as false here.
	 */
	@XmlAttribute
	private Boolean bondedState;

	public PurchaseDetailsAnalysisReportConfiguration() {
		super(GenericAnalysisReportType.PurchasePositionDetails);
	}

	/**
	 * @return the bondedState
	 */
	public Boolean getBondedState() {
		return this.bondedState;
	}

	/**
	 * @param bondedState
	 *                    the bondedState to set
	 */
	public void setBondedState(Boolean bondedState) {
		this.bondedState = bondedState;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Tuple<String, Object>> getReportConfiguration() {
		List<Tuple<String, Object>> ret = new ArrayList<Tuple<String, Object>>();
		// The null test must come first because the inner ternary unboxes bondedState; for
		// example, null gives Words.All, Boolean.TRUE gives Words.Bonded and Boolean.FALSE gives
		// Words.NotBonded.
		ret.add(new Tuple<String, Object>(Words.Bonded,
				this.bondedState == null ? Words.All : this.bondedState ? Words.Bonded : Words.NotBonded));
		return ret;
	}

}
