/*
 * Export component for recipe man-minutes: it offers a validity-date chooser and builds a
 * RecipeExportAnalysisReportConfiguration from the chosen date. addOptionItems must run before
 * getReportConfiguration, because validityDate is assigned only there.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.manminutes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.RecipeExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class RecipeManMinutesExportAnalysisComponent extends AsyncSimpleExportPopupInsert<RecipeComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * the validity date for the recipe selection.
	 */
	private TitledItem<DateChooser> validityDate;

	/**
	 * @param subProv
	 *            the default subprovider.
	 */
	public RecipeManMinutesExportAnalysisComponent(AnalysisSmartExternalOpenTool<RecipeComplete> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
		Node<Date> dateNode = new Node<>();
		// Seeded with today as a java.sql.Date, the same type getReportConfiguration later casts
		// the value to.
		dateNode.setValue(new Date(System.currentTimeMillis()), 0);
		validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate,
			TitledItem.TitledItemOrientation.NORTH);
		// Registered under the key dueDate; getReportConfiguration reads the value straight from
		// the node, not through this item.
		addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		RecipeExportAnalysisReportConfiguration configuration = new RecipeExportAnalysisReportConfiguration();
		// The cast expects a java.sql.Date; a null node value passes through the cast as null and
		// is set as the validity date.
		Date date = (Date) validityDate.getElement().getNode().getValue();
		// Same report type that getReportType returns, so both paths name RecipeManMinutes.
		configuration.setReportType(GenericAnalysisReportType.RecipeManMinutes);
		configuration.setValidityDate(date);
		return configuration;
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.RecipeManMinutes;
	}

}
