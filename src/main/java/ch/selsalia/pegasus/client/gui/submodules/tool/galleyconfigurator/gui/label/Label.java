/*
 * Shows and edits the entries printed on the label of one node, either a GalleyEquipmentComplete
 * or another distribution-rule owner such as a DeliverySpaceComplete. setNode attaches this panel
 * as listener to the node's distribution-rule list and, when a label configuration exists, to its
 * custom entries; childAdded and childRemoved mirror those children into a ViewNode that backs a
 * Table2. The table's row factory picks one of three inner row types from each child's value. Rows
 * share ordering through their "labelSequenceNumber" child, and every editable control checks the
 * owning PegasusSubModule's lock state.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.converter.GalleyEquipmentInsertPosNameConverter;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.converter.GalleyEquipmentPosNameConverter;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label.utils.LabelComparator;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label.utils.LabelRemarkPopupInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label.utils.LabelTableRow;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.FadeInOutPanel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TabbedBackButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TabbedBackButtonContainer;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.ViewNodeDataChangeHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.toolkits.LabelToolkit;
import ch.selsalia.pegasus.client.util.toolkits.LogicToolkit;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentTemplateDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentTemplateDeliverableComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.SPMLMealTypeDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.label.CustomLabelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class Label extends FadeInOutPanel implements ButtonListener, NodeListener, InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound node, null until setNode; its child lists carry this panel as listener, and kill and
	 * setNode remove it again.
	 */
	private Node node;

	private Table2 table;

	/**
	 * Set by setNode: true only when the bound node's value is a GalleyEquipmentComplete. It also
	 * decides which parent chain is walked there.
	 */
	private boolean isEquipment;

	private TabbedBackButtonContainer buttons;

	private TabbedBackButton closeLabel;

	private TitledItem<ComboBox> colorSelection;

	private TextButton previewButton;

	private TextButton remarkButton;

	private TitledItem<CheckBox> ignoreUncheckedOnCheckerSheet;

	private TitledItem<CheckBox> checkAll;

	/**
	 * Owner module: its isLocked gates every editable control, and it serves preview, close and
	 * the stowing list.
	 */
	private PegasusSubModule pegasus;

	/**
	 * Builds all controls and the table; the combo box starts with no node and gets the label
	 * colour node later in setNode, so colour changes have no target before a node is bound.
	 */
	@SuppressWarnings("unchecked")
	public Label(boolean b, PegasusSubModule peg) {
		super(true);
		this.pegasus = peg;
		this.closeLabel = new TabbedBackButton(
				LafLoader.getLafLoader().getAttribute("smartscreen_return_backbutton_up"),
				TabbedBackButton.ViewState.Single);
		this.previewButton = new TextButton(Words.ShowLabel);
		this.remarkButton = new TextButton("Remark");
		this.setTitleString(Words.LabelViewer);
		this.ignoreUncheckedOnCheckerSheet = new TitledItem<CheckBox>(new CheckBox(), Words.HideUncheckedOnCheckerSheet,
				TitledItem.TitledItemOrientation.NORTH);
		this.checkAll = new TitledItem<CheckBox>(new CheckBox(), Words.CheckAll2, TitledItem.TitledItemOrientation.EAST);
		this.checkAll.getElement().addButtonListener(this);
		this.closeLabel.addButtonListener(this);
		this.previewButton.addButtonListener(this);
		this.remarkButton.addButtonListener(this);
		this.buttons = new TabbedBackButtonContainer();
		this.buttons.addButton(this.closeLabel);
		Node<List<ColorComplete>> allColors = NodeToolkit.getAffixList(ColorComplete.class);
		ColorConverter viewConverter = ConverterRegistry.getConverter(ColorConverter.class);
		this.colorSelection = new TitledItem<ComboBox>(new ComboBox(null, allColors, viewConverter, true),
				Words.ColorCode, TitledItem.TitledItemOrientation.NORTH);
		this.lafAttributeChanged("All attribues changed");
		this.table = new Table2(true, Words.AddComment, false);
		// Both callbacks end the same way: reset the sequence field, re-enable the add button by
		// lock state, re-sort and validate. Only adding creates data, a new custom label entry
		// under the bound node stamped with the current time.
		this.table.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				table.writeNumber("labelSequenceNumber", 0);
				checkAddButtonState();
				table.updateOrder();
				table.validate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				LogicToolkit.getNewCustomerLabelEntry(node, Words.EnterACommentToThisLabel,
						System.currentTimeMillis());
				table.writeNumber("labelSequenceNumber", 0);
				checkAddButtonState();
				table.updateOrder();
				table.validate();
			}

		});

		this.table.setComparator(ComparatorRegistry.getComparator(LabelComparator.class));
		this.table.enableAdditionalComponent(checkAll);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Columns 0 and 2 are fixed (min, preferred and max equal) and only column 1 takes spare
		// width. With cell padding 4 and a 16 px small delete button, ww = 16 + 48 = 64 px, room
		// for three buttons; w1 is one checkbox plus two paddings.
		int ww = table.getCellPadding() * 4 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) * 3;
		int w1 = table.getCellPadding() * 2 + CheckBox.getPreferredWidth();
		columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w1, w1, w1));
		columns.add(new TableColumnInfo(Words.Description, "", String.class, null, ""));
		columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", ww, ww, ww));
		columns.get(0).setxExpand(0d);
		columns.get(1).setxExpand(1d);
		columns.get(2).setxExpand(0d);
		// Value types are tested before the ViewNode fallback, so a ViewNode whose value is a
		// known rule type still gets its matching row. Any other child yields null, and no row is
		// made for it.
		table.setModel(new Table2Model(columns, (rowModel) -> {
			if (rowModel.getNode().getValue() instanceof EquipmentDistributionRuleComplete) {
				return new TableRowImplEQUIP(rowModel, Label.this);
			} else if (rowModel.getNode().getValue() instanceof DeliverySpaceDistributionRuleComplete) {
				return new TableRowImplInsert(rowModel, Label.this);
			} else if (rowModel.getNode().getValue() instanceof CustomLabelEntryComplete) {
				return new TableRowImplCustomEntry(rowModel, Label.this);
			} else if (rowModel.getNode() instanceof ViewNode) {
				return new TableRowImplEQUIP(rowModel, Label.this);
			}
			return null;
		}));
		// Signalled only after the model is set, so the table sees a complete column setup.
		this.table.getModel().allInitiated();
		this.add(table);
		this.add(this.previewButton);
		this.add(this.remarkButton);
		this.add(this.buttons);
		this.add(this.colorSelection);
		this.add(ignoreUncheckedOnCheckerSheet);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		boolean enable = isEnabled && !pegasus.isLocked();
		this.closeLabel.setEnabled(isEnabled);
		this.colorSelection.setEnabled(isEnabled);
		this.colorSelection.setEnabled(enable);
		this.ignoreUncheckedOnCheckerSheet.setEnabled(enable);
		this.checkAll.setEnabled(enable);
		this.table.setEditable(enable);
		this.table.setEnabled(isEnabled);
		this.table.enableAddButton(enable);
	}

	/**
	 * Swaps sequence numbers with the row directly above and lets the table re-sort. The loop runs
	 * at most once, so p1 is the row at currentIndex - 1. Both rows must hold a sequence number,
	 * since unboxing a null value throws NullPointerException. Example: this row has 5 and the one
	 * above has 3; afterwards this row has 3, the other 5, and updateOrder moves this row up.
	 */
	public void moveElementUp(Table2RowPanel p) {
		int currentIndex = table.getRowIndex(p);
		if (currentIndex == 0) {
			return;
		}
		int newIndex = currentIndex;
		newIndex--;
		Table2RowPanel p1 = null;
		boolean finished = false;
		while (newIndex >= 0 && !finished) {
			p1 = table.getRowAt(newIndex);
			finished = true;
		}
		if (p1 != null) {
			// Both writes share one timestamp id, so they are stamped as a single change.
			long id = System.currentTimeMillis();
			int i = (Integer) p.getModel().getNode().getChildNamed("labelSequenceNumber").getValue();
			int i1 = (Integer) p1.getModel().getNode().getChildNamed("labelSequenceNumber").getValue();
			Node seq = p.getModel().getNode().getChildNamed("labelSequenceNumber");
			if (seq instanceof Node) {
				((Node<Integer>) seq).setValue(i1, id);
			}
			seq = p1.getModel().getNode().getChildNamed("labelSequenceNumber");
			if (seq instanceof Node) {
				((Node<Integer>) seq).setValue(i, id);
			}
			table.updateOrder();
			table.relayoutRequested();
		}
	}

	public PegasusSubModule getPegasus() {
		return pegasus;
	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
	}

	@Override
	public void kill() {
		// Repeat calls return here. Listeners come off the node before the children are killed, so
		// no node event reaches a half-destroyed panel.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (node != null) {
			node.removeNodeListenerRecursively(this);
			node.removeNodeListener(this);
		}
		node = null;
		table.kill();
		table = null;
		buttons.kill();
		buttons = null;
		colorSelection.kill();
		colorSelection = null;
		previewButton.kill();
		previewButton = null;
		remarkButton.kill();
		remarkButton = null;
		ignoreUncheckedOnCheckerSheet.kill();
		ignoreUncheckedOnCheckerSheet = null;
		pegasus=null;
	}

	/**
	 * Mirror of moveElementUp: swaps sequence numbers with the row directly below. It does nothing
	 * on the last row, and both rows must hold a non-null sequence number.
	 */
	public void moveElementDown(Table2RowPanel p) {
		int currentIndex = table.getRowIndex(p);
		if (currentIndex == table.getRowCount() - 1) {
			return;
		}
		int newIndex = currentIndex;
		newIndex++;
		Table2RowPanel p1 = null;
		boolean finished = false;
		while (newIndex <= table.getRowCount() - 1 && !finished) {
			p1 = table.getRowAt(newIndex);
			finished = true;
		}
		if (p1 != null) {
			long id = System.currentTimeMillis();
			int i = (Integer) p.getModel().getNode().getChildNamed("labelSequenceNumber").getValue();
			int i1 = (Integer) p1.getModel().getNode().getChildNamed("labelSequenceNumber").getValue();
			Node seq = p.getModel().getNode().getChildNamed("labelSequenceNumber");
			if (seq instanceof Node) {
				((Node<Integer>) seq).setValue(i1, id);
			}
			seq = p1.getModel().getNode().getChildNamed("labelSequenceNumber");
			if (seq instanceof Node) {
				((Node<Integer>) seq).setValue(i, id);
			}
			table.updateOrder();
			table.relayoutRequested();
		}
	}

	@SuppressWarnings("unchecked")
	private void rewriteOrder() {
		int index = 0;
		long id = System.currentTimeMillis();
		for (Table2RowPanel p : this.table.getRows()) {
			Node seq = p.getModel().getNode().getChildNamed("labelSequenceNumber");
			if (seq instanceof Node) {
				((Node<Integer>) seq).setValue(index++, id);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public int getMaxSequenceNumber() {
		int i = -1;
		for (Table2RowPanel p : this.table.getRows()) {
			int cv = (Integer) p.getModel().getNode().getChildNamed("labelSequenceNumber").getValue();
			if (cv > i) {
				i = cv;
			}
		}
		return i;
	}

	/**
	 * Counts only rows that will print, not all rows: custom entries always count, rule rows only
	 * while their showOnLabel flag is set. The cast holds because the row factory creates only
	 * LabelTableRow subclasses.
	 */
	public int getRowCount() {
		int i = 0;
		for (Table2RowPanel p : this.table.getRows()) {
			LabelTableRow p1 = (LabelTableRow) p;
			if (p1.isOnLabel()) {
				i++;
			}
		}
		return i;
	}

	public boolean isEquipment() {
		return isEquipment;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == previewButton) {
			LabelToolkit.showLabelPreview(pegasus, x, y, this.node, source, this, pegasus.getStowingList());
		} else if (source == closeLabel) {
			pegasus.showLabel(false, null);
		} else if (source == remarkButton) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(remarkButton, true, true, "Label Remark");
			popUp.setView(
					new LabelRemarkPopupInsert(node.getChildNamed(new String[] { "labelConfiguration-remark" }),
							pegasus.isLocked()));
			popUp.showPopUp(x, y, (int) popUp.getView().getPreferredSize().getWidth(),
					(int) popUp.getView().getPreferredSize().getHeight(), this, remarkButton, PopupType.NORMAL);
		} else if (source == checkAll.getElement()) {
			checkAll(checkAll.getElement().isChecked());
		}
	}

	/**
	 * Rows are copied first because each setChecked fires valueChanged, which re-sorts the table
	 * and may reorder its live row list during the loop. Custom entries have no flag and always
	 * print, so they are skipped.
	 */
	private void checkAll(boolean check) {
		List<Table2RowPanel> ps=new ArrayList<>();
		ps.addAll(table.getRows());
		for (Table2RowPanel p : ps) {
			if(p instanceof TableRowImplCustomEntry) {
				continue;
			}
			else if (p instanceof TableRowImplEQUIP) {
				((TableRowImplEQUIP) p).setChecked(check);
			} else if (p instanceof TableRowImplInsert) {
				((TableRowImplInsert) p).setChecked(check);
			}
		}
	}

	public void unCheckAll() {
	}

	@Override
	public void setSize(Dimension d) {
		setSize((int) d.getWidth(), (int) d.getHeight());
	}

	@Override
	public void setSize(int w, int h) {
		layoutPanel(w, h, false);
		super.setSize(w, h);
	}

	@Override
	public void layoutPanel(int w, int h, boolean resize) {
		int titleHeight = 0;
		layoutTitle(this);
		titleHeight = getTitleHeight();
		if (super.isExpanded()) {
			buttons.setVisible(true);
			int mainBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
					.getAttribute("gc_label_mainborder"));
			int innerBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
					.getAttribute("gc_label_innerborder"));
			buttons.setLocation(mainBorder, titleHeight + mainBorder);
			buttons.setSize(buttons.getPreferredSize());
			// Gap below the back buttons is 2 * (innerBorder + 10); with an inner border of 5 that
			// is 30 px.
			int bb = innerBorder + 10;
			remarkButton.setLocation(mainBorder + 2, buttons.getY() + buttons.getHeight() + bb * 2);
			// Remark and colour widths copy the preview button's width from the previous layout
			// pass, because preview is sized only afterwards; on the very first pass that width is
			// still 0.
			remarkButton.setSize(previewButton.getWidth(), (int) remarkButton.getPreferredSize().getHeight());
			previewButton.setLocation(remarkButton.getX(), remarkButton.getY() + remarkButton.getHeight() + mainBorder);
			previewButton.setSize((int) previewButton.getPreferredSize().getWidth(),
					(int) previewButton.getPreferredSize().getHeight());
			ignoreUncheckedOnCheckerSheet.setLocation(remarkButton.getX(),
					previewButton.getY() + previewButton.getHeight() + mainBorder);
			ignoreUncheckedOnCheckerSheet.setSize(ignoreUncheckedOnCheckerSheet.getPreferredSize());
			colorSelection.setLocation(mainBorder + 2,
					(int) (h - (colorSelection.getPreferredSize().getHeight() + mainBorder)));
			colorSelection.setSize(previewButton.getWidth(), (int) colorSelection.getPreferredSize().getHeight());
			table.setLocation(ignoreUncheckedOnCheckerSheet.getX() + ignoreUncheckedOnCheckerSheet.getWidth()
					+ mainBorder, titleHeight);
			// Table spans to one pixel short of the right edge and two short of the bottom.
			table.setSize(w - (table.getX() + 1), h - (titleHeight + 2));
		}
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paint(g2);
		g2.setColor(AttributesConverter
				.getColor4String(LafLoader.getLafLoader().getAttribute("default_line_color")));
		g2.drawLine(table.getX() - 1, skin.getImage21(Button.ButtonState.UP).getHeight(), table.getX() - 1,
				this.getHeight() - 2);
	}

	@Override
	public void movePanel(int x, int y, boolean smooth) {
	}

	@SuppressWarnings("unchecked")
	public void childAdded(Node<?> source, Node<?> child) {
		if (child instanceof ProxyNode) {
			ProxyNode prox = (ProxyNode) child;
			if (prox.getRefNode() == null && prox.getSource() != null) {
				prox.setRefNode(INodeCreator.getDefaultImpl().getNodeDirectly(prox.getSource()));
			}
		}
		table.getModel().getNode().addChild((Node<Object>) child, 0l);
		checkAddButtonState();
	}

	/**
	 * Removes the mirrored child, then renumbers so sequence numbers stay dense.
	 */
	public void childRemoved(Node<?> source, Node<?> child) {
		table.getModel().getNode().removeChild(child, 0l);
		rewriteOrder();
		checkAddButtonState();
	}

	/**
	 * Null check covers calls from rows that arrive after kill has cleared the table. The add
	 * button follows only the lock state.
	 */
	protected void checkAddButtonState() {
		if (table != null) {
			table.enableAddButton(!pegasus.isLocked());
		}
	}

	public void childrenAdded(Node<?> source, Node<?>... children) {
	}

	public void valueChanged(Node<?> node) {
	}

	public Node getNode() {
		return node;
	}

	/**
	 * Rebinding detaches old listeners, kills the previous view node and installs a fresh
	 * ViewNode, so the table is rebuilt from replayed add events. With a null node only the old
	 * listeners go away, and the title and view stay as they were. The method always ends with
	 * setEnabled(true).
	 */
	public void setNode(Node n) {
		if (node != null) {
			node.removeNodeListenerRecursively(this);
		}
		node = n;
		String t = Words.LabelViewer;
		t += " - ";
		if (node != null) {
			ViewNode oldView = (ViewNode) table.getModel().getNode();
			if (oldView != null) {
				oldView.kill();
			}
			ViewNode viewNode = new ViewNode("view");
			table.getModel().setNode(viewNode);
			// Equipment branch: listens to equipmentDistributionRules, replays its existing
			// children, and binds the custom entries, colour and checker-sheet flag only when a
			// label configuration value exists.
			if (node.getValue(GalleyEquipmentComplete.class) instanceof GalleyEquipmentComplete) {
				isEquipment = true;
				(node.getChildNamed("equipmentDistributionRules")).addNodeListener(this);
				(node.getChildNamed("equipmentDistributionRules")).getAllChildAddEventsFor(this);
				if (node.getChildNamed(new String[] { "labelConfiguration" }).getValue() != null) {
					node.getChildNamed(new String[] { "labelConfiguration-customEntries" }).addNodeListener(this);
					node.getChildNamed(new String[] { "labelConfiguration-customEntries" })
							.getAllChildAddEventsFor(this);
					Node<ColorComplete> labelC = node
							.getChildNamed(new String[] { "labelConfiguration-labelColor" });
					labelC.addNodeListener(this);
					colorSelection.getElement().setNode(labelC);
					ignoreUncheckedOnCheckerSheet.getElement()
							.setNode(node.getChildNamed(new DtoField[] { GalleyEquipmentComplete_.labelConfiguration,
									LabelConfigurationComplete_.ignoreUncheckedEntriesOnCheckerSheet }));
				}
				// Title becomes "<LabelViewer> - " followed by the converter's position text for
				// this node.
				Converter c = ConverterRegistry.getConverter(GalleyEquipmentPosNameConverter.class);
				t += c.convert(node.getValue(GalleyEquipmentComplete.class), node);
			} else {
				// Non-equipment branch listens to distributionRules. The label-configuration
				// bindings apply only when the value is a DeliverySpaceComplete and its
				// configuration is non-null.
				isEquipment = false;
				(node.getChildNamed("distributionRules")).addNodeListener(this);
				(node.getChildNamed("distributionRules")).getAllChildAddEventsFor(this);
				if (node.getValue() instanceof DeliverySpaceComplete) {
					if (node.getChildNamed(new String[] { "labelConfiguration" }).getValue() != null) {
						node.getChildNamed(new String[] { "labelConfiguration-customEntries" }).addNodeListener(this);
						node.getChildNamed(new String[] { "labelConfiguration-customEntries" })
								.getAllChildAddEventsFor(this);
						Node<ColorComplete> labelC = node
								.getChildNamed(new String[] { "labelConfiguration-labelColor" });
						labelC.addNodeListener(this);
						colorSelection.getElement().setNode(labelC);
						ignoreUncheckedOnCheckerSheet.getElement()
								.setNode(node.getChildNamed(new DtoField[] { DeliverySpaceComplete_.labelConfiguration,
										LabelConfigurationComplete_.ignoreUncheckedEntriesOnCheckerSheet }));
					}
				}
				Converter c = ConverterRegistry.getConverter(GalleyEquipmentInsertPosNameConverter.class);
				t += c.convert(node.getValue(), node);

			}
			setTitleString(t);
			Node galleyName = null;
			if (isEquipment) {
				galleyName = node.getParent().getParent().getChildNamed("galleyCode");
				if (galleyName == null) {
					galleyName = node.getParent().getParent().getParent().getParent()
							.getChildNamed("galleyCode");
				}
			} else {
				try {
					node.getParent().getParent().getParent().getParent()
							.getChildNamed("galleyCode");
				} catch (Exception e) {
				}

				if (galleyName == null) {
					try {
						galleyName = node.getParent().getParent().getParent().getParent().getParent()
								.getParent().getChildNamed("galleyCode");
					} catch (Exception e) {
					}
				}
				// Relayout runs only in this branch and only when the parent walk raises nothing;
				// an exception here is printed and the layout skipped.
				try {
					Node boxPos = node.getParent().getParent().getChildNamed("stowagePosition-code");
					if (boxPos == null) {
						boxPos = node.getParent().getParent().getParent().getParent()
								.getChildNamed("stowagePosition-code");
					}
					layoutPanel(getWidth(), getHeight(), false);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
		setEnabled(true);
	}

	/**
	 * Reloads the full colour list into the combo box, keeping its bound node.
	 */
	public void updateLabelColors() {
		Node<List<ColorComplete>> allColors = NodeToolkit.getAffixList(ColorComplete.class);
		colorSelection.getElement().refreshPossibleValues(allColors);
	}

	public boolean isSwingOnly() {
		return true;
	}

	/**
	 * Row for one distribution rule (or an untyped ViewNode): checkbox for printing, label text
	 * from the linked deliverable, an optional SPML text field on a second line, and a live
	 * quantity total with unit.
	 */
	private class TableRowImplEQUIP extends LabelTableRow implements ButtonListener, NodeListener {

		private static final long serialVersionUID = 1L;

		private TextLabel labelText;

		private TextField spmlField;

		private TextLabel totalAmount;

		/**
		 * Derived node whose children are the quantity nodes of each entry in batchesList; its
		 * handler sums them into the displayed total.
		 */
		private ViewNode<String> totalNode;

		private Node batchesList;

		/**
		 * True while the constructor runs, so replayed events and the default flag write neither
		 * re-sort the table nor recompute the total repeatedly.
		 */
		private boolean isInit = true;

		private boolean showOnLabel = false;

		private CheckBox checkToShowOnLabel;

		/**
		 * Delete is disabled: rule rows come from the data and only custom entries can be removed.
		 * Without a delivery instruction the constructor returns here, leaving every component
		 * null, which is why setEnabled, kill and layout check for null.
		 */
		public TableRowImplEQUIP(Table2RowModel m, Label ref) {
			super(m, true, ref);
			this.disableDeleteButton();
			Node<IStowingListComplete> stwl = LogicToolkit.getStowingList();
			Node<DeliveryInstructionComplete> dis = LogicToolkit.getDeliveryInstruction4EquipmentDistributionRule(
					m.getNode(), stwl.getChildNamed("deliverables"));
			if (dis == null || m.getNode() == null) {
				return;
			}
			// The SPML field exists only when showSPMLOnLabel holds true; null or false leaves it
			// out and keeps the row single-height.
			Node bb = m.getNode().getChildNamed("showSPMLOnLabel");
			if (bb != null && bb.getValue() != null && (Boolean) bb.getValue()) {
				spmlField = new TextField(dis.getChildNamed("spmlLabelText"));
			}
			// Label text depends on the deliverable's type. Products and articles prefer their
			// label name and fall back to the plain name when it is null or empty. A template
			// shows a fixed prefix plus the template variant name.
			String labelTextS = "";
			Node<DeliverableComplete> item = dis.getParent();
			if (item.getValue() instanceof ProductDeliverableComplete) {
				ProductDeliverableComplete l = (ProductDeliverableComplete) item.getValue();
				labelTextS = l.getProduct().getCurrentVariant().getLabelName();
				if (labelTextS == null || labelTextS.isEmpty()) {
					labelTextS = l.getProduct().getCurrentVariant().getName();
				}
				labelText = new TextLabel(labelTextS);
			} else if (item.getValue() instanceof ServiceDeliverableComplete) {
				labelTextS = MealPlanToolkit.createServicePartString(item.getChildNamed("loadingGroup"), false);
				labelText = new TextLabel(labelTextS);
			} else if (item.getValue() instanceof SPMLMealTypeDeliverableComplete) {
				labelTextS = MealPlanToolkit.createReplacePartString(item);
				labelText = new TextLabel(labelTextS);
			} else if (item.getValue() instanceof ArticleDeliverableLight
					|| item.getValue() instanceof ArticleDeliverableComplete) {
				labelTextS = (String) item.getChildNamed("article-labelName").getValue();
				if (labelTextS == null || labelTextS.isEmpty()) {
					labelTextS = (String) item.getChildNamed("article-name").getValue();
				}
				labelText = new TextLabel(labelTextS);
			} else if (item.getValue() instanceof EquipmentTemplateDeliverableComplete) {
				labelTextS = "Label Entries loaded from Template " + (String) item
						.getChildNamed(EquipmentTemplateDeliverableComplete_.equipment,
								EquipmentTemplateComplete_.currentVariant, EquipmentTemplateVariantLight_.name)
						.getValue();
				labelText = new TextLabel(labelTextS);
			}
			totalNode = new ViewNode("TotalAmount");
			totalNode.setChangeHandler(new ViewNodeDataChangeHandler<String>() {
				// guards against re-entrant recalculation
				private boolean isRunning = false;

				// Sums every quantity child, then finds the stowing list six parents up, or two
				// more if that node is neither a StowingListComplete nor a
				// StowingListTemplateLight, to look up the unit. Example: quantities 3 and 4 with
				// unit short name "pcs" give "7 pcs". Any exception gives "" and a missing row
				// node gives "-"; each path clears isRunning.
				@Override
				public String calculateNewValue(ViewNode node) {
					if (isRunning) {
						return totalAmount != null ? totalAmount.getText() : "...";
					}
					isRunning = true;
					Iterator<Node> it = node.getAllChildsNamed("quantity");
					long amount = 0;
					while (it.hasNext()) {
						Node i = it.next();
						Long a = TransactionToolkit.getLongValue(i);
						amount += a;
					}
					if (model.getNode() != null) {
						try {
							Node stowing = model.getNode().getParent().getParent().getParent().getParent()
									.getParent().getParent();
							if (!(stowing.getValue() instanceof StowingListComplete)
									&& !(stowing.getValue() instanceof StowingListTemplateLight)) {
								stowing = stowing.getParent().getParent();
							}
							Node dis = stowing.getChildNamed("deliverables");
							String unit = "";
							if (dis != null) {
								Node instr = LogicToolkit.getDeliveryInstruction4EquipmentDistributionRule(model.getNode(),
										dis);
								if (instr != null) {
									Node<UnitComplete> uN = instr.getParent().getChildNamed("unit");
									// No unit on the deliverable falls back to the system
									// settings' piece unit.
									if (uN == null || uN.getValue() == null) {
										SystemSettingsComplete settings = NodeToolkit
												.getAffixClass(SystemSettingsComplete.class).getValue();
										unit = " " + settings.getPieceUnit().getShortName();
									} else {
										unit = " " + ((UnitComplete) instr.getParent().getChildNamed("unit")
												.getValue()).getShortName();
									}
								}
							}
							isRunning = false;
							return amount + unit;
						} catch (Exception e) {
							isRunning = false;
							return "";
						}

					} else {
						isRunning = false;
						return "-";
					}
				}
			});
			totalAmount = new TextLabel(totalNode);
			totalAmount.setAlignment(3);
			// Replay runs through childAdded while isInit is true, so the total is computed only
			// once, on the next line.
			this.batchesList = m.getNode().getChildNamed("insertDistributionRule");
			this.batchesList.addNodeListener(this);
			this.batchesList.getAllChildAddEventsFor(this);
			totalNode.updateValue();
			// The listener goes on before the default is written: a null flag is set to true and
			// reaches valueChanged, while an existing value is pushed through valueChanged by hand
			// to sync the cached flag.
			checkToShowOnLabel = new CheckBox(m.getNode().getChildNamed("showOnLabel"));
			setLayout(new Layout());
			model.getNode().getChildNamed("showOnLabel").addNodeListener(this);
			if (model.getNode().getChildNamed("showOnLabel").getValue() == null) {
				Node show = model.getNode().getChildNamed("showOnLabel");
				if (show instanceof Node) {
					((Node<Boolean>) show).setValue(true, System.currentTimeMillis());
				}
			} else {
				valueChanged(model.getNode().getChildNamed("showOnLabel"));
			}
			isInit = false;
			if (spmlField != null) {
				add(spmlField);
			}
			add(labelText);
			add(totalAmount);
			add(checkToShowOnLabel);
		}

		/**
		 * Written with id 0, which fires valueChanged and so re-sorts the table when the state
		 * changes.
		 */
		public void setChecked(boolean checked) {
			model.getNode().getChildNamed("showOnLabel").setValue(checked, 0l);
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// Checkbox and SPML field are editable only when unlocked; label and total follow the
			// plain flag.
			boolean enable = isEnabled && !pegasus.isLocked();
			super.setEnabled(enable);
			if (spmlField != null) {
				spmlField.setEnabled(enable);
			}
			if (labelText == null) {
				return;
			}
			labelText.setEnabled(isEnabled);
			totalAmount.setEnabled(isEnabled);
			checkToShowOnLabel.setEnabled(enable);
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			a.add(checkToShowOnLabel);
			if (spmlField != null) {
				CheckedListAdder.addToList(a, spmlField);
			}
			a.add(totalAmount);
			List<Component> v = super.getFocusComponents();
			if (v != null) {
				a.addAll(v);
			}
			return a;
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			// The flag listener comes off before super.kill. The early return below skips rows
			// whose constructor stopped before building components.
			if (checkToShowOnLabel != null) {
				model.getNode().getChildNamed("showOnLabel").removeNodeListener(this);
			}
			super.kill();
			if (labelText == null) {
				return;
			}
			if (labelText instanceof Killable) {
				((Killable) labelText).kill();
			}
			if (spmlField != null) {
				spmlField.kill();
			}
			totalAmount.kill();
			checkToShowOnLabel.kill();
			totalNode.kill();
			batchesList.removeNodeListener(this);
			spmlField = null;
			labelText = null;
			totalAmount = null;
			checkToShowOnLabel = null;
			totalNode = null;
			batchesList = null;
		}

		@Override
		public void childAdded(Node<?> source, Node<?> child) {
			if (source == batchesList) {
				Node<Integer> n = child.getChildNamed("quantity");
				totalNode.addChild(n, 0l);
				n.addNodeListener(this.totalNode);
				if (!isInit) {
					totalNode.updateValue();
				}
			}
		}

		@Override
		public void childRemoved(Node<?> source, Node<?> child) {
			if (source == this.batchesList) {
				Iterator<Node<?>> it = totalNode.getChilds();
				boolean found = false;
				while (it.hasNext() && !found) {
					Node<Integer> n = (Node<Integer>) it.next();
					if (n.getParent() == child) {
						n.removeNodeListener(totalNode);
						it.remove();
						found = true;
					}
				}
				if (found) {
					totalNode.updateValue();
				}
			}
		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>... children) {
		}

		@Override
		public void valueChanged(Node<?> node) {
			if (node.getName().equals("showOnLabel")) {
				boolean b = Boolean.TRUE.equals(node.getValue());
				if (b != showOnLabel) {
					showOnLabel = b;
					if (!isInit) {
						if (Label.this.table != null) {
							Label.this.checkAddButtonState();
							Label.this.table.updateOrder();
							Label.this.table.relayoutRequested();
						}
					}
					updateRowOrder();
				}
			}
		}

		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				int amountWidth = 50;
				int h = getDefaultRowHeight();
				if (checkToShowOnLabel == null) {
					return;
				}
				checkToShowOnLabel.setLocation(Label.this.table.getCellPadding(),
						(int) ((h - checkToShowOnLabel.getPreferredSize().getHeight()) / 2d));
				checkToShowOnLabel.setSize(checkToShowOnLabel.getPreferredSize());
				currentX = w;
				w = model.getParentModel().getColumnWidth(1);
				labelText.setLocation(currentX + Label.this.table.getCellPadding(),
						(int) ((h - labelText.getPreferredSize().getHeight()) / 2d));
				labelText.setSize(w - (3 * Label.this.table.getCellPadding() + amountWidth),
						(int) labelText.getPreferredSize().getHeight());
				if (spmlField != null) {
					spmlField.setLocation(currentX + Label.this.table.getCellPadding(),
							h + (int) ((h - spmlField.getPreferredSize().getHeight()) / 2d));
					spmlField.setSize(w - (3 * Label.this.table.getCellPadding() + amountWidth),
							(int) spmlField.getPreferredSize().getHeight());
				}
				currentX += w;
				currentX -= amountWidth + 2 * getCellPadding();
				totalAmount.setLocation(currentX + Label.this.table.getCellPadding(),
						(int) ((h - totalAmount.getPreferredSize().getHeight()) / 2d));
				totalAmount.setSize(amountWidth, (int) totalAmount.getPreferredSize().getHeight());
				currentX += amountWidth + 2 * getCellPadding();
				w = model.getParentModel().getColumnWidth(2);
				layoutSortButtons(currentX, h);
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				if (spmlField != null) {
					return new Dimension(0, 2 * getDefaultRowHeight());
				}
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		@Override
		public boolean isOnLabel() {
			return showOnLabel;
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

	}

	/**
	 * Row for a delivery-space distribution rule: checkbox, label text from the linked deliverable
	 * and the rule's own quantity through IntegerConverter. It has no SPML line or derived total.
	 */
	private class TableRowImplInsert extends LabelTableRow implements NodeListener {

		private static final long serialVersionUID = 1L;

		private TextLabel labelText;

		private TextLabel totalAmount;

		private CheckBox checkOnLabel;

		private boolean showOnLabel = false;

		private boolean isInit = true;

		@SuppressWarnings("unchecked")
		public TableRowImplInsert(Table2RowModel m, Label ref) {
			super(m, true, ref);
			this.disableDeleteButton();
			isInit = true;
			Node<IStowingListComplete> stw = LogicToolkit.getStowingList();
			Node<DeliveryInstructionComplete> dis = LogicToolkit.getDeliveryInstruction4InsertDistributionRule(m.getNode(),
					stw.getChildNamed("deliverables"));
			String labelTextS = "";
			if (dis != null) {
				Node<DeliverableComplete> item = dis.getParent();
				if (item.getValue() instanceof ProductDeliverableComplete) {
					ProductDeliverableComplete l = (ProductDeliverableComplete) item.getValue();
					labelTextS = l.getProduct().getCurrentVariant().getLabelName();
					if (labelTextS == null || labelTextS.isEmpty()) {
						labelTextS = l.getProduct().getCurrentVariant().getName();
					}
					labelText = new TextLabel(labelTextS);
				} else if (item.getValue() instanceof ServiceDeliverableComplete) {
					labelTextS = MealPlanToolkit.createServicePartString(item.getChildNamed("loadingGroup"), false);
					labelText = new TextLabel(labelTextS);
				} else if (item.getValue() instanceof ArticleDeliverableLight
						|| item.getValue() instanceof ArticleDeliverableComplete) {
					labelTextS = (String) item.getChildNamed("article-labelName").getValue();
					if (labelTextS == null || labelTextS.isEmpty()) {
						labelTextS = (String) item.getChildNamed("article-name").getValue();
					}
					labelText = new TextLabel(labelTextS);
				} else if (item.getValue() instanceof EquipmentTemplateDeliverableComplete) {
					labelTextS = "Label Entries loaded from Template " + (String) item
							.getChildNamed(EquipmentTemplateDeliverableComplete_.equipment,
									EquipmentTemplateComplete_.currentVariant, EquipmentTemplateVariantLight_.name)
							.getValue();
					labelText = new TextLabel(labelTextS);
				} else if (item.getValue() instanceof SPMLMealTypeDeliverableComplete) {
					labelTextS = MealPlanToolkit.createReplacePartString(item);
					labelText = new TextLabel(labelTextS);
				}
			} else {
				labelText = new TextLabel("unable to load data");
			}
			Converter viewConverter = ConverterRegistry.getConverter(IntegerConverter.class);
			totalAmount = new TextLabel(m.getNode().getChildNamed("quantity"), viewConverter);
			totalAmount.setAlignment(3);
			checkOnLabel = new CheckBox(m.getNode().getChildNamed("showOnLabel"));
			setLayout(new Layout());
			// As in the equipment row, the listener is registered before the default is written,
			// so writing true reaches valueChanged while isInit holds back the re-sort.
			model.getNode().getChildNamed("showOnLabel").addNodeListener(this);
			if (model.getNode().getChildNamed("showOnLabel").getValue() == null) {
				Node show = model.getNode().getChildNamed("showOnLabel");
				if (show instanceof Node) {
					((Node<Boolean>) show).setValue(true, System.currentTimeMillis());
				}
			} else {
				valueChanged(model.getNode().getChildNamed("showOnLabel"));
			}
			add(labelText);
			add(totalAmount);
			add(checkOnLabel);
			isInit = false;
		}

		/**
		 * Written with id 0, so valueChanged runs and re-sorts the table on a real change.
		 */
		public void setChecked(boolean checked) {
			model.getNode().getChildNamed("showOnLabel").setValue(checked, 0l);
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// Checkbox editable only when unlocked; text and amount follow the plain flag.
			boolean enable = isEnabled && !pegasus.isLocked();
			super.setEnabled(enable);
			labelText.setEnabled(isEnabled);
			totalAmount.setEnabled(isEnabled);
			checkOnLabel.setEnabled(enable);
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			a.add(checkOnLabel);
			a.add(totalAmount);
			a.addAll(super.getFocusComponents());
			return a;
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			model.getNode().getChildNamed("showOnLabel").removeNodeListener(this);
			super.kill();
			if (labelText instanceof Killable) {
				((Killable) labelText).kill();
			}
			totalAmount.kill();
			checkOnLabel.kill();
			labelText = null;
			totalAmount = null;
			checkOnLabel = null;
		}

		@Override
		public void childAdded(Node<?> source, Node<?> child) {
		}

		@Override
		public void childRemoved(Node<?> source, Node<?> child) {

		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>... children) {
		}

		@Override
		public void valueChanged(Node<?> node) {
			if (node.getName().equals("showOnLabel")) {
				Boolean b = (Boolean) (node).getValue();
				if (!new Boolean(showOnLabel).equals(b)) {
					showOnLabel = b;
					if (!isInit) {
						if (Label.this.table != null) {
							Label.this.checkAddButtonState();
							Label.this.table.updateOrder();
							Label.this.table.relayoutRequested();
						}
					}
				}
			}
		}

		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				int amountWidth = 50;
				checkOnLabel.setLocation(Label.this.table.getCellPadding(),
						(int) ((parent.getHeight() - checkOnLabel.getPreferredSize().getHeight()) / 2d));
				checkOnLabel.setSize(checkOnLabel.getPreferredSize());
				currentX = w;
				w = model.getParentModel().getColumnWidth(1);
				labelText.setLocation(currentX + Label.this.table.getCellPadding(),
						(int) ((parent.getHeight() - labelText.getPreferredSize().getHeight()) / 2d));
				labelText.setSize(w - (3 * Label.this.table.getCellPadding() + amountWidth),
						(int) labelText.getPreferredSize().getHeight());
				currentX += w;
				currentX -= amountWidth + 2 * getCellPadding();
				totalAmount.setLocation(currentX + Label.this.table.getCellPadding(),
						(int) ((parent.getHeight() - totalAmount.getPreferredSize().getHeight()) / 2d));
				totalAmount.setSize(amountWidth, (int) totalAmount.getPreferredSize().getHeight());
				currentX += amountWidth + 2 * getCellPadding();
				w = model.getParentModel().getColumnWidth(2);
				layoutSortButtons(currentX, parent.getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		@Override
		public boolean isOnLabel() {
			return showOnLabel;
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}
	}

	/**
	 * Free-text row with a nullable integer amount and the system piece unit. It keeps its delete
	 * button and always counts as printed, so check all skips it.
	 */
	private class TableRowImplCustomEntry extends LabelTableRow implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TextField enterField;

		private TextField amountField;

		private TextLabel unitRo;

		public TableRowImplCustomEntry(Table2RowModel m, Label ref) {
			super(m, true, ref);
			enterField = new TextField(m.getNode().getChildNamed("descriptionText"));
			amountField = new NumberTextField(m.getNode().getChildNamed("amount"), TextFieldType.INT_NULLABLE);
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			unitRo = new TextLabel(settings.getPieceUnit().getShortName());
			setLayout(new Layout());
			add(enterField);
			add(amountField);
			add(unitRo);
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			boolean isDelete = false;
			if (source == deleteButton) {
				isDelete = true;
			}
			super.buttonPressed(source, x, y);
			if (isDelete) {
				Label.this.node.commitThis();
			}
		}

		@Override
		public void requestFocusInWindowNow() {
			if (enterField != null) {
				enterField.requestFocusInWindowNow();
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// Text and amount are editable only when unlocked; the unit label follows the plain
			// flag.
			boolean enable = isEnabled && !pegasus.isLocked();
			super.setEnabled(enable);
			enterField.setEnabled(enable);
			amountField.setEnabled(enable);
			unitRo.setEnabled(isEnabled);
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			a.addAll(enterField.getFocusComponents());
			a.addAll(amountField.getFocusComponents());
			List<Component> b = super.getFocusComponents();
			if (b != null) {
				a.addAll(b);
			}
			return a;
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			enterField.kill();
			enterField = null;
			amountField.kill();
			amountField = null;
			unitRo.kill();
			unitRo = null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = w;
				w = model.getParentModel().getColumnWidth(1);
				enterField.setLocation(currentX + Label.this.table.getCellPadding(),
						(int) ((parent.getHeight() - enterField.getPreferredSize().getHeight()) / 2d));
				enterField.setSize(
						(int) (w - (2 * getCellPadding() + getInnerCellPadding()
								+ 5 + 50 + unitRo.getPreferredSize().getWidth())),
						(int) enterField.getPreferredSize().getHeight());
				amountField.setLocation(enterField.getX() + enterField.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - amountField.getPreferredSize().getHeight()) / 2d));
				amountField.setSize(50, (int) amountField.getPreferredSize().getHeight());
				unitRo.setLocation(amountField.getX() + amountField.getWidth() + 5,
						(int) ((parent.getHeight() - unitRo.getPreferredSize().getHeight()) / 2d));
				unitRo.setSize(unitRo.getPreferredSize());
				currentX += w;
				TableRowImplCustomEntry.this.layoutSortButtons(currentX, parent.getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		@Override
		public boolean isOnLabel() {
			return true;
		}

	}

}
