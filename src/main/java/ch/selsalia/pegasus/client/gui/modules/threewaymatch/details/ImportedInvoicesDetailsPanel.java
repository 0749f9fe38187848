/*
 * Shows the invoices imported into a three-way match as a filterable table, one row per invoice,
 * and lets the user reassign, cancel, accept anyway, review or delete each one. Changes to the
 * filters (state, review state, text, period and supplier) are stored in the package-visible
 * current* fields, and then search() starts the asynchronous ImportedInvoicesDetailsPanelClosure.
 * searchRequestCount limits how many searches can be running or waiting. Each TableRowImpl edits
 * both its invoice node and the match node held by the editor's model, moving TWM entries between
 * supplier nodes. kill() must run last, because it nulls every widget.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.details;

import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.InternationalizedDateConverter;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.ThreeWayMatchToolkit;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.utils.SupplierSwitchingPopupInsert;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.StateIndicatorFiveWithCheckRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RemarkButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImportedInvoicesDetailsPanel extends DefaultDetailsPanel<ThreeWayMatchLight>implements
    SearchTextFieldListener, NodeListener, SearchTextField2Listener, ItemListener {
		
	private static final long serialVersionUID = 1L;

	private TitledItem<ComboBox> stateFilter;
	
	private TitledItem<ComboBox> reviewStateFilter;
	
	private TitledItem<SearchTextField> searchField;
	
	private TitledPeriodEditor period;
	
	private TitledItem<SearchTextField2> supplierSearch;

	private TextButton reset;

	/**
	 * Counts search requests. 0 means idle, 1 means a search has been started, and 2 means one
	 * more request came in while it was pending. Only search() raises it, and this class never
	 * lowers it.
	 */
	AtomicInteger searchRequestCount;
	/**
	 * The last item picked in the state filter: Words.All, one of the TWMInvoiceStateE values
	 * added in the constructor, or Words.AcceptedAnyway. resetSearch() sets it to null.
	 */
	Object currentStateFilter;
	Object currentReviewStateFilter;
	String currentSearchString;
	/**
	 * Rebuilt from both period choosers on every date change. resetSearch() nulls it without
	 * touching the period editor.
	 */
	PeriodComplete currentSearchPeriod;
	SupplierLight currentSupplier;
	/**
	 * Node given to the table model. The delete action removes a row's invoice node from it,
	 * through the row model's parent.
	 */
	private ViewNode resultNode = new ViewNode("");
	
	Table2 table;
	
	/**
	 * True only while resetSearch() writes the filter widgets, so that search() returns early and
	 * the reset ends with a single search.
	 */
	private boolean resetingSearch;

	/**
	 * Builds the filter widgets, registers this panel as a listener on each of them, and then sets
	 * up a table of 16 columns. The column indexes are the ones that TableRowImpl.Layout and
	 * getObject4Column read by position.
	 */
	public ImportedInvoicesDetailsPanel(RowEditor<ThreeWayMatchLight> editor, RDProvider provider) {
		super(editor, provider);
		searchRequestCount = new AtomicInteger(0);
		setTitleText(Words.ImportedInvoices);
		setCustomLayouter(new Layout());

		// Filter items are added as mixed objects: localized words for All and AcceptedAnyway, and
		// enum constants for the rest. itemStateChanged stores whichever object is selected.
		this.stateFilter = new TitledItem<>(new ComboBox(), Words.State, TitledItem.TitledItemOrientation.NORTH);
		this.stateFilter.getElement().addItem(Words.All);
		this.stateFilter.getElement().addItem(TWMInvoiceStateE.ACCEPT);
		this.stateFilter.getElement().addItem(TWMInvoiceStateE.NO_ORDER);
		this.stateFilter.getElement().addItem(TWMInvoiceStateE.NO_SUPPLIER_MATCHED);
		this.stateFilter.getElement().addItem(TWMInvoiceStateE.VALUE_DIFFERENCE);
		this.stateFilter.getElement().addItem(TWMInvoiceStateE.CANCELLED);
		this.stateFilter.getElement().addItem(Words.AcceptedAnyway);
		this.reviewStateFilter =  new TitledItem<>(new ComboBox(), Words.ReviewState, TitledItem.TitledItemOrientation.NORTH);
		this.reviewStateFilter.getElement().addItem(Words.All);
		this.reviewStateFilter.getElement().addItem(TWMInvoiceReviewStateE.NONE);
		this.reviewStateFilter.getElement().addItem(TWMInvoiceReviewStateE.CHECKED);
		this.reviewStateFilter.getElement().addItem(TWMInvoiceReviewStateE.UNCHECKED);

		searchField = new TitledItem<>(new SearchTextField(), Words.DocNameEtc,
				TitledItem.TitledItemOrientation.NORTH);
		// Starts the period editor at today to today. setNode later replaces both dates with the
		// match's own period.
		PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
		Node<PeriodComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
		period = new TitledPeriodEditor(n, true, null);

		supplierSearch = new TitledItem<>(SearchTextField2Factory.getSupplierSearchField(
				true, new DTOProxyNode()), Words.Supplier, TitledItem.TitledItemOrientation.NORTH);

		reset = new TextButton(Words.Reset);
		stateFilter.getElement().addItemListener(this);
		reviewStateFilter.getElement().addItemListener(this);
		reset.addButtonListener(this);
		
		this.searchField.getElement().addSearchTextFieldListener(this);
		period.getStartDateChooser().getNode().addNodeListener(this);
		period.getEndDateChooser().getNode().addNodeListener(this);
		supplierSearch.getElement().addSearchTextFieldListener(this);
		
		table = new Table2(false, "", false, false);
		table.setProvider(provider);
		table.setUseWriteAccessRight(true);
		List<TableColumnInfo> columns = new ArrayList<>();
		
		// Column 0 is fixed at the state indicator width plus padding on both sides. tw is then
		// reused and overwritten for the next column groups.
		int tw = TableColumnInfo.state5 + 2 * table.getCellPadding();
		columns.add(new TableColumnInfo(Words.State, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.DocumentNumber, null, null, null, "", TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		// From here tw is the date width. CreationDate adds 13 and Net Date adds 28 to it, so all
		// three date columns grow together when dateColumnWidth changes.
		tw = TableColumnInfo.dateColumnWidth + 2 * table.getCellPadding();
		columns.add(new TableColumnInfo(Words.DocumentDate, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, Integer.MAX_VALUE, 40));
		columns.add(new TableColumnInfo(Words.Description, null, null, null, "", 100, Integer.MAX_VALUE, 100));
		columns.add(new TableColumnInfo(Words.CreationDate, null, null, null, "", tw + 13, tw + 13, tw + 13));
		columns.add(new TableColumnInfo(Words.Net + Words.Date, null, null, null, "", tw + 28, tw + 28, tw + 28));
		columns.add(new TableColumnInfo(Words.Reference, null, null, null, "", TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		columns.add(new TableColumnInfo(Words.SupplierRef, null, null, null, "", TableColumnInfo.periodColumnWidth + 15, TableColumnInfo.periodColumnWidth + 15, TableColumnInfo.periodColumnWidth + 15));
		columns.add(new TableColumnInfo(Words.CatitSupplier, null, null, null, "", TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		columns.add(new TableColumnInfo(Words.Cost, null, null, null, "", TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		// ChangeSupplier, Canceled and DeleteItem each hold one medium button plus padding on both
		// sides.
		tw = 2 * table.getCellPadding() + EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.ChangeSupplier, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.ReviewState, null, null, null, "", 120, 120, 120));
		columns.add(new TableColumnInfo(Words.Canceled, null, null, null, "", tw, tw, tw));
		// AcceptedAnyway holds a checkbox and a remark button. For example, with a cell padding of
		// 3, an inner padding of 2 and a button width of 20, the width is 6 + 2 + 40 = 48.
		tw = 2 * table.getCellPadding() + table.getInnerCellPadding() + 2 * EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.AcceptedAnyway, null, null, null, "", tw, tw, tw));
		tw = 2 * table.getCellPadding() + EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.DeleteItem, null, null, null, "", tw, tw, tw));

		// Only Name and Description (columns 3 and 4) have a nonzero xExpand of 0.5 each, so any
		// spare table width is split evenly between them while all other columns keep their fixed
		// width.
		columns.get(0).setxExpand(0.0);
		columns.get(1).setxExpand(0.0);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(.5);
		columns.get(4).setxExpand(.5);
		columns.get(5).setxExpand(0.0);
		columns.get(6).setxExpand(0.0);
		columns.get(7).setxExpand(0.0);
		columns.get(8).setxExpand(0.0);
		columns.get(9).setxExpand(0.0);
		columns.get(10).setxExpand(0.0);
		columns.get(11).setxExpand(0.0);
		columns.get(12).setxExpand(0.0);
		columns.get(13).setxExpand(0.0);
		columns.get(14).setxExpand(0.0);
		columns.get(15).setxExpand(0.0);
		// Each row of the model is built as a TableRowImpl with the ONE control skin, so rows are
		// created lazily by the model rather than here.
		table.setModel(new Table2Model(columns, (m) -> {
			return new TableRowImpl(m, Table2RowPanel.TableControlsType.ONE);
		}));
		table.getModel().setNode(resultNode);
		// The order in which components are added to the view does not affect their positions;
		// Layout places each one by its field.
		addToView(stateFilter);
		addToView(reviewStateFilter);
		addToView(searchField);
		addToView(period);
		addToView(supplierSearch);
		addToView(reset);
		addToView(table);
	}

	
	@Override
	public void requestFocusInWindowNow() {
		table.requestFocusInWindowNow();
	}

	/**
	 * Focus order runs state, review state, text search, supplier, period, reset and then the
	 * table. The supplier comes before the period even though the period is to its left on screen.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> components = stateFilter.getFocusComponents();
		CheckedListAdder.addToList(components, reviewStateFilter);
		CheckedListAdder.addToList(components, searchField);
		CheckedListAdder.addToList(components, supplierSearch);
		CheckedListAdder.addToList(components, period);
		CheckedListAdder.addToList(components, reset);
		CheckedListAdder.addToList(components, table);
		return components;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		stateFilter.setEnabled(isEnabled);
		reviewStateFilter.setEnabled(isEnabled);
		searchField.setEnabled(isEnabled);
		supplierSearch.setEnabled(isEnabled);
		period.setEnabled(isEnabled);
		reset.setEnabled(isEnabled);
		table.setEnabled(isEnabled);
		if (isEnabled) {
			boolean b = false;
			if (editor.getModel().getNode().getChildNamed(ThreeWayMatchComplete_.state) != null) {
				b = editor.getModel().getNode().getChildNamed(ThreeWayMatchComplete_.state).getValue() == TWMModificationStateE.ACCEPTED;
			}
			table.setEditable(!b);
		}
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		period.getStartDateChooser().getNode().removeNodeListener(this);
		period.getEndDateChooser().getNode().removeNodeListener(this);
		stateFilter.kill();
		reviewStateFilter.kill();
		searchField.kill();
		supplierSearch.kill();
		period.kill();
		reset.kill();
		table.kill();
		stateFilter = null;
		reviewStateFilter = null;
		searchField = null;
		supplierSearch = null;
		period = null;
		reset = null;
		table = null;
	}

	/**
	 * Takes the period of the given node and resets the search.
	 * @param node
	 */
	@Override
	public void setNode(Node<?> node) {
		Date startDate =  (Date) node.getChildNamed(ThreeWayMatchComplete_.period, PeriodComplete_.startDate).getValue();
		Date endDate = (Date) node.getChildNamed(ThreeWayMatchComplete_.period, PeriodComplete_.endDate).getValue();
		period.getStartDateChooser().getNode().setValue(startDate, 0L);
		period.getEndDateChooser().getNode().setValue(endDate, 0L);
		resetSearch();
	}
	
	/**
	 * Lays the five filters out left to right on one row, separated by horizontalBorder. The reset
	 * button is aligned with the bottom of the period editor, and the table takes all the
	 * remaining space below.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			stateFilter.setLocation(horizontalBorder, verticalBorder);
			// The three combo or search filters use fixed widths of 120 or 180 pixels, while the
			// period editor and the reset button use their preferred sizes.
			stateFilter.setSize(120, (int) stateFilter.getPreferredSize().getHeight());
			reviewStateFilter.setLocation(stateFilter.getX() + stateFilter.getWidth() + horizontalBorder, verticalBorder);
			reviewStateFilter.setSize(180, (int) reviewStateFilter.getPreferredSize().getHeight());
			searchField.setLocation(reviewStateFilter.getX() + reviewStateFilter.getWidth() + horizontalBorder, verticalBorder);
			searchField.setSize(180, (int) searchField.getPreferredSize().getHeight());
			supplierSearch.setLocation(searchField.getX() + searchField.getWidth() + horizontalBorder, verticalBorder);
			supplierSearch.setSize(180, (int) supplierSearch.getPreferredSize().getHeight());
			period.setLocation(supplierSearch.getX() + supplierSearch.getWidth() + horizontalBorder, verticalBorder);
			period.setSize(period.getPreferredSize());
			// The y value puts the bottom of reset level with the bottom of the period editor. For
			// example, if the period starts at y 5, is 40 high and reset is 24 high, reset sits at
			// y 21.
			reset.setLocation(period.getX() + period.getWidth() + horizontalBorder, (int) (period.getY() + period.getHeight() - reset.getPreferredSize().getHeight()));
			reset.setSize(reset.getPreferredSize());
			// The table starts one verticalBorder below the reset button and fills the full width
			// and the remaining height of the parent.
			table.setLocation(0, reset.getY() + reset.getHeight() + verticalBorder);
			table.setSize(parent.getWidth(), parent.getHeight() - table.getY());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width 0 leaves the width to the parent. The height of 350 is the fixed preferred
			// height of the whole panel.
			return new Dimension(0, 350);
		}
	}
	
	/**
	 * One table row for a single imported invoice. Labels are bound to children of the invoice
	 * node. The supplier shown comes from sn, the match supplier node whose entries refer to this
	 * invoice. The row listens to the invoice's state node to keep its checkbox and enabling up to
	 * date.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener, InnerPopUpListener2, NodeListener {
		private static final long serialVersionUID = 1L;

		private StateIndicatorFiveWithCheckRenderer<TWMInvoiceStateE> state;
		private TextLabel docNumber;
		private TextLabel docDate;
		private TextLabel name;
		private TextLabel description;
		private TextLabel creationDate;
		private TextLabel nettoDate;
		private TextLabel reference;
		private TextLabel sapReference;
		private TextLabel catitSupplier;
		private QuantityRenderer costs;
		private EditButton editButton;
		private CheckBox cancel;
		private CheckBox acceptAnyway;
		private RemarkButton remark;
		private DeleteButton delete;
		private ComboBox reviewState;
		private RemarkButton reviewComment;

		/**
		 * Match supplier node that currently owns this invoice's entry, or null if none does.
		 * changeSupplier and the edit popup reassign it.
		 */
		private Node<TWMSupplierComplete> sn;

		public TableRowImpl(Table2RowModel model, TableControlsType type) {
			super(model);
			setUseControlSkin(type);
			setSelectable(true);
			// Looks up the match supplier for this invoice once, when the row is built. If none is
			// found, the supplier label is given a null node.
			this.sn =
					ThreeWayMatchToolkit.getSupplier4Invoice(ImportedInvoicesDetailsPanel.this.editor.getModel().getNode(), model.getNode());
			this.state =
					new StateIndicatorFiveWithCheckRenderer<>(model.getNode().getChildNamed(TWMInvoiceImportComplete_.state), model
							.getNode().getChildNamed(TWMInvoiceImportComplete_.acceptAnyway));
			this.docNumber = new TextLabel(model.getNode().getChildNamed(TWMInvoiceImportComplete_.documentNumber));
			this.docDate = new TextLabel(model.getNode().getChildNamed(TWMInvoiceImportComplete_.documentDate), ConverterRegistry
					.getConverter(InternationalizedDateConverter.class));
			this.name = new TextLabel(model.getNode().getChildNamed(TWMInvoiceImportComplete_.name));
			this.description = new TextLabel(model.getNode().getChildNamed(TWMInvoiceImportComplete_.description));
			this.creationDate = new TextLabel(model.getNode().getChildNamed(TWMInvoiceImportComplete_.creationDate), ConverterRegistry
					.getConverter(InternationalizedDateConverter.class));
			this.nettoDate = new TextLabel(model.getNode().getChildNamed(TWMInvoiceImportComplete_.nettoDate), ConverterRegistry
					.getConverter(InternationalizedDateConverter.class));
			this.reference = new TextLabel(model.getNode().getChildNamed(TWMInvoiceImportComplete_.reference));
			this.sapReference = new TextLabel(
					model.getNode().getChildNamed(TWMInvoiceImportComplete_.sapSupplier), ConverterRegistry
							.getConverter(StringConverter.class));
			this.catitSupplier = new TextLabel(this.sn != null ? this.sn.getChildNamed(TWMSupplierComplete_.supplier) : null, ConverterRegistry.getConverter(SupplierConverter.class));
			this.catitSupplier.setNodeBased(true);
			this.costs = new QuantityRenderer(model.getNode().getChildNamed(TWMInvoiceImportComplete_.price), ConverterRegistry
					.getConverter(PriceConverter3.class));
			this.editButton = new EditButton();
			this.editButton.addButtonListener(this);
			// The cancel checkbox has no node, so its checked state is synced with the invoice
			// state by hand, here and in valueChanged. acceptAnyway, by contrast, is bound
			// directly to its node.
			this.cancel = new CheckBox();
			this.cancel.addButtonListener(this);
			this.acceptAnyway = new CheckBox(model.getNode().getChildNamed(TWMInvoiceImportComplete_.acceptAnyway));
			this.acceptAnyway.addButtonListener(this);
			this.remark = new RemarkButton(true);
			this.remark.setNode(model.getNode().getChildNamed(TWMInvoiceImportComplete_.acceptAnywayRemark));
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);
			this.reviewState = ComboBoxFactory.getNodeTWMInvoiceReviewStateComboBox(model.getNode().getChildNamed(TWMInvoiceImportComplete_.reviewState));
			this.reviewComment = new RemarkButton(model.getNode().getChildNamed(TWMInvoiceImportComplete_.reviewComment));
			setLayout(new Layout());
			add(this.state);
			add(this.docNumber);
			add(this.docDate);
			add(this.name);
			add(this.description);
			add(this.creationDate);
			add(this.nettoDate);
			add(this.reference);
			add(this.sapReference);
			add(this.catitSupplier);
			add(this.costs);
			add(this.editButton);
			add(this.cancel);
			add(this.acceptAnyway);
			add(this.remark);
			add(this.delete);
			add(this.reviewComment);
			add(this.reviewState);
			// Marks the checkbox when the row is built for an invoice that is already CANCELLED;
			// after that, valueChanged keeps it in step.
			if ((model.getNode().getChildNamed(TWMInvoiceImportComplete_.state).getValue() == TWMInvoiceStateE.CANCELLED)) {
				this.cancel.setChecked(true);
			}
			model.getNode().getChildNamed(TWMInvoiceImportComplete_.state).addNodeListener(this);
			// Applies the enabling that depends on the state, now that every widget exists.
			this.setEnabled(this.isEnabled());
		}
		
		
		/**
		 * Walks sn's entries and returns the first one whose invoice equals i, or null when sn is
		 * null or no entry matches.
		 */
		public Node<TWMEntryComplete> getEntryForInvoice(TWMInvoiceImportComplete i) {
			if (this.sn != null) {
				Iterator<Node<?>> it =  this.sn.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
				while (it.hasNext()) {
					@SuppressWarnings("unchecked")
					Node<TWMEntryComplete> e = (Node<TWMEntryComplete>) it.next();
					if (e.getChildNamed(TWMEntryComplete_.invoice).getValue().equals(i)) {
						return e;
					}
				}
			}
			return null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Only the edit button takes part in focus traversal for a row.
			return this.editButton.getFocusComponents();
		}

		@Override
		public Object getObject4Column(int column) {
			switch (column) {
			case 0:
				return model.getNode().getChildNamed(TWMInvoiceImportComplete_.state).getValue();
			case 1:
				return model.getNode().getChildNamed(TWMInvoiceImportComplete_.documentNumber).getValue();
			case 2:
				return model.getNode().getChildNamed(TWMInvoiceImportComplete_.documentDate).getValue();
			case 3:
				return model.getNode().getChildNamed(TWMInvoiceImportComplete_.name).getValue();
			case 4:
				return model.getNode().getChildNamed(TWMInvoiceImportComplete_.description).getValue();
			case 5:
				return model.getNode().getChildNamed(TWMInvoiceImportComplete_.creationDate).getValue();
			case 6:
				return model.getNode().getChildNamed(TWMInvoiceImportComplete_.nettoDate).getValue();
			case 7:
				return model.getNode().getChildNamed(TWMInvoiceImportComplete_.reference).getValue();
			case 8:
				return model.getNode().getChildNamed(TWMInvoiceImportComplete_.sapSupplier).getValue();
			case 9:
				return this.catitSupplier.getText();
			case 10:
				return model.getNode().getChildNamed(TWMInvoiceImportComplete_.price, PriceComplete_.price).getValue();
			default:
				return null;
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			boolean isAccepted = model.getNode().getChildNamed(TWMInvoiceImportComplete_.state).getValue() == TWMInvoiceStateE.ACCEPT;
			boolean isCancelled = model.getNode().getChildNamed(TWMInvoiceImportComplete_.state).getValue() == TWMInvoiceStateE.CANCELLED;
			boolean b = isEnabled && !isAccepted && !isCancelled;
			boolean canCancel = ImportedInvoicesDetailsPanel.this.provider.isWritable(ThreeWayMatchAccess.CANCEL_INVOICE);
			boolean canDelete = ImportedInvoicesDetailsPanel.this.provider.isWritable(ThreeWayMatchAccess.DELETE_INVOICE);
			this.state.setEnabled(b);
			this.docNumber.setEnabled(b);
			this.docDate.setEnabled(b);
			this.name.setEnabled(b);
			this.description.setEnabled(b);
			this.creationDate.setEnabled(b);
			this.nettoDate.setEnabled(b);
			this.reference.setEnabled(b);
			this.sapReference.setEnabled(b);
			this.catitSupplier.setEnabled(b);
			this.costs.setEnabled(b);
			this.editButton.setEnabled(b);
			this.cancel.setEnabled(isEnabled && canCancel);
			this.acceptAnyway.setEnabled(isEnabled);
			this.remark.setEnabled(isEnabled);
			this.reviewComment.setEnabled(isEnabled);
			this.reviewState.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled && canDelete);
		}

		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();
			model.getNode().getChildNamed(TWMInvoiceImportComplete_.state).removeNodeListener(this);
			this.state.kill();
			this.state = null;
			this.docNumber.kill();
			this.docNumber = null;
			this.docDate.kill();
			this.docDate = null;
			this.name.kill();
			this.name = null;
			this.description.kill();
			this.description = null;
			this.creationDate.kill();
			this.creationDate = null;
			this.nettoDate.kill();
			this.nettoDate = null;
			this.reference.kill();
			this.reference = null;
			this.sapReference.kill();
			this.sapReference = null;
			this.catitSupplier.kill();
			this.catitSupplier = null;
			this.costs.kill();
			this.costs = null;
			this.editButton.kill();
			this.editButton = null;
			this.cancel.kill();
			this.cancel = null;
			this.acceptAnyway.kill();
			this.acceptAnyway = null;
			this.remark.kill();
			this.remark = null;
			this.delete.kill();
			this.delete = null;
			this.reviewComment.kill();
			this.reviewComment = null;
			this.reviewState.kill();
			this.reviewState = null;
		}

		/**
		 * Places each widget inside the column width given by the parent table model, moving
		 * currentX across columns 0 to 15. Every widget is centred vertically: with a row 24 high
		 * and a widget 18 high, y is (24 - 18) / 2 = 3.
		 */
		private class Layout extends DefaultLayout {
			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				state.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - state.getPreferredSize().getHeight()) / 2.0));
				// Data widgets fill their column minus the cell padding on both sides. Buttons and
				// checkboxes use their preferred size instead.
				state.setSize(w - 2 * getCellPadding(), (int) state.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				docNumber.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - docNumber.getPreferredSize().getHeight()) / 2.0));
				docNumber.setSize(w - 2 * getCellPadding(), (int) docNumber.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(2);
				docDate.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - docDate.getPreferredSize().getHeight()) / 2.0));
				docDate.setSize(w - 2 * getCellPadding(), (int) docDate.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(3);
				name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
				name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(4);
				description
						.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - description.getPreferredSize().getHeight()) / 2.0));
				description.setSize(w - 2 * getCellPadding(), (int) description.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(5);
				creationDate.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - creationDate.getPreferredSize().getHeight()) / 2.0));
				creationDate.setSize(w - 2 * getCellPadding(), (int) creationDate.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(6);
				nettoDate.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - nettoDate.getPreferredSize().getHeight()) / 2.0));
				nettoDate.setSize(w - 2 * getCellPadding(), (int) nettoDate.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(7);
				reference.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - reference.getPreferredSize().getHeight()) / 2.0));
				reference.setSize(w - 2 * getCellPadding(), (int) reference.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(8);
				sapReference.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - sapReference.getPreferredSize().getHeight()) / 2.0));
				sapReference.setSize(w - 2 * getCellPadding(), (int) sapReference.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(9);
				catitSupplier.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - catitSupplier.getPreferredSize().getHeight()) / 2.0));
				catitSupplier.setSize(w - 2 * getCellPadding(), (int) catitSupplier.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(10);
				costs.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - costs.getPreferredSize().getHeight()) / 2.0));
				costs.setSize(w - 2 * getCellPadding(), (int) costs.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(11);
				editButton.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - editButton.getPreferredSize().getHeight()) / 2.0));
				editButton.setSize(editButton.getPreferredSize());
				currentX += w;
				// Column 12 holds the review combo box followed by the comment button. For
				// example, a width of 120 with a padding of 3, an inner padding of 2 and a button
				// of 20 gives the combo 120 - (6 + 2 + 20) = 92 pixels.
				w = model.getParentModel().getColumnWidth(12);
				reviewState.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - reviewState.getPreferredSize().getHeight()) / 2.0));
				reviewState.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + reviewComment.getPreferredSize().getWidth())), (int) reviewState.getPreferredSize().getHeight());
				reviewComment.setLocation(reviewState.getX() + reviewState.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - reviewComment.getPreferredSize().getHeight()) / 2.0));
				reviewComment.setSize(reviewComment.getPreferredSize());
				currentX += w;
				w = model.getParentModel().getColumnWidth(13);
				cancel.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - cancel.getPreferredSize().getHeight()) / 2.0));
				cancel.setSize(cancel.getPreferredSize());
				currentX += w;
				w = model.getParentModel().getColumnWidth(14);
				// Column 14 holds the acceptAnyway checkbox with the remark button placed right
				// after it, matching the double-button width reserved for that column.
				acceptAnyway.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - acceptAnyway.getPreferredSize().getHeight()) / 2.0));
				acceptAnyway.setSize(acceptAnyway.getPreferredSize());
				remark.setLocation(acceptAnyway.getX() + acceptAnyway.getWidth() + getCellPadding(),
						(int) ((parent.getHeight() - remark.getPreferredSize().getHeight()) / 2.0));
				remark.setSize(remark.getPreferredSize());
				currentX += w;
				w = model.getParentModel().getColumnWidth(15);
				// Tells the base row where the controls column begins, at the start of column 15,
				// where delete is placed.
				setControlsX(currentX);
				delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
				delete.setSize(delete.getPreferredSize());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}
		}

		/**
		 * Moves this invoice's entry to another supplier. It first removes the entry from the
		 * current sn and clears sn, so only the first matching entry is removed. It then finds the
		 * match supplier for newSupplier, or creates a FAILED one with a fresh client id and adds
		 * it to the match's suppliers. Finally it adds a new entry there and rebinds the supplier
		 * label. If newSupplier is null or holds no value, the invoice is left without a supplier.
		 */
		private void changeSupplier(Node<SupplierLight> newSupplier) {
			if (this.sn != null) {
				Iterator<Node<?>> it =  this.sn.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<?> e = it.next();
					if (e.getChildNamed(TWMEntryComplete_.invoice).getValue().equals(model.getNode().getValue()) && this.sn != null) {
						this.sn.getChildNamed(TWMSupplierComplete_.entries).removeChild(e, 0);
						this.sn = null;
					}
				}
			}
			if (newSupplier != null && newSupplier.getValue() != null) {
				this.sn = ThreeWayMatchToolkit.getSupplier4Supplier(
						ImportedInvoicesDetailsPanel.this.editor.getModel().getNode(), newSupplier);
				if (this.sn == null) {
					// The newly created supplier node is added to the match before the entry is
					// attached to it, so the entry always ends up under a supplier that the match
					// already holds.
					TWMSupplierComplete twmSupplier = new TWMSupplierComplete();
					twmSupplier.setClientOId(ADTO.getNextId());
					twmSupplier.setState(TWMSupplierStateE.FAILED);
					twmSupplier.setSupplier(newSupplier.getValue());
					this.sn = INodeCreator.getDefaultImpl().getNode4DTO(twmSupplier, true, false);
					ImportedInvoicesDetailsPanel.this.editor.getModel().getNode()
							.getChildNamed(ThreeWayMatchComplete_.suppliers).addChild(this.sn, 0);
				}
				this.catitSupplier.setNode(this.sn.getChildNamed(TWMSupplierComplete_.supplier));
				TWMEntryComplete e = ThreeWayMatchToolkit.createNewTWMEntry(this.sn.getChildNamed(TWMSupplierComplete_.supplier)
						.getValue(), (TWMInvoiceImportComplete) model.getNode().getValue());
				Node<TWMEntryComplete> ne = INodeCreator.getDefaultImpl().getNode4DTO(e, true, false);
				this.sn.getChildNamed(TWMSupplierComplete_.entries).addChild(ne, 0);
			} else {
				this.catitSupplier.setNode(null);
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.editButton) {
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(source, true, true, Words.SwitchSupplier);
				popUp.setView(new SupplierSwitchingPopupInsert(this.sn));
				popUp.showPopUp(x, y, 450, 100, new InnerPopUpListener2() {
					@Override
					public void popUpClosed(InnerPopUp2 source, Object... args) {
						// A null args value means the popup was closed without a choice; otherwise
						// args[0] holds the chosen supplier node. If the row has no supplier yet,
						// the match supplier for the choice is looked up first. That way, picking
						// a supplier the match already holds goes through the same-supplier branch
						// below, while picking a new one ends in changeSupplier.
						if (args != null) {
							Node<SupplierLight> ns = (Node<SupplierLight>) args[0];
							if (TableRowImpl.this.sn == null) {
								TableRowImpl.this.sn = ThreeWayMatchToolkit.getSupplier4Supplier(
										ImportedInvoicesDetailsPanel.this.editor.getModel().getNode(), ns);
							}
							if (TableRowImpl.this.sn != null && TableRowImpl.this.sn.getValue() != null) {
								if (ns.getValue() != null && TableRowImpl.this.sn.getValue() != null) {
									// Same supplier chosen: the entry is only created if it is
									// missing. It is then added both to the DTO and as a node, and
									// the DTO's volume, price and currency are copied into the
									// node children so the node matches the DTO.
									if (ns.getValue().equals(TableRowImpl.this.sn.getValue().getSupplier())) {
										Node<TWMEntryComplete> entry =
												ThreeWayMatchToolkit.getEntryForInvoice(TableRowImpl.this.sn, TableRowImpl.this.model.getNode());
										if (entry == null) {
											TWMEntryComplete newEntry = ThreeWayMatchToolkit.createNewTWMEntry(
													TableRowImpl.this.sn.getValue().getSupplier(),
													(TWMInvoiceImportComplete) TableRowImpl.this.model.getNode().getValue());
											TableRowImpl.this.sn.getValue().addEntry(newEntry);
											Node<TWMEntryComplete> entryNode = INodeCreator.getDefaultImpl().getNode4DTO(newEntry, true, false);												
											TableRowImpl.this.sn.getChildNamed(TWMSupplierComplete_.entries).addChild(
													entryNode, 0);
											Node node = TableRowImpl.this.sn;
											node.getChildNamed(TWMSupplierComplete_.volume).setValue(
													TableRowImpl.this.sn.getValue().getVolume(), 0);
											node.getChildNamed(TWMSupplierComplete_.volume, PriceComplete_.price)
													.setValue(
															TableRowImpl.this.sn.getValue().getVolume()
																	.getPrice(), 0);
											node.getChildNamed(TWMSupplierComplete_.volume,
													PriceComplete_.currency).setValue(
															TableRowImpl.this.sn.getValue().getVolume()
																	.getCurrency(), 0);
										}
									} else {
										// Different supplier chosen: changeSupplier moves the
										// entry. The label is then rebound to whatever sn holds
										// afterwards.
										changeSupplier(ns);
									}
									TableRowImpl.this.catitSupplier.setNode(TableRowImpl.this.sn
											.getChildNamed(TWMSupplierComplete_.supplier));
								} else if (ns.getValue() == null && TableRowImpl.this.sn.getValue() == null) {
									TableRowImpl.this.catitSupplier.setNode(null);
								} else if (ns.getValue() != null && TableRowImpl.this.sn.getValue() == null) {
									changeSupplier(ns);
								} else if (ns.getValue() == null && TableRowImpl.this.sn.getValue() != null) {
									ThreeWayMatchToolkit
											.updateSupplierVolume(TableRowImpl.this.sn.getValue());
									Node node = TableRowImpl.this.sn;
									node.getChildNamed(TWMSupplierComplete_.volume).setValue(
											TableRowImpl.this.sn.getValue().getVolume(), 0);
									node.getChildNamed(TWMSupplierComplete_.volume, PriceComplete_.price).setValue(
											TableRowImpl.this.sn.getValue().getVolume().getPrice(), 0);
									node.getChildNamed(TWMSupplierComplete_.volume, PriceComplete_.currency)
											.setValue(
													TableRowImpl.this.sn.getValue().getVolume().getCurrency(), 0);
									changeSupplier(null);
								}
							} else {
								changeSupplier(ns);
							}

						}
					}
				}, source, PopupType.NORMAL);
			} else if (source == this.acceptAnyway) {
				// Checking opens a remark popup with this row as listener, so popUpClosed decides
				// the state. Unchecking sets NO_SUPPLIER_MATCHED at once and passes the invoice to
				// updateImportedInvoiceState.
				if (this.acceptAnyway.isChecked()) {
					InnerPopupFactory.showRemarkPopup(source, x, y, this, model.getNode().getChildNamed(
							TWMInvoiceImportComplete_.acceptAnywayRemark));
				} else {
					model.getNode().getChildNamed(TWMInvoiceImportComplete_.state).setValue(
							TWMInvoiceStateE.NO_SUPPLIER_MATCHED, 0);
					ThreeWayMatchToolkit.updateImportedInvoiceState(ImportedInvoicesDetailsPanel.this.editor.getModel()
							.getNode(), model.getNode(), true, false, null);
				}
			} else if (source == this.cancel) {
				if (this.cancel.isChecked()) {
					// A null xargs means the user declined, so the checkbox is unchecked again and
					// the state stays as it was.
					InnerPopupFactory.showDesicionPopup(Words.CancelCurrentSapInvoice, Words.AreYouSureToCancelTwm, this,
							new InnerPopUpListener2() {
								@Override
								public void popUpClosed(InnerPopUp2 source, Object... xargs) {
									if (xargs == null) {
										TableRowImpl.this.cancel.setChecked(false);
									} else {
										cancelCurrentInvoice();
									}
								}
							}, -1, -1);
				} else {
					// Uncancelling uses the period of the match itself, not the filter period
					// shown in this panel.
					PeriodComplete p = new PeriodComplete();
					p.setStartDate((Date) ImportedInvoicesDetailsPanel.this.editor.getModel().getNode()
							.getChildNamed(ThreeWayMatchComplete_.period, PeriodComplete_.startDate).getValue());
					p.setEndDate((Date) ImportedInvoicesDetailsPanel.this.editor.getModel().getNode()
							.getChildNamed(ThreeWayMatchComplete_.period, PeriodComplete_.endDate).getValue());
					uncancelCurrentInvoice(p);
				}
			} else if (source == delete) {
				// On confirmation, the invoice node is removed from the match's invoices and from
				// the table's result node. Then every supplier's entries are scanned, and each
				// entry that points to this invoice is removed.
				InnerPopupFactory.showDesicionPopup(Words.RemoveCurrentSapInvoice, Words.AreYouSureToRemoveSapInvoice, this,
						new InnerPopUpListener2() {
							@Override
							public void popUpClosed(InnerPopUp2 source, Object... xargs) {
								if (xargs != null) {
									ImportedInvoicesDetailsPanel.this.editor.getModel().getNode()
											.getChildNamed(ThreeWayMatchComplete_.invoices)
											.removeChild(TableRowImpl.this.model.getNode(), 0);
									TableRowImpl.this.model.getParentModel().getNode()
											.removeChild(TableRowImpl.this.model.getNode(), 0);
									Iterator<Node<?>> it =
											ImportedInvoicesDetailsPanel.this.editor.getModel().getNode()
													.getChildNamed(ThreeWayMatchComplete_.suppliers).getFailSafeChildIterator();
									while (it.hasNext()) {
										Node<?> n = it.next();
										Iterator<Node<?>> it2 = n.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
										while (it2.hasNext()) {
											Node<?> nn = it2.next();
											if (nn.getChildNamed(TWMEntryComplete_.invoice).getValue().equals(TableRowImpl.this.model.getNode().getValue())) {
												n.getChildNamed(TWMSupplierComplete_.entries).removeChild(nn, 0);
												
											}
										}
									}
								}
							}
						}, -1, -1);
			}

		}
		

		/**
		 * Marks the invoice CANCELLED and, if it has a supplier, updates and commits that supplier
		 * node. With no supplier, only the state changes.
		 */
		private void cancelCurrentInvoice() {
			this.model.getNode().getChildNamed(TWMInvoiceImportComplete_.state).setValue(TWMInvoiceStateE.CANCELLED, 0);
			if (this.sn != null) {
				ThreeWayMatchToolkit.updateTWMSupplier(this.sn, true, false, null);
				sn.commit();
			}
		}

		/**
		 * Sets the state back to NO_SUPPLIER_MATCHED. It then reprocesses the supplier's entries
		 * for the given period on the DTO, calls updateNode on sn, and only then calls
		 * updateTWMSupplier. That order lets the supplier update see the reprocessed DTO.
		 */
		public void uncancelCurrentInvoice(PeriodComplete period) {
			this.model.getNode().getChildNamed(TWMInvoiceImportComplete_.state).setValue(TWMInvoiceStateE.NO_SUPPLIER_MATCHED, 0);
			if (this.sn != null) {
				@SuppressWarnings("unchecked")
				TWMSupplierComplete twmSupplierComplete = this.sn.getValue();
				ThreeWayMatchToolkit.processSupplierEntry(twmSupplierComplete, period);
				this.sn.updateNode();
				ThreeWayMatchToolkit.updateTWMSupplier(this.sn, true, false, null);
			}
		}

		@Override
		public void popUpClosed(InnerPopUp2 source, Object... args) {
			if (args != null) {
				this.remark.popUpClosed(source, args);
				model.getNode().getChildNamed(TWMInvoiceImportComplete_.state).setValue(TWMInvoiceStateE.ACCEPT, 0);
			} else {
				model.getNode().getChildNamed(TWMInvoiceImportComplete_.acceptAnyway).setValue(false, 0);
				model.getNode().getChildNamed(TWMInvoiceImportComplete_.state).setValue(
						TWMInvoiceStateE.NO_SUPPLIER_MATCHED, 0);
			}
			ThreeWayMatchToolkit.updateImportedInvoiceState(ImportedInvoicesDetailsPanel.this.editor.getModel().getNode(),
					model.getNode(), true, false, null);
		}

		@Override
		public void valueChanged(Node<?> node) {
			if (node.getName().equals(TWMInvoiceImportComplete_.state.getFieldName())) {
				setEnabled(isEnabled());
				if (node.getValue() == TWMInvoiceStateE.CANCELLED) {
					this.cancel.setChecked(true);
				} else {
					this.cancel.setChecked(false);
				}
			}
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
		public boolean isSwingOnly() {
			return false;
		}

	}

	/**
	 * @return the table
	 */
	public Table2 getTable() {
		return this.table;
	}

	private void doSearch() {
		// The panel is passed twice to the closure, which is handed to ThreadSafeLoader to run.
		ThreadSafeExecutable run = new ImportedInvoicesDetailsPanelClosure(this, this);
		ThreadSafeLoader.run(run);
	}
	
	/**
	 * Throttles searches through searchRequestCount. At 0 it goes to 1 and a search starts. At 1
	 * it goes to 2, marking one pending request. At 2 nothing happens, so three quick changes
	 * start one search and record one more. While resetingSearch is true, it returns at once.
	 */
	final void search() {
		if (resetingSearch) {
			return;
		}
		if (searchRequestCount.get() == 0) {
			searchRequestCount.incrementAndGet();
			doSearch();
		} else if (searchRequestCount.get() == 1) {
			searchRequestCount.incrementAndGet();
		}
	}
	
	/**
	 * The current* fields are cleared before the widgets are reset. Any listener callback fired
	 * while resetingSearch is true can still write a field, but it cannot start a search. The
	 * single search() at the end then runs with the cleared or rewritten filters. The period
	 * editor keeps its dates.
	 */
	private void resetSearch() {
		this.currentStateFilter = null;
		this.currentSearchPeriod = null;
		this.currentSearchString = null;
		this.currentSupplier = null;
		this.currentReviewStateFilter = null;
		resetingSearch = true;
		this.searchField.getElement().setText("");
		this.supplierSearch.getElement().getNode().setValue(null, 0);
		this.stateFilter.getElement().setSelectedItem(Words.All);
		this.reviewStateFilter.getElement().setSelectedItem(Words.All);
		resetingSearch = false;
		search();
	}


	@Override
	public void buttonPressed(Button source, int x, int y) {
		// The superclass handles its own buttons first; only the reset button is handled here.
		super.buttonPressed(source, x, y);
		if (source == this.reset) {
			resetSearch();
		}

	}


	@Override
	public void textChanged(String text, SearchTextField source) {
		this.currentSearchString = text;
		search();
	}


	@Override
	public void valueChanged(Node<?> node) {
		Date s = (Date) period.getStartDateChooser().getNode().getValue();
		Date e = (Date) period.getEndDateChooser().getNode().getValue();
		this.currentSearchPeriod = new PeriodComplete(s, e);
		search();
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
	public boolean isSwingOnly() {
		return true;
	}


	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> object) throws ClientServerCallException {
		this.currentSupplier = (SupplierLight) object.getValue();
		search();
	}


	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (e.getSource() == this.stateFilter.getElement()) {
				this.currentStateFilter = e.getItem();
			} else if (e.getSource() == this.reviewStateFilter.getElement()) {
				this.currentReviewStateFilter = e.getItem();				
			}
			search();
		}
	}

}
