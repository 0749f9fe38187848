/*
 * Shows an article's material cost factors as editable table rows. Each row is bound to one factor
 * node under the model's node and holds a factor picker, a percentage amount, an optional computed
 * cost, a comment and a delete button. The outer table adds new rows bound to the first factor in
 * the global affix list that no row uses yet, renumbers the rows after a removal, and disables the
 * add button once every factor is taken. Each row asks the cost panel's loader to recompute its
 * cost whenever its amount changes. The tender flag decides whether rows build the cost view; rows
 * read it when they are built and again when they lay out or are killed, so it has to be settled
 * before rows exist.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.PurchasePriceFactorConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.CostCalculationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.CostRowPriceConverter;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.swing.JComponent;

public class MaterialCostTable extends Table2 {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Revalidated after rows are added or removed, so the surrounding layout is recomputed.
	 */
	private JComponent parentComponent;
	/**
	 * Supplies the price loader that rows register their cost views with, and the total price view
	 * refreshed after a removal.
	 */
	private CostCalculationDetailsPanel costPanel;
	/**
	 * Answers the write checks in setTender; it is also handed to the base table.
	 */
	private RDProvider provider;
	
	/**
	 * Stays false until setTender is called, so the constructor and any rows built before that see
	 * the non-tender layout.
	 */
	private boolean tender = false;
	/**
	 * The four permission flags start false until setTender runs, so any control they gate stays
	 * disabled by setEnabled before then.
	 */
	private boolean canRemoveFactor;
	private boolean canEditFactor;
	private boolean canEditAmount;
	private boolean canEditComment;
	
	/**
	 * iT only removes the cost column, while rows follow the tender flag; the row layout picks
	 * column indices from tender, so the two are expected to agree.
	 */
	public MaterialCostTable(JComponent parentComponent, RDProvider provider, CostCalculationDetailsPanel costPanel, boolean iT) {
		super(true, Words.Add, false, false);
		this.provider = provider;
		this.parentComponent = parentComponent;
		this.costPanel = costPanel;
		this.setProvider(provider);
		this.setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// Without a parent node there is nothing to attach a new factor row to.
				if (MaterialCostTable.this.getModel().getNode() == null) {
					return;
				}
				// Null means every factor in the affix list is already used by a row, so no row is
				// added.
				PurchasePriceFactorComplete newFactor = MaterialCostTable.this.getFreeFactor();
				if (newFactor == null) {
					return;
				}
				MaterialCostFactorComplete m = new MaterialCostFactorComplete();
				m.setClientOId(ADTO.getNextId());
				// Row numbers are 1-based and follow row order; writeNumbers restores this after
				// removals.
				m.setNumber(MaterialCostTable.this.getRowCount() + 1);
				// No row changed since the check above, so this returns the same first unused
				// factor as newFactor.
				m.setPurchasePriceFactor(MaterialCostTable.this.getFreeFactor());
				// The amount starts at the factor's default, just as it is reset when the factor
				// is changed later in the row's picker.
				m.setValue(m.getPurchasePriceFactor().getDefaultValue());
				Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(m, true, false);
				MaterialCostTable.this.getModel().getNode().addChild(n, System.currentTimeMillis());
				// Checked again after adding, since the new row may have taken the last free
				// factor.
				MaterialCostTable.this.ensureAddButton();
				MaterialCostTable.this.ensureSelectables();
				MaterialCostTable.this.parentComponent.validate();
			}
			
			@Override
			public void childRemoved() {
				// Closes the gap in the numbering; for example, removing row 2 of 3 turns numbers
				// 1, 3 into 1, 2.
				MaterialCostTable.this.writeNumbers();
				MaterialCostTable.this.ensureSelectables();
				MaterialCostTable.this.enableAddButton(true);
				MaterialCostTable.this.parentComponent.validate();
				// The total cost changes once a factor row is gone, so the panel's total price
				// view is queued for reloading through the loader.
				MaterialCostTable.this.costPanel.getLoader().updateMe((MaterialCostTable.this.costPanel).getTotalPrice());
			}
		});
		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.Factor, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 70, 70, 70));
		if (!iT) {
			columns.add(new TableColumnInfo(Words.Cost, null, null, null, "", 70, 70, 70));
		}
		columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", 180, 180, 180));
		// The unnamed last column is exactly one small delete button wide, plus cell padding on
		// both sides.
		int tw = this.getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		
		// Expansion weights: with iT there are four columns and factor and amount share the weight
		// evenly; otherwise there are five, with amount and cost sharing weight with factor while
		// comment and the delete column stay fixed.
		if (iT) {
			columns.get(0).setxExpand(0.5);
			columns.get(1).setxExpand(0.5);
			columns.get(2).setxExpand(0.0);
			columns.get(3).setxExpand(0.0);
		} else {
			columns.get(0).setxExpand(0.4);
			columns.get(1).setxExpand(0.3);
			columns.get(2).setxExpand(0.3);
			columns.get(3).setxExpand(0.0);
			columns.get(4).setxExpand(0.0);
		}
		
		// Each row node gets a CostCalculationTableRowImpl tied to the shared cost panel.
		this.setModel(new Table2Model(columns, (m) -> new MaterialCostTable.CostCalculationTableRowImpl(m, costPanel)));
		
		// Starts disabled when the affix list is empty or every factor in it is already used by
		// existing rows.
		if (this.getFreeFactor() == null) {
			this.enableAddButton(false);
		} else {
			this.enableAddButton(true);
		}
	}
	
	/**
	 * Builds each permission key by appending a suffix such as -amount to the tender or the
	 * regular variant field name. A new article gets all four permissions regardless of the
	 * provider.
	 */
	public void setTender(boolean b, boolean isNewArticle) {
		this.tender = b;
		if (!this.tender) {
			this.canRemoveFactor = this.provider
					.isWritable(BasicArticleLight_.materialCostFactorVariants.getFieldName() + "-removefactor")
					|| isNewArticle;
			this.canEditFactor = this.provider
					.isWritable(BasicArticleLight_.materialCostFactorVariants.getFieldName() + "-factor")
					|| isNewArticle;
			this.canEditAmount = this.provider
					.isWritable(BasicArticleLight_.materialCostFactorVariants.getFieldName() + "-amount")
					|| isNewArticle;
			this.canEditComment = this.provider
					.isWritable(BasicArticleLight_.materialCostFactorVariants.getFieldName() + "-comment")
					|| isNewArticle;
		} else {
			this.canRemoveFactor = this.provider.isWritable(
					BasicArticleLight_.materialCostFactorTenderVariants.getFieldName() + "-removefactor")
					|| isNewArticle;
			this.canEditFactor = this.provider
					.isWritable(BasicArticleLight_.materialCostFactorTenderVariants.getFieldName() + "-factor")
					|| isNewArticle;
			this.canEditAmount = this.provider
					.isWritable(BasicArticleLight_.materialCostFactorTenderVariants.getFieldName() + "-amount")
					|| isNewArticle;
			this.canEditComment = this.provider
					.isWritable(BasicArticleLight_.materialCostFactorTenderVariants.getFieldName() + "-comment")
					|| isNewArticle;
		}
	}
	
	/**
	 * Enables the add button only while getFreeFactor still finds an unused factor.
	 */
	public void ensureAddButton() {
		if (this.getFreeFactor() == null) {
			this.enableAddButton(false);
		} else {
			this.enableAddButton(true);
		}
	}
	
	/**
	 * Writes 1..n into each row's number child in current row order, using one shared time value
	 * as the change id for all of them.
	 */
	private void writeNumbers() {
		int count = 1;
		long currentID = System.currentTimeMillis();
		for (Table2RowPanel p : this.getRows()) {
			p.getModel().getNode().getChildNamed("number").setValue(count, currentID);
			count++;
		}
	}
	
	/**
	 * Collects the affix-list factor nodes already used by at least one row, in affix-list order
	 * and once each even if several rows share a factor. The same list is handed to every row's
	 * picker.
	 */
	public void ensureSelectables() {
		Node<List<PurchasePriceFactorComplete>> n = NodeToolkit.getAffixList(PurchasePriceFactorComplete.class);
		ArrayList<Node> possibleValues = new ArrayList<>();
		Iterator<Node<?>> it = n.getChilds();
		while (it.hasNext()) {
			Node<PurchasePriceFactorComplete> q = (Node<PurchasePriceFactorComplete>) it.next();
			boolean found = false;
			for (Table2RowPanel p : this.getRows()) {
				if (((MaterialCostFactorComplete) p.getModel().getNode().getValue()).getPurchasePriceFactor()
						.equals(q.getValue())) {
					found = true;
				}
			}
			if (found) {
				possibleValues.add(q);
			}
		}
		
		for (Table2RowPanel p : this.getRows()) {
			MaterialCostTable.CostCalculationTableRowImpl pp = (MaterialCostTable.CostCalculationTableRowImpl) p;
			pp.updateSelectables(possibleValues);
		}
	}
	
	/**
	 * Returns the first factor, in affix-list order, that no row uses, or null when all are used
	 * or the list is empty; rows with no value or no factor are skipped. For example, with list A,
	 * B, C and rows on A and C, it returns B.
	 */
	private PurchasePriceFactorComplete getFreeFactor() {
		Node<List<PurchasePriceFactorComplete>> n = NodeToolkit.getAffixList(PurchasePriceFactorComplete.class);
		Iterator<Node<?>> it = n.getChilds();
		while (it.hasNext()) {
			Node<PurchasePriceFactorComplete> q = (Node<PurchasePriceFactorComplete>) it.next();
			boolean found = false;
			for (Table2RowPanel p : this.getRows()) {
				if (p.getModel().getNode().getValue() == null) {
					continue;
				}
				if (((MaterialCostFactorComplete) p.getModel().getNode().getValue()).getPurchasePriceFactor() == null) {
					continue;
				}
				if (((MaterialCostFactorComplete) p.getModel().getNode().getValue()).getPurchasePriceFactor()
						.equals(q.getValue())) {
					found = true;
				}
			}
			if (!found) {
				return q.getValue();
			}
		}
		
		return null;
	}
	
	/**
	 * One editable factor row; it listens to its own value node for recalculation, to its delete
	 * button and to picker selections.
	 */
	class CostCalculationTableRowImpl extends Table2RowPanel implements NodeListener, ButtonListener, ItemListener {
		
		private static final long serialVersionUID = 1L;
		
		private ComboBox costName;
		private TextField amount;
		private TextLabel amountUnit;
		/**
		 * Built only outside tender mode and null otherwise, which is why every use below is
		 * guarded by the tender flag.
		 */
		private ReloadablePriceView result;
		private DeleteButton delete;
		private CostCalculationDetailsPanel panel;
		private TextField comment;
		
		public CostCalculationTableRowImpl(Table2RowModel m, CostCalculationDetailsPanel p) {
			super(m);
			this.setUseControlSkin(TableControlsType.ONE);
			this.panel = p;
			// The picker edits the row's purchasePriceFactor child directly, choosing from the
			// global factor affix list.
			this.costName = new ComboBox(m.getNode().getChildNamed("purchasePriceFactor"),
					NodeToolkit.getAffixList(PurchasePriceFactorComplete.class),
					ConverterRegistry.getConverter(PurchasePriceFactorConverter.class));
			this.costName.addItemListener(this);
			this.costName.setProgress(1F);
			this.amount = new TextField(m.getNode().getChildNamed("value"), TextFieldType.DOUBLE);
			// Any amount change reaches valueChanged and triggers a recalculation; kill removes
			// this listener again.
			m.getNode().getChildNamed("value").addNodeListener(this);
			this.amountUnit = new TextLabel(Words.PercentPostfix);
			this.comment = new TextField(m.getNode().getChildNamed(MaterialCostFactorComplete_.comment));
			
			CostRowPriceConverter viewConverter = ConverterRegistry
					.getConverter(CostRowPriceConverter.class);
			if (!MaterialCostTable.this.tender) {
				this.result = new ReloadablePriceView(this.panel.getLoader(), viewConverter);
			}
			this.setLayout(new MaterialCostTable.CostCalculationTableRowImpl.Layouter());
			if (!MaterialCostTable.this.tender) {
				// Registering the view with the loader lets it be reloaded together with the
				// panel's other factor views.
				this.panel.getLoader().addFactor(this.result);
				
			}
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);
			// setCalc needs the cost view to exist, so it runs after the view is built and before
			// the first updateMe asks the loader to run it.
			this.setCalc();
			
			if (!MaterialCostTable.this.tender) {
				// Queues the first calculation so the cost shows without waiting for an edit.
				this.panel.getLoader().updateMe(this.result);
			}
			
			this.add(this.costName);
			this.add(this.amount);
			this.add(this.amountUnit);
			if (!MaterialCostTable.this.tender) {
				this.add(this.result);
			}
			this.add(this.delete);
			this.add(this.comment);
		}
		
		/**
		 * Maps column indices to cell values. In tender mode the cost column is gone and the
		 * comment moves from column 3 to column 2; any column past the comment gives null.
		 */
		public Object getObject4Column(int column) {
			switch (column) {
				case 0: {
					return this.costName.getStringValue();
				}
				case 1: {
					return this.amount.getStringValue();
				}
				case 2: {
					if (!MaterialCostTable.this.tender) {
						return this.result.getNode() == null ? null : this.result.getNode().getValue();
					}
					return this.comment.getStringValue();
				}
				case 3: {
					if (!MaterialCostTable.this.tender) {
						return this.comment.getStringValue();
					}
					break;
				}
			}
			return null;
		}
		
		@Override
		public void setEnabled(boolean isEnabled) {
			this.costName.setEnabled(isEnabled && MaterialCostTable.this.canEditFactor);
			this.amount.setEnabled(isEnabled && MaterialCostTable.this.canEditAmount);
			this.amountUnit.setEnabled(isEnabled);
			if (!MaterialCostTable.this.tender) {
				this.result.setEnabled(isEnabled);
			}
			this.delete.setEnabled(isEnabled && MaterialCostTable.this.canRemoveFactor);
			this.comment.setEnabled(isEnabled && MaterialCostTable.this.canEditComment);
		}
		
		/**
		 * Receives the list built by ensureSelectables and passes it to the picker.
		 */
		public void updateSelectables(ArrayList l) {
			this.costName.updateSelectableValues(l);
		}
		
		/**
		 * Installs the calculation the loader runs for this row's cost view; in tender mode there
		 * is no view, so nothing is installed.
		 */
		private void setCalc() {
			if (MaterialCostTable.this.tender) {
				return;
			}
			CalculationRunnable run = new CalculationRunnable() {
				
				@Override
				public void run() {
					// Template articles show no computed cost.
					if (MaterialCostTable.CostCalculationTableRowImpl.this.panel.isTemplate()) {
						return;
					}
					// Commits pending edits of the row node first, so the DTO read next reflects
					// the current factor and amount.
					MaterialCostTable.CostCalculationTableRowImpl.this.model.getNode()
							.commit(MaterialCostFactorComplete.class);
					MaterialCostFactorComplete matFac = (MaterialCostFactorComplete) MaterialCostTable.CostCalculationTableRowImpl.this.model
							.getNode().getValue(MaterialCostFactorComplete.class);
					PriceComplete p = null;
					// Material price computed from the panel's user price and this row's factor,
					// in the home base currency.
					p = ArticlePriceCalculationToolkit.getMaterialPrice(
							MaterialCostTable.CostCalculationTableRowImpl.this.panel.getUserPrice(), matFac,
							MaterialCostTable.CostCalculationTableRowImpl.this.panel.getConverter()
									.getHomeBaseCurrency());
					// A null price leaves the last shown value in place.
					if (p != null) {
						Node<PriceComplete> pn = MaterialCostTable.CostCalculationTableRowImpl.this.result.getNode();
						// The view's node is created the first time a price is computed.
						if (pn == null) {
							pn = (Node) new EmbeddedDTONode();
							MaterialCostTable.CostCalculationTableRowImpl.this.result.setNode(pn);
						}
						pn.setValue(p, 0);
					}
				}
				
				@Override
				public boolean isAlive() {
					return !MaterialCostTable.CostCalculationTableRowImpl.this.result.isKilled();
				}
			};
			this.result.setRunnable(run);
		}
		
		@Override
		public void kill() {
			// Runs once; a second call returns at this guard.
			if (this.isKilled()) {
				return;
			}
			super.kill();
			// The listener is detached and the view unregistered from the loader before the fields
			// are nulled, so no later value change or reload reaches a dead row.
			this.model.getNode().getChildNamed("value").removeNodeListener(this);
			this.panel.getLoader().removeFactor(this.result);
			this.costName.kill();
			this.amount.kill();
			this.amountUnit.kill();
			if (!MaterialCostTable.this.tender) {
				this.result.kill();
			}
			this.delete.kill();
			this.comment.kill();
			// Nulling the killed controls drops this row's references to them.
			this.costName = null;
			this.amount = null;
			this.amountUnit = null;
			this.result = null;
			this.delete = null;
			this.comment = null;
		}
		
		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<>();
			CheckedListAdder.addToList(a, this.costName);
			CheckedListAdder.addToList(a, this.amount);
			CheckedListAdder.addToList(a, this.comment);
			CheckedListAdder.addToList(a, this.delete);
			return a;
		}
		
		@Override
		public void requestFocusInWindowNow() {
			this.costName.requestFocusInWindowNow();
		}
		
		/**
		 * Places every control by hand inside the table model's column widths, so each one lines
		 * up with its column header.
		 */
		private class Layouter extends DefaultLayout {
			
			@Override
			public void layoutContainer(Container parent) {
				MaterialCostTable.CostCalculationTableRowImpl p = (MaterialCostTable.CostCalculationTableRowImpl) parent;
				
				{
					int currentX = 0;
					
					// Every control is centred vertically as (row height - preferred height) / 2;
					// for example, heights 30 and 20 give y = 5.
					int w = p.model.getParentModel().getColumnWidth(0);
					p.costName.setLocation(currentX + p.getCellPadding(),
							(int) ((parent.getHeight() - p.costName.getPreferredSize().getHeight()) / 2));
					p.costName.setSize(w - (p.getCellPadding() + p.getCellPadding()),
							(int) p.costName.getPreferredSize().getHeight());
					currentX += w;
					w = p.model.getParentModel().getColumnWidth(1);
					p.amount.setLocation(currentX + p.getCellPadding(),
							(int) ((parent.getHeight() - p.amount.getPreferredSize().getHeight()) / 2));
					// The amount field leaves room for the percent label and three paddings (left,
					// between, right); for example, width 70, padding 4 and a 10-pixel label leave
					// 48.
					p.amount.setSize((int) (w - (3 * p.getCellPadding() + p.amountUnit.getPreferredSize().getWidth())),
							(int) p.amount.getPreferredSize().getHeight());
					p.amountUnit
							.setLocation(p.amount.getX() + p.amount.getWidth() + p.getCellPadding(),
									(int) ((parent.getHeight() - p.amountUnit.getPreferredSize().getHeight()) / 2));
					p.amountUnit.setSize(p.amountUnit.getPreferredSize());
					currentX += w;
					w = p.model.getParentModel().getColumnWidth(2);
					// Without the cost column, the comment takes column 2 and the delete button
					// column 3.
					if (!MaterialCostTable.this.tender) {
						p.result.setLocation(currentX + p.getCellPadding(),
								(int) ((parent.getHeight() - p.result.getPreferredSize().getHeight()) / 2));
						p.result.setSize(w - 2 * p.getCellPadding(), (int) p.result.getPreferredSize().getHeight());
						currentX += w;
						w = p.model.getParentModel().getColumnWidth(3);
					}
					p.comment.setLocation(currentX + p.getCellPadding(),
							(int) ((parent.getHeight() - p.comment.getPreferredSize().getHeight()) / 2));
					p.comment.setSize(w - 2 * p.getCellPadding(), (int) p.comment.getPreferredSize().getHeight());
					currentX += w;
					if (!MaterialCostTable.this.tender) {
						// Width of the delete column; the button itself keeps its preferred size.
						w = p.model.getParentModel().getColumnWidth(4);
					} else {
						w = p.model.getParentModel().getColumnWidth(3);
					}
					// Marks the start of the controls area at the left edge of the delete column.
					p.setControlsX(currentX);
					p.delete.setLocation(currentX + p.getCellPadding(),
							(int) ((parent.getHeight() - p.delete.getPreferredSize().getHeight()) / 2));
					p.delete.setSize(p.delete.getPreferredSize());
				}
				
			}
			
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				MaterialCostTable.CostCalculationTableRowImpl p = (MaterialCostTable.CostCalculationTableRowImpl) parent;
				// Width 0 because the column widths from the model set the real width; only the
				// height is reported.
				return new Dimension(0, p.getDefaultRowHeight());
			}
		}
		
		public void childAdded(Node<?> source, Node<?> child) {
			
		}
		
		public void childRemoved(Node<?> source, Node<?> child) {
			
		}
		
		public void childrenAdded(Node<?> source, Node<?>... nodes) {
			
		}
		
		/**
		 * Only the value child is listened to, so this fires on amount changes and asks the loader
		 * to rerun this row's calculation.
		 */
		public void valueChanged(Node<?> node) {
			this.panel.getLoader().updateMe(this.result);
		}
		
		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.delete) {
				// Deleting removes the row's node from its parent node, with the current time as
				// the change id.
				this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
			}
		}
		
		public boolean isSwingOnly() {
			return true;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			// The picked item is a node wrapping the factor; any change of the picked item resets
			// the amount to that factor's default, with change id 0.
			Node n = (Node) e.getItem();
			PurchasePriceFactorComplete f = (PurchasePriceFactorComplete) n.getValue();
			this.model.getNode().getChildNamed("value").setValue(f.getDefaultValue(), 0);
		}
	}
}
