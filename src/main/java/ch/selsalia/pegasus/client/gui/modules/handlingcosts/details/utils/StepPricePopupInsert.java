/*
 * Edits an ordered list of step price functions in a popup, one table row per step. Each row shows
 * the step number, a lower bound taken from the previous step's upper limit, an editable upper
 * limit quantity with unit, and an editable price with currency. A delete button is added only
 * when the provider grants write access. The add handler appends a new step seeded from the last
 * one, then renumbers every row from the table order. Rows listen to the upper limit nodes of
 * other steps so their lower-bound labels stay current. Edits go straight into the step nodes, so
 * getValues only signals confirm or cancel.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StepPricePopupInsert extends PopUpInsert {
	
	private static final long serialVersionUID = 1L;
	
	private Table2 table;
	/**
	 * List node whose children are the step DTO nodes. The table is bound to it, and add and
	 * delete change its children directly.
	 */
	private Node steps;
	/**
	 * Units offered for the upper limit. Its first child is the default unit of a first step and
	 * the source of the "/unit" suffix after the price.
	 */
	private ViewNode compUnits;
	/**
	 * Children of the yield unit node, offered as the second part of the price field. Its first
	 * child's value seeds the currency of a first step.
	 */
	private ViewNode allUnits;
	/**
	 * Used only to print the lower-bound quantity in each row's "from" label.
	 */
	private DecimalFormat format;
	/**
	 * Chooses double or long input for the upper limit field only; the price field is always
	 * double.
	 */
	private boolean isDouble = true;
	/**
	 * Adds a "/unit" label after the price, but only when compUnits has a child.
	 */
	private boolean showPriceUnit = false;
	/**
	 * Read once from provider.isWritable at construction; rows get a delete button only when it is
	 * true.
	 */
	private boolean isDeletable;
	/**
	 * Passed to the table and to every input field so that access checks use this field name.
	 */
	private DtoField overrideName;
	private RDProvider provider;
	private boolean useUnit;
	
	/**
	 * prodUnitList may be null, which leaves compUnits empty. yieldUnit must not be null, because
	 * its children are read directly. The table model must be set before setNode, and updateOrder
	 * runs last so that the first rows appear in comparator order.
	 */
	public StepPricePopupInsert(boolean useUnit, ListNode steps, List<Node> prodUnitList, Node yieldUnit, String pattern, boolean isDouble, boolean showPriceUnit, RDProvider provider, DtoField name) {
		this.provider = provider;
		this.overrideName = name;
		this.isDouble = isDouble;
		this.showPriceUnit = showPriceUnit;
		this.useUnit = useUnit;
		this.format = FormatterRegistry.getDecimalFormat(pattern);
		this.isDeletable = provider.isWritable(name);
		
		this.compUnits = new ViewNode("ProdUnits");
		if (prodUnitList != null) {
			this.compUnits.addChildren(prodUnitList);
		}
		this.allUnits = new ViewNode("allUnits");
		this.allUnits.addChildren(yieldUnit.getChildsAsList());
		
		this.setOpaque(false);
		this.steps = steps;
		this.table = new Table2(true, Words.Add);
		this.table.setUseWriteAccessRight(true);
		this.table.setOverrideName(name);
		this.table.setProvider(provider);
		this.table.setButtonHandler(new Table2ButtonHandler() {
			
			@Override
			public void childRemoved() {
				// Rebuilds the focus cycle and layout so a removed row's fields leave the tab
				// order.
				StepPricePopupInsert.this.popup.createFocusCycle();
				StepPricePopupInsert.this.table.relayoutRequested();
			}
			
			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// The last step is the last child in node order, not necessarily the one with the
				// highest sequence number.
				Node<StepPriceFunctionComplete> lastStep = null;
				
				if (StepPricePopupInsert.this.steps.getChildCount() > 0) {
					lastStep = StepPricePopupInsert.this.steps.getChildAt(StepPricePopupInsert.this.steps.getChildCount() - 1);
				}
				
				StepPriceFunctionComplete step = new StepPriceFunctionComplete();
				step.setClientOId(ADTO.getNextId());
				// The new step takes the current row count as its sequence number, so with 3 rows
				// it gets 3, the next free index after 0..2.
				step.setSequenceNumber(StepPricePopupInsert.this.table.getRowCount());
				
				QuantityComplete upQuant = new QuantityComplete();
				PriceComplete resQuant = new PriceComplete();
				
				if (lastStep != null) {
					// Starts one above the last step in the same unit and currency. An upper limit
					// of 10 becomes 11 and a price of 5.0 becomes 6.0. The casts unbox the values,
					// so the last step's quantity and price must be non-null Doubles.
					upQuant.setQuantity((Double) lastStep.getChildNamed("upperLimit-quantity").getValue() + 1);
					upQuant.setUnit((UnitComplete) lastStep.getChildNamed("upperLimit-unit").getValue());
					
					resQuant.setPrice((Double) lastStep.getChildNamed("price-price").getValue() + 1);
					resQuant.setCurrency((CurrencyComplete) lastStep.getChildNamed("price-currency").getValue());
				} else {
					// First step: quantity 1 in the first production unit if there is one, price 1
					// in the currency of allUnits' first child, so allUnits needs a child.
					upQuant.setQuantity(1D);
					if (StepPricePopupInsert.this.compUnits != null && StepPricePopupInsert.this.compUnits.getChildCount() > 0) {
						upQuant.setUnit((UnitComplete) StepPricePopupInsert.this.compUnits.getChildAt(0).getValue());
					}
					
					resQuant.setPrice(1D);
					resQuant.setCurrency((CurrencyComplete) StepPricePopupInsert.this.allUnits.getChildAt(0).getValue());
				}
				
				step.setPrice(resQuant);
				step.setUpperLimit(upQuant);
				final Node n = INodeCreator.getDefaultImpl().getNode4DTO(step, true, false);
				// The current time is passed as the change stamp, as with every node write in this
				// class.
				StepPricePopupInsert.this.steps.addChild(n, System.currentTimeMillis());
				
				// Renumbers rows after the add, then rebuilds focus and layout. Focus goes to the
				// new row's upper limit field only if a row panel is found for the node.
				StepPricePopupInsert.this.ensureSequenceNumber();
				StepPricePopupInsert.this.popup.createFocusCycle();
				StepPricePopupInsert.this.table.relayoutRequested();
				Table2RowPanel p = StepPricePopupInsert.this.table.getRowPanel4Node(n);
				if (p != null) {
					p.requestFocusInWindowNow();
				}
			}
		});
		// Rows are ordered by this comparator whenever updateOrder runs.
		this.table.setComparator(ComparatorRegistry.getComparator(StepComparator.class));
		// Width of the delete button plus padding on both sides, so the last column fits the
		// button exactly.
		int delSpace = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + (2 * this.table.getCellPadding());
		
		List<TableColumnInfo> columns = new ArrayList<>();
		// Fixed base widths. The xExpand values below share extra width 0.24 / 0.4 / 0.36 among
		// From, To and Amount, which sums to 1.0, while the other columns never grow.
		columns.add(new TableColumnInfo(Words.Step, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.From, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.To, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", delSpace, delSpace, delSpace));
		
		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(0.24);
		columns.get(2).setxExpand(0);
		columns.get(3).setxExpand(0.4);
		columns.get(4).setxExpand(0);
		columns.get(5).setxExpand(0.36);
		columns.get(6).setxExpand(0);
		
		// Row factory: every step node gets a TableRowImpl, which isInnerComponent depends on when
		// it casts rows.
		this.table.setModel(new Table2Model(columns, model -> {
			return StepPricePopupInsert.this.new TableRowImpl(model);
		}));
		this.table.getModel().setNode(this.steps);
		this.table.updateOrder();
		
		this.setLayout(new Layout());
		this.add(this.table);
	}
	
	/**
	 * Uses the loading-instruction amount pattern, double input and no price unit label.
	 */
	public StepPricePopupInsert(boolean useUnit, ListNode steps, List<Node> prodUnitList, Node yieldUnit, RDProvider provider, DtoField name) {
		this(useUnit, steps, prodUnitList, yieldUnit, Words.LoadinginstructionRowAmountPattern, true, false, provider, name);
	}
	
	/**
	 * Writes 0..n-1 into sequenceNumber in the current row order, all with one shared stamp, then
	 * reorders. Rows A, B, C therefore become 0, 1, 2 whatever their old numbers were.
	 */
	private void ensureSequenceNumber() {
		int count = 0;
		long currentId = System.currentTimeMillis();
		for (Table2RowPanel p : this.table.getRows()) {
			p.getModel().getNode().getChildNamed("sequenceNumber").setValue(count, currentId);
			count++;
		}
		this.table.updateOrder();
	}
	
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		
		super.kill();
		this.table.kill();
		this.table = null;
	}
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			return null;
		} else {
			return new Object[1];
		}
	}
	
	@Override
	public boolean isInnerComponent(Component c) {
		for (Table2RowPanel p : this.table.getRows()) {
			TableRowImpl pp = (TableRowImpl) p;
			if (pp.isInnerComponent(c)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean tryToGrabFocus() {
		if (this.table.getAddButton() != null) {
			this.table.getAddButton().requestFocusInWindow();
			return true;
		}
		return false;
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			StepPricePopupInsert.this.table.setLocation(0, 0);
			StepPricePopupInsert.this.table.setSize(parent.getWidth(), parent.getHeight());
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(500, 250);
		}
	}
	
	/**
	 * One row per step node. As a NodeListener it is notified of changes to the upper limit nodes
	 * it registers on through getAmount4Sequence.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {
		
		private static final long serialVersionUID = 1L;
		
		private TextLabel step;
		private TextLabel from;
		private ArrowConnectorIcon arrow;
		private RDInputComboBox toField;
		private TextLabel equals;
		private RDInputComboBox resultingField;
		private TextLabel unit;
		private DeleteButton delete;
		/**
		 * Upper limit nodes this row listens to, so kill can detach from each of them. The
		 * contains check keeps entries unique.
		 */
		private List<Node> listenedNodes = new ArrayList<>();
		
		public TableRowImpl(Table2RowModel m) {
			super(m);
			Converter integerConverter = ConverterRegistry.getConverter(IntegerPlusPlusConverter.class);
			this.step = new TextLabel(this.model.getNode().getChildNamed("sequenceNumber"), integerConverter);
			
			// shows the upper limit of the previous step as lower bound of this one
			Converter fromConverter = new Converter() {
				
				@Override
				public Object convert(Object o, Node currentNode, Object... param) {
					Node<Integer> seqNr = TableRowImpl.this.model.getNode().getChildNamed("sequenceNumber");
					int nIndex = seqNr.getValue() - 1;
					
					Node<QuantityComplete> quant = TableRowImpl.this.getAmount4Sequence(nIndex);
					
					if (quant != null && quant.getValue() != null) {
						String t = "> " + StepPricePopupInsert.this.format.format(quant.getChildNamed("quantity").getValue());
						
						Node<UnitComplete> unit = quant.getChildNamed("unit");
						
						if (unit != null && unit.getValue() != null) {
							// Prefers the unit node's shortName child and falls back to the DTO
							// getter when that child is missing.
							Node<String> unS = unit.getChildNamed("shortName");
							if (unS != null) {
								t += " " + unS.getValue();
							} else {
								t += " " + unit.getValue().getShortName();
							}
						}
						
						return t;
					}
					
					return "0";
				}
				
				@Override
				public Class getParameterClass() {
					return null;
				}
			};
			
			this.from = new TextLabel(m.getNode(), fromConverter);
			
			this.arrow = new ArrowConnectorIcon();
			
			// With production units the field combines quantity and unit choice; otherwise it
			// takes a plain number. Either way it is bound to upperLimit-quantity and
			// upperLimit-unit.
			if (StepPricePopupInsert.this.compUnits != null && StepPricePopupInsert.this.compUnits.getChildCount() > 0) {
				this.toField = new RDInputComboBox(StepPricePopupInsert.this.provider, StepPricePopupInsert.this.isDouble ? InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
						: InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
				this.toField.setOverrideName(StepPricePopupInsert.this.overrideName);
				this.toField.setNode(m.getNode().getChildNamed("upperLimit-quantity"), m.getNode().getChildNamed("upperLimit-unit"));
			} else {
				this.toField = new RDInputComboBox(StepPricePopupInsert.this.provider, StepPricePopupInsert.this.isDouble ? InputComboBox.InputComboBoxType.PRICE_DOUBLE : InputComboBox.InputComboBoxType.PRICE_LONG);
				this.toField.setOverrideName(StepPricePopupInsert.this.overrideName);
				this.toField.setNode(m.getNode().getChildNamed("upperLimit-quantity"), m.getNode().getChildNamed("upperLimit-unit"));
			}
			
			if (StepPricePopupInsert.this.compUnits != null) {
				this.toField.setPossibleUnits(StepPricePopupInsert.this.compUnits);
			}
			// Negative values are refused and input is capped at three decimals.
			this.toField.allowMinus(false);
			this.toField.setMaxKommaStellen(3);
			this.toField.setUseMaxKommaStellen(true);
			this.equals = new TextLabel("=");
			// The price field always uses double input with a choice from allUnits, bound to
			// price-price and price-currency.
			this.resultingField = new RDInputComboBox(StepPricePopupInsert.this.provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			this.resultingField.setOverrideName(StepPricePopupInsert.this.overrideName);
			this.resultingField.setMaxKommaStellen(3);
			this.resultingField.setUseMaxKommaStellen(true);
			this.resultingField.setNode(m.getNode().getChildNamed("price-price"), m.getNode().getChildNamed("price-currency"));
			this.resultingField.allowMinus(false);
			this.resultingField.setPossibleUnits(StepPricePopupInsert.this.allUnits);
			
			if (StepPricePopupInsert.this.showPriceUnit && StepPricePopupInsert.this.compUnits != null && StepPricePopupInsert.this.compUnits.getChildCount() > 0) {
				// The suffix uses the first production unit, the same unit used as the default for
				// a first step.
				this.unit = new TextLabel("/" + ConverterRegistry.getConverter(UnitConverter.class).convert((UnitComplete) StepPricePopupInsert.this.compUnits.getChildAt(0).getValue(), null));
			}
			
			this.setLayout(new TableRowImplLayout());
			
			// Rows get a delete button only when the insert is deletable, so delete may stay null.
			if (StepPricePopupInsert.this.isDeletable) {
				this.delete = new DeleteButton();
				this.delete.addButtonListener(this);
				this.add(this.delete);
			}
			
			this.from.setProgress(1f);
			this.toField.setProgress(1f);
			this.resultingField.setProgress(1f);
			this.add(this.step);
			this.add(this.from);
			this.add(this.arrow);
			this.add(this.toField);
			this.add(this.equals);
			this.add(this.resultingField);
			if (this.unit != null) {
				this.add(this.unit);
			}
		}
		
		@Override
		public Object getObject4Column(int column) {
			return null;
		}
		
		/**
		 * Scans this row's sibling steps for the given sequence number. On a match it registers
		 * this row on the step's upper limit quantity and unit, removing first so a repeated call
		 * does not add it twice, and remembers the node for kill. It returns null when no step
		 * matches. The value is unboxed for the comparison, so each sibling needs a non-null
		 * sequenceNumber.
		 */
		public Node getAmount4Sequence(int nr) {
			Iterator<Node> it = this.model.getNode().getParent().getChilds();
			while (it.hasNext()) {
				Node n = it.next();
				Node<Integer> seqNr = n.getChildNamed("sequenceNumber");
				if (seqNr.getValue() == nr) {
					Node<QuantityComplete> upperLimit = n.getChildNamed("upperLimit");
					upperLimit.getChildNamed("quantity").removeNodeListener(this);
					upperLimit.getChildNamed("unit").removeNodeListener(this);
					upperLimit.getChildNamed("quantity").addNodeListener(this);
					upperLimit.getChildNamed("unit").addNodeListener(this);
					if (!this.listenedNodes.contains(upperLimit)) {
						this.listenedNodes.add(upperLimit);
					}
					return upperLimit;
				}
			}
			return null;
		}
		
		@Override
		public boolean isInnerComponent(Component c) {
			return false;
		}
		
		@Override
		public void setEnabled(boolean isEnabled) {
			this.step.setEnabled(isEnabled);
			this.from.setEnabled(isEnabled);
			this.arrow.setEnabled(isEnabled);
			this.toField.setEnabled(isEnabled);
			this.equals.setEnabled(isEnabled);
			this.resultingField.setEnabled(isEnabled);
			
			if (this.delete != null) {
				this.delete.setEnabled(isEnabled);
			}
			
			if (this.unit != null) {
				this.unit.setEnabled(isEnabled);
			}
		}
		
		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			
			super.kill();
			
			for (Node n : this.listenedNodes) {
				n.getChildNamed("quantity").removeNodeListener(this);
				n.getChildNamed("unit").removeNodeListener(this);
			}
			this.listenedNodes.clear();
			
			this.step.kill();
			this.from.kill();
			this.arrow.kill();
			this.toField.kill();
			this.equals.kill();
			this.resultingField.kill();
			if (this.delete != null) {
				this.delete.kill();
			}
			
			if (this.unit != null) {
				this.unit.kill();
			}
			
			this.step = null;
			this.from = null;
			this.arrow = null;
			this.toField = null;
			this.equals = null;
			this.resultingField = null;
			this.delete = null;
			this.unit = null;
		}
		
		@Override
		public void requestFocusInWindowNow() {
			this.toField.requestFocusInWindowNow();
		}
		
		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = new ArrayList<>();
			CheckedListAdder.addToList(components, this.toField);
			CheckedListAdder.addToList(components, this.resultingField);
			CheckedListAdder.addToList(components, this.delete);
			return components;
		}
		
		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.delete) {
				this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
			}
		}
		
		private class TableRowImplLayout extends DefaultLayout {
			
			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.step.setLocation((int) (w - TableRowImpl.this.step.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - TableRowImpl.this.step.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.step.setSize(TableRowImpl.this.step.getPreferredSize());
				currentX += w;
				
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				int aW = 0;
				TableRowImpl.this.from.setLocation(currentX + StepPricePopupInsert.this.table.getCellPadding(),
					(int) ((parent.getPreferredSize().getHeight() - TableRowImpl.this.from.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.from.setSize(w - 2 * StepPricePopupInsert.this.table.getCellPadding(), (int) TableRowImpl.this.from.getPreferredSize().getHeight());
				currentX += w;
				
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.arrow.setLocation(currentX + (int) ((w - TableRowImpl.this.arrow.getPreferredSize().getWidth()) / 2d),
					(int) (parent.getHeight() - TableRowImpl.this.arrow.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.arrow.setSize(TableRowImpl.this.arrow.getPreferredSize());
				currentX += w;
				
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				// With a column 120 wide and padding 3, the upper limit field is 108 wide and
				// starts 3 px into the column.
				aW = w - 4 * StepPricePopupInsert.this.table.getCellPadding();
				TableRowImpl.this.toField.setLocation(currentX + StepPricePopupInsert.this.table.getCellPadding(),
					(int) (parent.getHeight() - TableRowImpl.this.toField.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.toField.setSize(aW, (int) TableRowImpl.this.toField.getPreferredSize().getHeight());
				currentX += w;
				
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				TableRowImpl.this.equals.setLocation(currentX + (int) (w - TableRowImpl.this.equals.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - TableRowImpl.this.equals.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.equals.setSize(TableRowImpl.this.equals.getPreferredSize());
				currentX += w;
				
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
				TableRowImpl.this.resultingField.setLocation(currentX + StepPricePopupInsert.this.table.getCellPadding(),
					(int) (parent.getHeight() - TableRowImpl.this.resultingField.getPreferredSize().getHeight()) / 2);
				// With a unit label, the price field gives up the label's width plus a 2 px gap,
				// and the label is placed 2 px after the field.
				if (TableRowImpl.this.unit != null) {
					TableRowImpl.this.resultingField.setSize((int) (w - (2 * StepPricePopupInsert.this.table.getCellPadding() + 2 + TableRowImpl.this.unit.getPreferredSize().getWidth())),
						(int) TableRowImpl.this.resultingField.getPreferredSize().getHeight());
					TableRowImpl.this.unit.setLocation(TableRowImpl.this.resultingField.getX() + TableRowImpl.this.resultingField.getWidth() + 2,
						(int) ((parent.getHeight() - TableRowImpl.this.unit.getPreferredSize().getHeight()) / 2d));
					TableRowImpl.this.unit.setSize(TableRowImpl.this.unit.getPreferredSize());
				} else {
					TableRowImpl.this.resultingField.setSize(w - 2 * StepPricePopupInsert.this.table.getCellPadding(),
						(int) TableRowImpl.this.resultingField.getPreferredSize().getHeight());
				}
				currentX += w;
				
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
				if (TableRowImpl.this.delete != null) {
					TableRowImpl.this.delete.setLocation(currentX + (int) (w - TableRowImpl.this.delete.getPreferredSize().getWidth()) / 2,
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2d));
					TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
				}
			}
			
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}
		}

		@SuppressWarnings({"unchecked", "rawtypes"})
		@Override
		public void valueChanged(Node<?> node) {
			Node<QuantityComplete> quant = getAmount4Sequence(0);
			if (quant != null) {
				TableRowImpl.this.model.getNode().getChildNamed("upperLimit-unit").setValue(quant.getChildNamed("unit").getValue(), System.currentTimeMillis());
			}
			this.from.updateString();
		}
		
		/**
		 * Child additions and removals need no reaction; only value changes matter to a row.
		 */
		public void childAdded(Node<?> source, Node<?> child) {
			
		}
		
		public void childRemoved(Node<?> source, Node<?> child) {
			
		}
		
		public void childrenAdded(Node<?> source, Node<?>... nodes) {
			
		}
		
		@Override
		public boolean isSwingOnly() {
			return true;
		}
		
	}
	
	@Override
	public List<Component> getFocusComponents() {
		return this.table.getFocusComponents();
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
}
