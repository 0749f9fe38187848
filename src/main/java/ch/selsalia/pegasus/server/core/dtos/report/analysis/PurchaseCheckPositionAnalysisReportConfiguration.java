/*
 * Configuration for a purchase position check report: the constructor fixes the generic report
 * type to PurchasePosition, and the class adds no options of its own, so getReportConfiguration
 * returns an empty list.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseCheckPositionAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

	public PurchaseCheckPositionAnalysisReportConfiguration() {
		super(GenericAnalysisReportType.PurchasePosition);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Tuple<String, Object>> getReportConfiguration() {
		// A new list is built on each call, so a caller that adds rows to it does not affect later
		// calls.
		return new ArrayList<Tuple<String, Object>>();
	}

}
