/*
 * Detail panel that lists the stock transactions of an article charge in a paged table with five
 * columns: date, user, type, remark and quantity. setNode ignores its argument and resets the
 * table to an empty "results" list node. It then refreshes the table and starts the default
 * search, which fills the rows. generateView returns a header panel, or a TransactionTableRowImpl
 * for each data row. Each row binds text labels to child values of its row node through registered
 * converters, adds an info button for purchase order transactions, and positions its labels by the
 * table model's column widths. Adding rows and removing children both throw
 * UnsupportedOperationException.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking2.details;

import ch.selsalia.pegasus.client.converter.ChargeTransactionConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.PagedTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.toolkits.OrderToolkit;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsPanel extends
	PagedTableDetailsPanel<ArticleChargeLight> {

    public TransactionDetailsPanel(final RowEditor<ArticleChargeLight> esc, final RDProvider provider) {
	super(esc, provider);
	setTitleText(Words.Transactions);
    }

    @Override
    public void setNode(final Node<?> node) {
	// The order matters: the empty node must be in place before updateTable and the default
	// search, so the search fills a fresh list instead of rows from an earlier node.
	table.getModel().setNode(new ViewNode<List<?>>("results"));
	table.updateTable();
	table.invokeDefaultSearch();
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
	// The add flag does not change the result. All five columns share the date-time width, and
	// each gets an expand weight of 0.2, so the five weights add up to 1.0 and any extra space is
	// split evenly.
	List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
	info.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
	info.add(new TableColumnInfo(Words.User, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
	info.add(new TableColumnInfo(Words.Type, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
	info.add(new TableColumnInfo(Words.Remark, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
	info.add(new TableColumnInfo(Words.Quantity, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));

	info.get(0).setxExpand(0.2);
	info.get(1).setxExpand(0.2);
	info.get(2).setxExpand(0.2);
	info.get(3).setxExpand(0.2);
	info.get(4).setxExpand(0.2);

	return info;
    }

    @Override
    public void configTable(final Table2 table) {
	table.setTitleText(Words.Transactions);
    }

    @Override
    public void addButtonPressed(final int row, final int code, final Button source) {
	throw new UnsupportedOperationException();
    }

    @Override
    public void childRemoved() {
	throw new UnsupportedOperationException();
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHead) {
	if (isHead) {
	    return new Table2HeaderPanel(model, 7);
	}
	return new TransactionTableRowImpl(model);
    }

    /**
     * One table row. Its labels read their values from the row node's children, and InnerLayout
     * places them in the same left-to-right order as getColumns.
     */
    private class TransactionTableRowImpl extends Table2RowPanel {

	private static final long serialVersionUID = 1L;
	private TextLabel date;
	private TextLabel user;
	private TextLabel type;
	private TextLabel quantity;
	private TextLabel remark;
	private InfoButton articleInfo;

	public TransactionTableRowImpl(final Table2RowModel m) {
	    super(m);

	    setLayout(new InnerLayout());

	    date = new TextLabel(
		    m.getNode().getChildNamed(StockTransactionComplete_.date),
		    ConverterRegistry.getConverter(DateTimeConverter.class));
	    user = new TextLabel(m.getNode().getChildNamed(StockTransactionComplete_.user),
		    ConverterRegistry.getConverter(UserConverter.class));
	    // The type label is bound to the whole row node rather than a single field, so its
	    // converter works from the complete transaction object.
	    type = new TextLabel(m.getNode(), ConverterRegistry.getConverter(ChargeTransactionConverter.class));
	    remark = new TextLabel(m.getNode().getChildNamed(StockInventoryComplete_.remark));
	    quantity = new TextLabel(m.getNode().getChildNamed(StockTransactionComplete_.amount),
		    ConverterRegistry.getConverter(QuantityConverter2Decimal.class));

	    // Only purchase order transactions get an info button. Without an order position, the info
	    // text comes from the transaction itself; otherwise it comes from the position's order.
	    if (m.getNode().getValue() instanceof PurchaseOrderTransactionComplete) {
		articleInfo = new InfoButton();
		PurchaseOrderTransactionComplete data = (PurchaseOrderTransactionComplete) m.getNode().getValue();
		if (data.getOrderPosition() == null) {
		    articleInfo.installStringViewer(OrderToolkit.createInfoInsert(data));
		} else {
		    articleInfo.installStringViewer(OrderToolkit.createInfoInsert(data.getOrderPosition().getOrder()));
		}
		add(articleInfo);
	    }

	    add(date);
	    add(user);
	    add(type);
	    add(quantity);
	    add(remark);
	}

	@Override
	public Object getObject4Column(final int column) {
	    switch (column) {
		case 0: {
		    return model.getNode().getChildNamed(StockTransactionComplete_.date).getValue();
		}
		case 1: {
		    return user.getText();
		}

		default: {
		    return model.getNode().getChildNamed(StockTransactionComplete_.date).getValue();
		}
	    }
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
	    super.setEnabled(isEnabled);
	    date.setEnabled(isEnabled);
	    user.setEnabled(isEnabled);
	    type.setEnabled(isEnabled);
	    quantity.setEnabled(isEnabled);
	    remark.setEnabled(isEnabled);
	    if (articleInfo != null) {
		articleInfo.setEnabled(true);
	    }
	}

	@Override
	public void kill() {
	    // The guard lets a second call return at once, so each child is killed only once before
	    // its field is cleared.
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    date.kill();
	    date = null;
	    user.kill();
	    user = null;
	    type.kill();
	    type = null;
	    quantity.kill();
	    quantity = null;
	    remark.kill();
	    remark = null;
	    if (articleInfo != null) {
		articleInfo.kill();
		articleInfo = null;
	    }
	}

	@Override
	public List<Component> getFocusComponents() {
	    // A fresh empty list each time, so the row offers no focus components.
	    return new ArrayList<Component>();
	}

	private class InnerLayout extends DefaultLayout {

	    @Override
	    public Dimension preferredLayoutSize(final Container parent) {
		// Only the height matters here; the width comes from the table columns during
		// layoutContainer.
		return new Dimension(0, getDefaultRowHeight());
	    }

	    @Override
	    public void layoutContainer(final Container parent) {
		// Columns are laid out left to right, with currentX adding up the widths of the earlier
		// columns. Each label is centered vertically at (parentHeight - preferredHeight) / 2. With
		// column widths 120 and 90, the date label starts at the padding and is 120 wide. The user
		// label starts at 120 + padding and is 90 - padding wide, and the type column then begins
		// at 210.
		int w = model.getParentModel().getColumnWidth(0);
		int currentX = 0;
		date.setLocation(getCellPadding(),
			(int) ((parent.getHeight() - date.getPreferredSize().getHeight()) / 2d));
		date.setSize(w, (int) date.getPreferredSize().getHeight());

		currentX += w;
		w = model.getParentModel().getColumnWidth(1);
		user.setLocation(currentX + getCellPadding(),
			(int) ((parent.getHeight() - user.getPreferredSize().getHeight()) / 2.0));
		user.setSize(w - 1 * getCellPadding(), (int) user.getPreferredSize().getHeight());

		currentX += w;
		w = model.getParentModel().getColumnWidth(2);
		// The info button shares the type column: the type label gives up the button's preferred
		// width plus 4 pixels, and the button sits 2 pixels after the label's right edge. With a
		// column of 100, padding 3 and a 16-wide button, the label is 77 wide, and the button
		// starts 79 pixels after the label's left edge.
		if (articleInfo != null) {
		    type.setLocation(currentX + getCellPadding(),
			    (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2.0));
		    type.setSize(w - 1 * getCellPadding() - articleInfo.getPreferredSize().width -
			    4, (int) type.getPreferredSize().getHeight());
		    articleInfo.setLocation(type.getLocation().x + type.getWidth() + 2,
			    (int) ((parent.getHeight() - articleInfo.getPreferredSize().getHeight()) / 2.0));
		    articleInfo.setSize(articleInfo.getPreferredSize());
		} else {
		    type.setLocation(currentX + getCellPadding(),
			    (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2.0));
		    type.setSize(w - 1 * getCellPadding(), (int) type.getPreferredSize().getHeight());
		}
		currentX += w;
		// Remark goes in column 3 and quantity in column 4, as in getColumns, even though the
		// constructor adds the labels in a different order.
		w = model.getParentModel().getColumnWidth(3);
		remark.setLocation(currentX + getCellPadding(),
			(int) ((parent.getHeight() - remark.getPreferredSize().getHeight()) / 2.0));
		remark.setSize(w - 1 * getCellPadding(), (int) remark.getPreferredSize().getHeight());

		currentX += w;
		w = model.getParentModel().getColumnWidth(4);
		quantity.setLocation(currentX + getCellPadding(),
			(int) ((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2.0));
		quantity.setSize(w - 1 * getCellPadding(), (int) quantity.getPreferredSize().getHeight());

	    }
	}

    }

}
