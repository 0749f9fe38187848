/*
 * Builds the options panel for a server-side article usage report and then requests that report.
 * addOptionItems creates one date chooser, which starts on the current moment and is registered
 * under the key "dueDate". createReport collects the article references, reads the chosen date
 * back from that chooser's node and asks the SupplyReportServiceManager for the report file.
 * addOptionItems must run before createReport, because the chooser only exists once addOptionItems
 * has run.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.usage.stowing;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.util.List;

public class AnalysisArticleDirectlyInStowingComponent extends
		DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned only in addOptionItems and read in createReport, so createReport depends on the
	 * options having been built first.
	 */
	private TitledItem<DateChooser> validityDate;

	public AnalysisArticleDirectlyInStowingComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// The node starts with a java.sql.Date of the current moment, time of day included, so the
		// chooser opens on today; the cast in createReport expects the node to hold a
		// java.sql.Date.
		Node<Date> dateNode = new Node();
		dateNode.setValue(new Date(System.currentTimeMillis()), 0l);
		validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate,
				TitledItem.TitledItemOrientation.NORTH);
		addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
	}

	@Override
	public String getTitleString() {
		return Words.ArticleUsage;
	}

	@Override
	public String getTitleValue() {
		return Words.Article;
	}

	/**
	 * Only the id of the light article is carried into the reference sent to the server.
	 */
	@Override
	public BasicArticleReference createReference(BasicArticleLight item) {
		return new BasicArticleReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<BasicArticleReference> s = loadItemReferences();
		// The chosen date is sent as epoch milliseconds inside a TimestampWrapper; if the user
		// never changes the chooser, the current time of day is included rather than midnight.
		Date date = (Date) validityDate.getElement().getNode().getValue();

		// Generate the report on the server
		return ServiceManagerRegistry
				.getService(SupplyReportServiceManager.class).getArticleDirectlyInStowingReport(new ListWrapper<>(s),
				new TimestampWrapper(date.getTime())).getValue();
	}

}
