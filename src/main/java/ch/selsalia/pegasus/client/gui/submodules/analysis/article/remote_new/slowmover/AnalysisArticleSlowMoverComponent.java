/*
 * Builds the option panel for the article slow mover analysis and turns the chosen values into a
 * SlowMoverAnalysisReportConfiguration. addOptionItems creates a period editor that defaults to
 * the current time for both ends, plus a "show only latest" check box. It registers each of them
 * under a string key. getReportConfiguration reads both fields back, so it relies on
 * addOptionItems having run first. The panel's title pair is the slow mover label with the article
 * label as its value.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.slowmover;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.SlowMoverAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class AnalysisArticleSlowMoverComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

	private static final long serialVersionUID = 1L;
	/**
	 * Period editor whose start and end become the configuration's start and end dates.
	 */
	private TitledPeriodEditor dueDate;
	/**
	 * Check box placed east of its label; its state is copied as a plain boolean when the report
	 * is built.
	 */
	private TitledItem<CheckBox> showOnlyLatest;

	public AnalysisArticleSlowMoverComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// This node call passes three false flags, where the other components pass two.
		Node<PeriodComplete> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(
						new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
										.currentTimeMillis())), false, false, false);
		dueDate = new TitledPeriodEditor(node4DTO, null);
		showOnlyLatest = new TitledItem<CheckBox>(new CheckBox(), Words.ShowOnlyLatest,
						TitledItem.TitledItemOrientation.EAST);
		addOptionsItem(new PeriodEditorAnalysisItem(dueDate, "dueDate"));
		// The key "show_only_latest" identifies the check box among the option items.
		addOptionsItem(new CheckBoxAnalysisItem(showOnlyLatest, "show_only_latest"));
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		SlowMoverAnalysisReportConfiguration configuration = new SlowMoverAnalysisReportConfiguration();
		PeriodComplete period = dueDate.getPeriod();
		configuration.setStartDate(period.getStartDate());
		configuration.setEndDate(period.getEndDate());
		// Only the smart output is requested; the split and merged variants are both switched off
		// on every report built here.
		configuration.setGenerateSplited(false);
		configuration.setGenerateMerged(false);
		configuration.setGenerateSmart(true);
		configuration.setShowOnlyLatest(showOnlyLatest.getElement().isChecked());
		return configuration;
	}

	@Override
	public String getTitleString() {
		return Words.SlowMover;
	}

	@Override
	public String getTitleValue() {
		return Words.Article;
	}
}
