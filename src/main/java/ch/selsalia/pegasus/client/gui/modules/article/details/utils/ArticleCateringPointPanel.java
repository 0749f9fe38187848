/*
 * Wraps one catering point variant period table in a tabbed item with a single tab labelled
 * Words.Productive and no headers. setNode passes the table's model the cateringPoints child of
 * the given article node, so that node must not be null.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.panels.TabbedItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.gui.utils.tables.CateringPointVariantPeriodTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import javax.swing.JComponent;

public class ArticleCateringPointPanel extends TabbedItem<CateringPointVariantPeriodTable> implements Nodable {

	private static final long serialVersionUID = 1L;
	private CateringPointVariantPeriodTable cateringPoints;

	public ArticleCateringPointPanel(RDProvider provider, JComponent parentComponent, boolean isAdd) {
		cateringPoints = new CateringPointVariantPeriodTable(parentComponent, provider, isAdd);
		addView(cateringPoints, new TabButton(Words.Productive), true);

		// Headers are removed only after addView has created the single tab.
		removeHeaders();
	}

	@Override
	public void updateFocusCycle() {
	}

	@Override
	public void setNode(Node<?> node) {
		cateringPoints.getModel().setNode(node.getChildNamed(BasicArticleComplete_.cateringPoints));
	}

	@Override
	public Node<?> getNode() {
		return null;
	}

}
