/*
 * Adds a new tender price to an article's price list, following the latest one. The new validity
 * starts 2 ms after the previous entry's end. If the previous entry ran to the infinity date, it
 * is closed first (from its own start if that lies in the future, otherwise from now), and the new
 * entry takes over the open end. The price is built from the last row's price, or is zero in the
 * system currency when there are no rows.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.modules.article.details.utils.GroupedLoader;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleTenderPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleTenderPriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.sql.Date;

public class ArticleTenderPriceTable extends ArticlePriceTable {

	private static final long serialVersionUID = 1L;

	public ArticleTenderPriceTable(boolean withTitle, RDProvider p, GroupedLoader loader, boolean withCustomer, String name) {
		super(withTitle, p, loader, withCustomer, name);
	}

	@Override
	public void insertNewPrice() {
		// The latest price is taken to be the last child node; an empty list leaves this null and
		// takes the first-price branch.
		Node<BasicArticleTenderPriceComplete> latestData = getModel().getNode().getChildCount() > 0 ? getModel().getNode().getChildAt(
				getModel().getNode().getChildCount() - 1) : null;
		BasicArticleTenderPriceComplete np = new BasicArticleTenderPriceComplete();
		np.setClientOId(ADTO.getNextId());
		if (latestData != null) {

			Node<Date> latestDateStart = latestData.getChildNamed(new DtoField[] { BasicArticleTenderPriceComplete_.validity,
					PeriodComplete_.startDate });
			Node<Date> latestDateEnd = latestData.getChildNamed(new DtoField[] { BasicArticleTenderPriceComplete_.validity,
					PeriodComplete_.endDate });
			Date lastEnd = latestDateEnd.getValue();
			Date lastStart = latestDateStart.getValue();

			boolean isFuture = false;
			// A start after the current instant means the latest price has not begun yet.
			if (lastStart.getTime() > System.currentTimeMillis()) {
				isFuture = true;
			}
			Date d;
			boolean wasInfinity = false;

			if (CalendarUtil.isInfinityDate(lastEnd)) {
				wasInfinity = true;
				// For a future entry, its own start is run through PeriodComplete as an end date,
				// and the result becomes its new end.
				if (isFuture) {
					d = new Date(lastStart.getTime());
					d = new PeriodComplete(null, d).getEndDate();
					latestDateEnd.setValue(d, 0l);
				} else {
					d = new Date(System.currentTimeMillis());
					d = new PeriodComplete(d, null).getStartDate();
					d = new PeriodComplete(null, d).getEndDate();
					latestDateEnd.setValue(d, 0l);
				}

				// The closing date is passed once more through PeriodComplete as an end before the
				// offset is added.
				d = new PeriodComplete(null, d).getEndDate();
			} else {
				d = lastEnd;
				d = new PeriodComplete(null, d).getEndDate();
			}
			// Example: a previous end of E gives the new entry a start and end of E plus 2 ms, so
			// the two periods do not touch.
			d.setTime(d.getTime() + 2); /* 2ms after the previous end */
			PeriodComplete period = new PeriodComplete(d, d);
			// An open-ended predecessor hands its infinity end on to the new price.
			if (wasInfinity) {
				period.setEndDate(CalendarUtil.getInfinityDate());
			}
			np.setValidity(period);

		} else {
			// The first price is valid from now until now.
			np.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		}

		// The price is taken from the last row panel; the null check below covers the case of no
		// row.
		Table2RowPanel lastrow = getRowAt(getRowCount() - 1);

		// The article is read from the parent of the table's node and cast to
		// BasicArticleReference, so that parent must hold one.
		np.setArticle((BasicArticleReference) model.getNode().getParent().getValue());

		if (lastrow != null) {
			// A new PriceComplete is constructed from the last row's price rather than reusing
			// that instance.
			np.setPrice(new PriceComplete((PriceComplete) lastrow.getModel().getNode()
					.getChildNamed(BasicArticleTenderPriceComplete_.price).getValue()));
		} else {
			// With no previous row, the price defaults to 0.0 in the currency from the system
			// settings.
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			np.setPrice(new PriceComplete(settings.getCurrency(), 0.0D));
		}

		getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(np, true, false), 0l);

	}

}
