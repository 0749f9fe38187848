/*
 * Edits passenger counts per cabin class for one node tree, using a Table2 whose rows each bind a
 * cabin class combo and a count field to a seat configuration node under the root's
 * "seatConfigurations" child. Adding creates a new SeatConfigurationComplete node under that child
 * with a preselected or the first unused cabin class, and the table model merges a node into an
 * existing row when its cabin class matches that row's. After each add or removal the combos get
 * the cabin class nodes of all rows, and the add button stays enabled only while rows and cabin
 * classes differ in number and the screen is unlocked. Deleting a row first finds deliverables
 * whose quantity calculation refers to that class and, after a warning, deletes their delivery
 * spaces through the screen.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.TextFieldComparator;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.APassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionSetQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.QuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepFunctionQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Listens on the root node only so childAdded can capture the seatConfigurations child; the other
 * listener callbacks do nothing.
 */
public class PaxTable5 extends JPanelKillable implements NodeListener {

	private static final long serialVersionUID = 1L;

	private Table2 table;

	private Node rootNode;

	/**
	 * The root's child named seatConfigurations, captured in childAdded; the table model is bound
	 * to it and new seat configuration nodes are added to it.
	 */
	private Node seatConfiguration;

	/**
	 * Class chosen through addCabinClass for the next add only; addButtonPressed consumes it and
	 * resets it to null.
	 */
	private CabinClassComplete preChoosenCC;

	/**
	 * Optional; when set and locked, the add button and every row control are disabled, and
	 * deleteDeliveryInstructions needs it to delete delivery spaces.
	 */
	private PegasusSubModule screen;

	public PaxTable5(final Node node, final boolean hasBackground, final boolean hasTitle, final String titleName,
			final int scrolling) {
		this.rootNode = node;
		this.setLayout(new Layout());

		this.table = new Table2(true, Words.AddPaxClass, hasBackground, hasTitle, titleName);
		this.table.setHasBackground(hasBackground);
		this.table.setRequestFocusOnAdd(true);

		// The handler runs both for the table's add button and for addCabinClass, which calls it
		// directly with a null source.
		this.table.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				PaxTable5.this.revalidateCombos();
				PaxTable5.this.checkIfAddofMoreClassesIsPossible();
				PaxTable5.this.validate();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				// A preselected class wins and is cleared so it applies once; otherwise the first
				// affix-list class no row uses is taken, which is null when every class already
				// has a row.
				CabinClassComplete cc = PaxTable5.this.preChoosenCC;
				if (cc == null) {
					cc = PaxTable5.this.getUnusedCabinClass();
				} else {
					PaxTable5.this.preChoosenCC = null;
				}
				final SeatConfigurationComplete scc = new SeatConfigurationComplete(0, cc);
				scc.setClientOId(ADTO.getNextId());
				final Node n = INodeCreator.getDefaultImpl().getNode4DTO(scc, true, false);
				// Adding to seatConfiguration, the model's node, is what lets the table create a
				// new row or merge into one, so combos and the add button are refreshed afterwards
				// to count the new class as used.
				PaxTable5.this.seatConfiguration.addChild(n, System.currentTimeMillis());
				PaxTable5.this.revalidateCombos();
				PaxTable5.this.checkIfAddofMoreClassesIsPossible();
				PaxTable5.this.validate();
			}
		});
		this.table.setDontUseScrollBar(scrolling);

		this.setOpaque(false);

		final List<TableColumnInfo> columns = new ArrayList<>();
		// The class column takes 30 percent and the count column 70 percent of the flexible width.
		columns.add(new TableColumnInfo(0.3, 0, Words.Class, "", null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(0.7, 0, Words.PaxCount2, "", null, null, "", 40, 40, 40));
		// The delete column is fixed to the small delete button width plus cell padding on both
		// sides, e.g. a 20 px button with 4 px padding gives 28 px.
		int delWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		delWidth += this.table.getCellPadding() * 2;
		columns.add(new TableColumnInfo(0, 0, Words.EmptyString, "", null, null, "", delWidth, delWidth, delWidth));

		// Both overrides match an added node by the value of its cabinClass child against each
		// row's class: needsNewRow answers false on the first match, and getEffectedRow returns
		// that matching row, or null when none matches.
		final Table2Model model = new Table2Model(columns, true) {

			@Override
			public Table2RowPanel getEffectedRow(final Node addedNode) {
				final Node<CabinClassComplete> nodeCC = addedNode.getChildNamed(new String[] { "cabinClass" });
				final CabinClassComplete dto = nodeCC.getValue();
				for (final Table2RowPanel row : PaxTable5.this.table.getRows()) {
					final TableRow r = (TableRow) row;
					if (r.usesThisCabinClass(dto)) {
						return r;
					}
				}
				return null;
			}

			@Override
			public boolean needsNewRow(final Node addedNode) {
				final Node<CabinClassComplete> nodeCC = addedNode.getChildNamed(new String[] { "cabinClass" });
				final CabinClassComplete dto = nodeCC.getValue();
				for (final Table2RowPanel row : PaxTable5.this.table.getRows()) {
					final TableRow r = (TableRow) row;
					if (r.usesThisCabinClass(dto)) {
						return false;
					}
				}
				return true;
			}
		};
		model.setTransposed(true);
		// Every row view is a TableRow, which the casts throughout this class rely on.
		model.setViewFactory((rowModel) -> new TableRow(rowModel));
		this.table.setModel(model);

		this.add(this.table);

		this.table.fadeIn();

		// Must run after setModel, since setNode hands seatConfiguration to the table model.
		this.setNode(this.rootNode);

		this.checkIfAddofMoreClassesIsPossible();
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			this.checkIfAddofMoreClassesIsPossible();
		}
	}

	/**
	 * Example: three cabin classes and two rows enable add, three and three disable it. Without an
	 * affix list the button state is left as it was.
	 */
	public void checkIfAddofMoreClassesIsPossible() {
		if (NodeToolkit.getAffixList(CabinClassComplete.class) != null) {
			final int c = NodeToolkit.getAffixList(CabinClassComplete.class).getChildCount();
			this.table.enableAddButton(c != this.table.getRowCount()
					&& (this.screen == null || !this.screen.isLocked()));
		}
	}

	protected void revalidateCombos() {
		final List<Node> list = this.getAllUsedCabinClasses();
		for (final Table2RowPanel row : this.table.getRows()) {
			final TableRow r = (TableRow) row;
			r.setUsableComboClasses(list);
		}
	}

	/**
	 * Returns the cabinClass node of every row, one per row in row order, not the class values.
	 */
	private List<Node> getAllUsedCabinClasses() {
		final ArrayList<Node> list = new ArrayList<>();
		for (final Table2RowPanel row : this.table.getRows()) {
			list.add(row.getModel().getNode().getChildNamed(new String[] { "cabinClass" }));
		}
		return list;
	}

	/**
	 * @param screen
	 *            the screen to set
	 */
	public void setScreen(final PegasusSubModule screen) {
		this.screen = screen;
	}

	/**
	 * Moves the listener from the previous root to the new one; a null node only detaches and
	 * leaves the table bound as before.
	 */
	public void setNode(final Node node) {
		if (this.rootNode != null) {
			this.rootNode.removeNodeListener(this);
			this.rootNode = null;
		}

		this.rootNode = node;

		if (this.rootNode != null) {
			this.rootNode.addNodeListener(this);

			// Called by hand because the seatConfigurations child already exists and no add event
			// will arrive for it; seatConfiguration must be set before the model is bound below.
			this.childAdded(this.rootNode, this.rootNode.getChildNamed(new String[] { "seatConfigurations" }));

			this.table.getModel().setNode(this.seatConfiguration);

			this.checkIfAddofMoreClassesIsPossible();

			this.revalidateCombos();
		}
	}

	public List<Component> getFocusComponents() {
		return this.table.getFocusComponents();
	}

	/**
	 * Walks the affix list in order and returns the first class whose value equals no row's
	 * cabinClass value; e.g. with three classes and rows for the first and third, the second is
	 * returned.
	 */
	private CabinClassComplete getUnusedCabinClass() {
		Iterator<Node<?>> it = NodeToolkit.getAffixList(CabinClassComplete.class).getChilds();
		while (it.hasNext()) {
			final Node<CabinClassComplete> cc = (Node<CabinClassComplete>) it.next();
			Iterator<Table2RowPanel> it2 = this.table.getRows().iterator();
			boolean found = false;
			while (it2.hasNext() && !found) {
				final Table2RowPanel row = it2.next();
				if (row.getModel().getNode().getChildNamed(new String[] { "cabinClass" }).getValue()
						.equals(cc.getValue())) {
					found = true;
				}
			}
			if (!found) {
				return cc.getValue();
			}
		}
		return null;
	}

	/**
	 * Lets the table fill the whole panel and reports the table's preferred size as the panel's.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			PaxTable5.this.table.setLocation(0, 0);
			PaxTable5.this.table.setSize(parent.getWidth(), parent.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return PaxTable5.this.table.getPreferredSize();
		}
	}

	/**
	 * One row per cabin class; it can hold several count fields when further seat configuration
	 * nodes with the same class are merged in through updateRow.
	 */
	private class TableRow extends Table2RowPanel implements ButtonListener, ItemListener {

		private ComboBox classCombo;

		/**
		 * One count field per seat configuration node of this row, each carrying that node's leg
		 * child as user object; updateRow keeps the list sorted with TextFieldComparator.
		 */
		private List<TextField> field = new ArrayList<>();

		private DeleteButton deleteButton;

		public TableRow(final Table2RowModel m) {
			super(m);

			this.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);

			final Node<CabinClassComplete> nodeValue = m.getNode().getChildNamed(new String[] { "cabinClass" });
			final Node<List<CabinClassComplete>> allValues = NodeToolkit.getAffixList(CabinClassComplete.class);

			final CabinClassConverter viewConverter = ConverterRegistry
					.getConverter(CabinClassConverter.class);
			// The combo is bound to this row's cabinClass node and offers the classes of the affix
			// list.
			this.classCombo = new ComboBox(nodeValue, allValues, viewConverter, false, true);
			this.classCombo.setProgress(1);

			final TextField f = new NumberTextField(m.getNode().getChildNamed(new String[] { "number" }),
					TextFieldType.INT);
			f.setUserObject(m.getNode().getChildNamed(new String[] { "leg" }));
			this.field.add(f);

			this.setLayout(new RowLayout());
			this.deleteButton = new DeleteButton();
			this.deleteButton.addButtonListener(this);

			this.add(this.deleteButton);
			this.add(this.classCombo);
			this.add(f);

		}

		/**
		 * Only the class column yields a value, the combo's display string; every other column
		 * yields null.
		 */
		@Override
		public Object getObject4Column(final int column) {
			switch (column) {
			case 0:
				return this.classCombo.getStringValue();
			default:
				return null;
			}
		}

		@Override
		public void requestFocusInWindowNow() {
			if (this.classCombo != null) {
				this.classCombo.requestFocusInWindowNow();
			}
		}

		/**
		 * Guarded so a second kill does nothing, since the child references are nulled here and
		 * could not be killed again.
		 */
		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.classCombo.kill();
			this.classCombo = null;
			for (final TextField f : this.field) {
				f.kill();
			}
			this.field.clear();
			this.field = null;

			this.deleteButton.kill();
			this.deleteButton = null;
		}

		/**
		 * Called for a seat configuration node merged into this row: a new count field is added
		 * and sorted in, and the node's cabinClass child is registered with the combo so
		 * buttonPressed later removes this node too.
		 */
		@Override
		public void updateRow(final Node node) {
			final TextField f = new NumberTextField(node.getChildNamed(new String[] { "number" }), TextFieldType.INT);
			f.setUserObject(node.getChildNamed(new String[] { "leg" }));
			this.field.add(f);
			Collections.sort(this.field, ComparatorRegistry.getComparator(TextFieldComparator.class));
			this.add(f);

			this.classCombo.addAffectedNode(node.getChildNamed(new String[] { "cabinClass" }));

			this.validate();
		}

		/**
		 * Compares the class values with equals, not node identity.
		 */
		protected boolean usesThisCabinClass(final CabinClassComplete dto) {
			final Node<CabinClassComplete> nodeValue = this.model.getNode().getChildNamed(new String[] { "cabinClass" });
			return nodeValue.getValue().equals(dto);
		}

		protected void setUsableComboClasses(final List<Node> list) {
			this.classCombo.updateSelectableValues(list);
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<>();
			CheckedListAdder.addToList(a, this.classCombo);
			for (TextField f : this.field) {
				CheckedListAdder.addToList(a, f);
			}
			CheckedListAdder.addToList(a, this.deleteButton);
			return a;
		}

		/**
		 * Requested enabling is overridden to disabled while the screen is locked, and the
		 * resulting state is pushed to the combo, every count field and the delete button.
		 */
		@Override
		public void setEnabled(final boolean isEnabled) {
			boolean green = isEnabled && (PaxTable5.this.screen == null || !PaxTable5.this.screen.isLocked());
			super.setEnabled(green);
			this.classCombo.setEnabled(green);
			this.field.forEach((entry) -> entry.setEnabled(green));
			this.deleteButton.setEnabled(green);
		}

		/**
		 * Places the combo in column 0 and the count fields in columns 1, 2 and so on, each inset
		 * by the cell padding and centred vertically, then centres the delete button in the next
		 * column.
		 */
		private class RowLayout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				// Layout may still be requested after kill, when the child references are already
				// null.
				if (TableRow.this.isKilled()) {
					return;
				}
				// Example: columns 90, 210 and 28 with padding 4 put the combo at x 4 with width
				// 82, the field at x 94 with width 202, and the controls at x 300, where the
				// button is centred within 28 px.
				int w = TableRow.this.model.getParentModel().getColumnWidth(0);
				int currentX = TableRow.this.model.getParentModel().getTable().getCellPadding();
				TableRow.this.classCombo.setLocation(currentX, (int) ((parent.getHeight() - TableRow.this.classCombo
						.getPreferredSize().getHeight()) / 2));
				TableRow.this.classCombo.setSize(
						w - 2 * TableRow.this.model.getParentModel().getTable().getCellPadding(),
						(int) TableRow.this.classCombo.getPreferredSize().getHeight());
				currentX = w;
				int count = 1;
				for (final TextField f : TableRow.this.field) {
					w = TableRow.this.model.getParentModel().getColumnWidth(count);
					f.setLocation(currentX + TableRow.this.model.getParentModel().getTable().getCellPadding(),
							(int) ((parent.getHeight() - f.getPreferredSize().getHeight()) / 2));
					f.setSize(w - 2 * TableRow.this.model.getParentModel().getTable().getCellPadding(),
							(int) f.getPreferredSize().getHeight());
					count++;
					currentX += w;
				}
				TableRow.this.setControlsX(currentX);
				w = TableRow.this.model.getParentModel().getColumnWidth(count);

				TableRow.this.deleteButton
						.setLocation((int) (currentX + (w - TableRow.this.deleteButton.getPreferredSize().getWidth())
								/ 2.0), (int) ((parent.getHeight() - TableRow.this.deleteButton.getPreferredSize()
								.getHeight()) / 2));
				TableRow.this.deleteButton.setSize(TableRow.this.deleteButton.getPreferredSize());

			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Width 0 leaves the row's width to the table; only the row height matters.
				return new Dimension(0, TableRow.this.getDefaultRowHeight());
			}

		}

		/**
		 * Collects the delivery instruction of every deliverable whose quantity calculation refers
		 * to this row's class, through any function's pax key sets for a linear-function set or
		 * through the pax key sets of a step function; other calculation kinds are never matched.
		 */
		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			final List<Node<DeliveryInstructionComplete>> curretDIs = new ArrayList<>();
			final CabinClassComplete searchedClass = (CabinClassComplete) this.model.getNode()
					.getChildNamed(new String[] { "cabinClass" }).getValue();
			final Node dis = PaxTable5.this.rootNode.getChildNamed(new String[] { "deliverables" });
			final Iterator<Node> it = dis.getChilds();
			L1: while (it.hasNext()) {
				final Node deliverable = it.next();
				final Node<DeliveryInstructionComplete> di = deliverable
						.getChildNamed(new String[] { "deliveryInstruction" });
				final Node<QuantityCalculationComplete> q = deliverable.getChildNamed(new String[] {
						"quantityCalculation", });
				if (q.getValue() instanceof LinearFunctionSetQuantityCalculationComplete) {
					final Iterator<Node<?>> it2 = q.getChildNamed(new String[] { "functions" }).getChilds();
					while (it2.hasNext()) {
						final Node<LinearFunctionComplete> f = (Node<LinearFunctionComplete>) it2.next();
						final Iterator<Node<?>> it3 = f.getChildNamed(new String[] { "paxKeySets" }).getChilds();
						while (it3.hasNext()) {
							final Node<APassengerSetComplete> ps = (Node<APassengerSetComplete>) it3.next();
							if (ps.getChildNamed(new String[] { "paxClass" }).getValue().equals(searchedClass)) {
								curretDIs.add(di);
								// Jumps to the next deliverable after the first match so each
								// instruction is collected once.
								continue L1;
							}
						}
					}
				} else if (q.getValue() instanceof StepFunctionQuantityCalculationComplete) {
					final Iterator<Node<?>> it2 = q.getChildNamed(new String[] { "paxKeySets" }).getChilds();
					while (it2.hasNext()) {
						final Node<APassengerSetComplete> ps = (Node<APassengerSetComplete>) it2.next();
						if (ps.getChildNamed(new String[] { "paxClass" }).getValue().equals(searchedClass)) {
							curretDIs.add(di);
							// The break ends the search in this deliverable, again adding its
							// instruction at most once.
							break;
						}
					}
				}
			}
			// With references found the removal waits for the warning dialog, and it runs only
			// when the popup closes with non-null arguments; otherwise the row is removed at once.
			if (curretDIs.size() > 0) {
				final InnerPopUp2 aPopUp = InnerPopUp2.getInnerPopUp();
				aPopUp.setAttributes(null, true, true, "");
				final InnerPopUpListener2 l = new InnerPopUpListener2() {

					@Override
					public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
						if (xargs != null) {
							// Delivery spaces are deleted before the seat configuration nodes are
							// removed.
							PaxTable5.this.deleteDeliveryInstructions(curretDIs);
							final long currentId = System.currentTimeMillis();
							// Each affected node is a cabinClass child, so removing its parent
							// from the grandparent removes a merged seat configuration; all
							// removals share one timestamp, and the row's own node goes last.
							for (final Node n : TableRow.this.classCombo.getAffectedNodes()) {
								n.getParent().getParent().removeChild(n.getParent(), currentId);
							}
							TableRow.this.model.getNode().getParent()
									.removeChild(TableRow.this.model.getNode(), currentId);
						}
					}
				};

				InnerPopupFactory
						.showWarningDialog(
								"You try to remove a Cabinclass which is refered by a inserted Service/Product/Article. Do you want to remove all effected Delivery Instructions?",
								l, source);

			} else {
				final long currentId = System.currentTimeMillis();
				// Same removal as in the dialog path: merged seat configurations first, then the
				// row's own node, all with one timestamp.
				for (final Node n : this.classCombo.getAffectedNodes()) {
					n.getParent().getParent().removeChild(n.getParent(), currentId);
				}
				this.model.getNode().getParent().removeChild(this.model.getNode(), currentId);
			}
		}

		@Override
		public void itemStateChanged(final ItemEvent e) {
		}

	}

	/**
	 * Walks each instruction's galleyDistributionRules, their equipmentDistributionRules and then
	 * their insertDistributionRule children, and asks the screen to delete every delivery space
	 * found; without a screen nothing is deleted.
	 */
	private void deleteDeliveryInstructions(final List<Node<DeliveryInstructionComplete>> dis) {
		for (final Node<DeliveryInstructionComplete> di : dis) {
			final Node gdr = di.getChildNamed(new String[] { "galleyDistributionRules" });
			final Iterator<Node> gdrIT = gdr.getFailSafeChildIterator();
			while (gdrIT.hasNext()) {
				final Node<GalleyDistributionRuleComplete> gd = gdrIT.next();
				final Node edr = gd.getChildNamed(new String[] { "equipmentDistributionRules" });
				final Iterator<Node> edrIT = edr.getFailSafeChildIterator();
				while (edrIT.hasNext()) {
					final Node<EquipmentDistributionRuleComplete> ed = edrIT.next();
					final Node idr = ed.getChildNamed(new String[] { "insertDistributionRule" });
					final Iterator<Node> idrIT = idr.getFailSafeChildIterator();
					while (idrIT.hasNext()) {
						final Node<DeliverySpaceDistributionRuleComplete> id = idrIT.next();
						if (id.getChildNamed(new String[] { "deliverySpace" }) != null && this.screen != null) {
							this.screen.deleteElement(null, id.getChildNamed(new String[] { "deliverySpace" }), true);
						}
					}
				}
			}
		}

	}

	/**
	 * Guarded against a second kill; detaches this panel from both the root and the seat
	 * configuration node and drops the references.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();

		this.table.kill();
		this.table = null;

		if (this.rootNode != null) {
			this.rootNode.removeNodeListener(this);
		}
		this.rootNode = null;

		if (this.seatConfiguration != null) {
			this.seatConfiguration.removeNodeListener(this);
		}
		this.seatConfiguration = null;
	}

	/**
	 * Routes through the table's button handler so the same add path, including the combo and add
	 * button refresh, runs with the given class.
	 */
	public void addCabinClass(final CabinClassComplete cc) {
		this.preChoosenCC = cc;
		this.table.getButtonHandler().addButtonPressed(0, 0, null);
	}

	@Override
	public void valueChanged(final Node<?> node) {
		return;
	}

	/**
	 * Only a child named seatConfigurations added to the current root is recorded; every other
	 * addition is ignored.
	 */
	@Override
	public void childAdded(final Node<?> source, final Node<?> child) {
		if (source == this.rootNode) {
			if ((child != null) && (child.getName() != null) && (child.getName().equals("seatConfigurations"))) {
				this.seatConfiguration = child;
			}
		}
	}

	@Override
	public void childRemoved(final Node<?> source, final Node<?> child) {
		return;
	}

	@Override
	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
		return;
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}
}
