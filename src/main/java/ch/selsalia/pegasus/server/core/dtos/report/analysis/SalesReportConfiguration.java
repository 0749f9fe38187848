/*
 * Configuration for a sales report typed as Sales, with two layout flags that
 * getReportConfiguration lists as labelled rows. The constructor also sets the base class's RTC
 * config flag to true for every instance, right after choosing the report type.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.ArrayList;
import java.util.List;

public class SalesReportConfiguration extends GenericExportAnalysisReportConfiguration {

	/**
	 * Primitive, so it defaults to false and can never be null; the same holds for
	 * layoutProductsVertical.
	 */
	private boolean groupProducts;

	private boolean layoutProductsVertical;

	public SalesReportConfiguration() {
		super(GenericAnalysisReportType.Sales);
		super.setRTCConfig(true);

	}

	public boolean getGroupProducts() {
		return this.groupProducts;
	}

	public void setGroupProducts(boolean groupProducts) {
		this.groupProducts = groupProducts;
	}

	public boolean getLayoutProductsVertical() {
		return this.layoutProductsVertical;
	}

	public void setLayoutProductsVertical(boolean layoutProductsVertical) {
		this.layoutProductsVertical = layoutProductsVertical;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Tuple<String, Object>> getReportConfiguration() {
		List<Tuple<String, Object>> list = new ArrayList<Tuple<String, Object>>();
		// Each row holds the raw boolean boxed as a Boolean rather than a Words label, and
		// vertical layout is listed before grouping.
		list.add(new Tuple<String, Object>(Words.LayoutProductsVertical, this.layoutProductsVertical));
		list.add(new Tuple<String, Object>(Words.GroupProductsWithDifferentPrices, this.groupProducts));
		return list;
	}

}
