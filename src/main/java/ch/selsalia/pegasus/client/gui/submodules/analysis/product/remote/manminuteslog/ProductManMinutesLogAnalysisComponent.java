/*
 * Popup insert for the product man-minutes log analysis, built on AsynchronusAnalysisPopupInsert
 * with the opening tool passed to it. It registers no option items, and its report configuration
 * is a new ProductManMinutesLogAnalysisReportConfiguration with no values set.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.manminuteslog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductManMinutesLogAnalysisReportConfiguration;

public class ProductManMinutesLogAnalysisComponent extends AsynchronusAnalysisPopupInsert<ProductComplete> {

	private static final long serialVersionUID = 1L;

	public ProductManMinutesLogAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> subProv) {
		super(subProv);
	}

	/**
	 * Adds no option items, so this analysis offers no user settings of its own.
	 */
	@Override
	public void addOptionItems() {
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		// A fresh configuration is created on every call; nothing from the popup is copied into
		// it.
		ProductManMinutesLogAnalysisReportConfiguration conf = new ProductManMinutesLogAnalysisReportConfiguration();
		return conf;
	}

}
