/*
 * Gathers the options for the product details export and turns them into a
 * ProductDetailsAnalysisReportConfiguration. addOptionItems adds, in this order, a due-date
 * chooser set to the current date, a material-costs checkbox only when
 * ProductToolkit.canExportProductCosts(false) allows it, and a recipe-to-article checkbox.
 * getReportConfiguration reads those widgets back into a new configuration each time it is called.
 * Both methods share the three fields, so the options must be built before the configuration is
 * requested.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductDetailsAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ProductDetailsAnalysisComponent extends AsynchronusAnalysisPopupInsert<ProductComplete> {

	private static final long serialVersionUID = 1L;
	private TitledItem<DateChooser> validityDate;
	/**
	 * Remains null when cost export is not allowed; every use below checks for null first.
	 */
	private TitledItem<CheckBox> includeCosts;
	private TitledItem<CheckBox> resolveRecipeToArticle;

	public ProductDetailsAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
		Node<Date> dateNode = new Node<Date>();
		// The node is built directly, not through INodeCreator, and holds a java.sql.Date, which
		// getReportConfiguration later casts back to Date.
		dateNode.setValue(new Date(System.currentTimeMillis()), 0L);
		validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate,
				TitledItem.TitledItemOrientation.NORTH);

		boolean canExportProductCosts = ProductToolkit.canExportProductCosts(false);
		if (canExportProductCosts) {
			includeCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMatCosts,
					TitledItem.TitledItemOrientation.EAST);
		}
		addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
		if (includeCosts != null) {
			addOptionsItem(new CheckBoxAnalysisItem(includeCosts, "costs"));
		}
		resolveRecipeToArticle = new TitledItem<CheckBox>(new CheckBox(), Words.ResolveRecipeToArticle,
				TitledItem.TitledItemOrientation.EAST);
		addOptionsItem(new CheckBoxAnalysisItem(resolveRecipeToArticle, "resolveRecipeToArticle"));
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		ProductDetailsAnalysisReportConfiguration conf = new ProductDetailsAnalysisReportConfiguration();
		// Without the costs checkbox the flag is forced to false, so the configuration never asks
		// for costs when the checkbox was not offered.
		if (this.includeCosts != null) {
			conf.setIncludeCosts(this.includeCosts.getElement().isChecked());
		} else {
			conf.setIncludeCosts(false);
		}
		conf.setValidityDate((Date) this.validityDate.getElement().getNode().getValue());
		conf.setResolveRecipeToArticle(this.resolveRecipeToArticle.getElement().isChecked());
		return conf;
	}

}
