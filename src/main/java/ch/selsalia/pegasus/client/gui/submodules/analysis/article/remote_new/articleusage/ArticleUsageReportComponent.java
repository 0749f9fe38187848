/*
 * Collects a single due date for the article usage analysis and turns it into the report
 * configuration that the inherited asynchronous insert asks for. addOptionItems must run before
 * getReportConfiguration, because the latter reads the date node that the former creates.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.articleusage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ArticleUsageAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ArticleUsageReportComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until addOptionItems runs, so reading the configuration earlier throws a
	 * NullPointerException.
	 */
	private TitledItem<DateChooser> validityDate;

	public ArticleUsageReportComponent(final AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
		final Node<Date> dateNode = new Node<>();
		// Defaults to the current moment as a java.sql.Date, so the due date is today until the
		// user picks another.
		dateNode.setValue(new Date(System.currentTimeMillis()), 0L);
		this.validityDate = new TitledItem<>(new DateChooser(dateNode), Words.DueDate,
				TitledItem.TitledItemOrientation.NORTH);

		// Registers the chooser as an option under the key dueDate.
		this.addOptionsItem(new DateChooserAnalysisItem(this.validityDate, "dueDate"));
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		final ArticleUsageAnalysisReportConfiguration conf = new ArticleUsageAnalysisReportConfiguration();
		// The cast holds because the node was seeded with a java.sql.Date. The value is the user's
		// latest pick, or today if the chooser was never touched.
		final Date date = (Date) this.validityDate.getElement().getNode().getValue();
		conf.setDueDate(date);
		return conf;
	}

}
