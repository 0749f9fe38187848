/*
 * Shows the articles of a reorder level as a two-column table: the article and an editable daily
 * usage with its unit. The panel hands the articles list of the reorder level node to the table
 * model, and the table asks generateView for one TableRowImpl per row. Each row binds its widgets
 * to the entry node and offers, as unit choices, the purchase units that StoreToolkit allows for
 * the article at the current time. The table does nothing when the add button is pressed or a
 * child is removed, and the panel reports no validation problems.
 */
package ch.selsalia.pegasus.client.gui.modules.reorderlevel.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ArticlesDetailsPanel extends TableDetailsPanel<ReorderLevelLight> {

    /**
     * One table row. It reads the article DTO from its entry node once, when it is built, to work
     * out the unit choices.
     */
    private class TableRowImpl extends Table2RowPanel {

	private TextLabel article;
	private RDInputComboBox dailyUsage;

	public TableRowImpl(final Table2RowModel model) {
	    super(model);
	    BasicArticleComplete artC = (BasicArticleComplete) model.getNode().getChildNamed(SafetyStockArticleComplete_.article).getValue(
		    BasicArticleComplete.class);
	    // When the row has no article, un stays empty and the combo box gets no unit choices.
	    ViewNode un = new ViewNode("");
	    if (artC != null) {
		// Units are asked for purchase transactions at the moment the row is built, so the choice
		// reflects the time the row was created.
		List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, new Timestamp(System.currentTimeMillis()), TransactionType.PURCHASE,
			currentUser, null, null, settings);
		for (UnitComplete u : units) {
		    un.addChild(INodeCreator.getDefaultImpl().getNode4DTO(u, false, true), 0);
		}
	    }
	    article = new TextLabel(model.getNode().getChildNamed(ReorderLevelEntryComplete_.article), ConverterRegistry.getConverter(BasicArticleConverter.class));
	    dailyUsage = new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
	    dailyUsage.setOverrideName(ReorderLevelComplete_.articles);
	    // Amount and unit are two children of the same dailyUsageInStoreUnit node, so the combo
	    // box edits both halves of one quantity.
	    dailyUsage.setNode(model.getNode().getChildNamed(ReorderLevelEntryComplete_.dailyUsageInStoreUnit, QuantityComplete_.quantity),
		    model.getNode().getChildNamed(ReorderLevelEntryComplete_.dailyUsageInStoreUnit, QuantityComplete_.unit));
	    dailyUsage.setPossibleUnits(un);
	    setLayout(new Layout());
	    add(article);
	    add(dailyUsage);
	}

	@Override
	public Object getObject4Column(final int column) {
	    // Returns the article number for every column index, including the daily usage column.
	    return model.getNode().getChildNamed(ReorderLevelEntryComplete_.article, BasicArticleLight_.number).getValue();
	}

	@Override
	public List<Component> getFocusComponents() {
	    List<Component> focusList = new ArrayList<Component>();
	    // Only daily usage takes focus, because the article label is read-only.
	    CheckedListAdder.addToList(focusList, dailyUsage);
	    return focusList;
	}

	@Override
	public void kill() {
	    // A second call returns at once, so the widgets are not killed twice.
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    article.kill();
	    article = null;
	    dailyUsage = null;
	}

	private class Layout extends DefaultLayout {

	    @Override
	    public Dimension preferredLayoutSize(final Container parent) {
		return new Dimension(0, getDefaultRowHeight());
	    }

	    /**
	     * Places each widget inside its column with the cell padding on both sides and centres it
	     * vertically. For example, with both columns 150 wide, padding 4 and a row 30 high holding
	     * a widget 20 high, the article sits at x 4 with width 142 and y 5, and daily usage sits
	     * at x 154 with width 142.
	     */
	    @Override
	    public void layoutContainer(final Container parent) {
		int currentX = 0;
		int w = 0;
		currentX += w;
		w = table.getModel().getColumnWidth(0);
		article.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - article.getPreferredSize().getHeight()) / 2));
		article.setSize(w - (2 * getCellPadding()), (int) article.getPreferredSize().getHeight());
		currentX += w;
		w = table.getModel().getColumnWidth(1);
		dailyUsage.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - dailyUsage.getPreferredSize().getHeight()) / 2));
		dailyUsage.setSize(w - (2 * getCellPadding()), (int) dailyUsage.getPreferredSize().getHeight());
	    }

	}

    }

    private static final long serialVersionUID = 1L;

    public ArticlesDetailsPanel(final RowEditor<ReorderLevelLight> editor, final RDProvider provider) {
	super(editor, provider);
	setTitleText(Words.Articles);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
    }

    @Override
    public void childRemoved() {
    }

    /**
     * The table uses access rights through the provider and starts sorted on column 0, which is
     * the article column.
     */
    @Override
    public void configTable(final Table2 table) {
	table.setProvider(provider);
	table.setUseAccessRight(true);
	table.setDontUseScrollBar(15);
	table.setSortedColumn(0);
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	columns.add(new TableColumnInfo(Words.Article, "", String.class, null, "", 120, Integer.MAX_VALUE, 120));
	columns.add(new TableColumnInfo(Words.DailyUsage, "", String.class, null, "", 150));
	// The article column gets an expand weight of 1.0 and daily usage 0.0, so any extra width is
	// meant to go to the article column.
	columns.get(0).setxExpand(1.0d);
	columns.get(1).setxExpand(0.0d);
	return columns;
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
	return new TableRowImpl(model);
    }

    @Override
    public void setNode(final Node<?> node) {
	table.getModel().setNode(node.getChildNamed(ReorderLevelComplete_.articles));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
	List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	return validationObjects;
    }

}
