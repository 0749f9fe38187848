/*
 * Edits the choices of one catering rotation or substitution as a sortable table, one row per
 * choice. setNode stores the rotation, derives its sort position and title, then setSelectorClass
 * binds the table to the "choices" list of the part whose loading group matches the panel's
 * current selector. Each row edits a product, a calculation type (FIX, RATIO or STEP) with a
 * matching amount field or steps button, and a config popup. Rows listen on their "ratio" and
 * "calculationType" nodes: a type change rewires the amount field, and any other change reloads
 * the total, which is the sum of all row ratios. Editing is allowed only while the editor's meal
 * plan is missing or in DRAFT state.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PercentConverter;
import ch.selsalia.pegasus.client.converter.RotationNavigationConverter;
import ch.selsalia.pegasus.client.converter.RotationQuantityTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbComponentTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.ConfigCateringChoicePanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.EditChoiceStepsInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ConfigButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceCalculationTypeE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RotationBreadCrumbRotationTable extends BreadCrumbComponentTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Rotation or substitution node passed to setNode; setSelectorClass searches its "parts",
	 * while the table itself is bound to one part's "choices".
	 */
	private Node currentNode;

	/**
	 * Rotation number, plus 1000 for substitutions, e.g. rotation 3 gives 3 and substitution 2
	 * gives 1002.
	 */
	private int sortIndex = 0;

	/**
	 * Meal plan whose period start, period end and customer become extra search attributes of each
	 * row's product field.
	 */
	private final Node<MealPlanLight> mealPlanNode;

	/**
	 * Its model node's mealplan child decides whether anything may be edited.
	 */
	private final RowEditor editor;

	private Node<CateringServiceScheduleVariantComplete> currentVariant;

	public RotationBreadCrumbRotationTable(IDataHandler handler, BreadCrumbPanel master, GroupLoader loader,
			String buttonText, RowEditor editor, Node<MealPlanLight> mealPlanNode,
			Node<CateringServiceScheduleVariantComplete> currentVariant) {
		super(handler, master, loader, buttonText, null, null);
		this.mealPlanNode = mealPlanNode;
		this.editor = editor;
		this.currentVariant = currentVariant;
		// The add button stays off until setSelectorClass finds a matching part and binds its
		// choices list.
		addButton.setEnabled(false);
	}

	/**
	 * Runs two passes so that every row receives the complete list of selected values before any
	 * row updates its selectable values.
	 */
	public void updateSelectableSPML() {
		ArrayList<Node> nodes = new ArrayList<Node>();
		for (Table2RowPanel p : table.getRows()) {
			TableRowImpl tableRow = (TableRowImpl) p;
			Node selectedType = tableRow.getSelectedType();
			// Rows with no selection or with an empty value are left out of the list.
			if (selectedType != null && selectedType.getValue() != null) {
				nodes.add(selectedType);
			}
		}
		for (Table2RowPanel p : table.getRows()) {
			TableRowImpl tableRow = (TableRowImpl) p;
			tableRow.updateSelectableValues(nodes);
		}
	}

	/**
	 * The draft check only ever switches the add button off; super still receives the raw flag,
	 * and the button is never switched on here.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		boolean shouldEnable = isEnabled;
		// A missing meal plan counts as editable; a meal plan in any state other than DRAFT locks
		// the add button.
		MealPlanLight mp = (MealPlanLight) editor.getModel().getNode()
				.getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
		shouldEnable = (mp == null || mp.getState() == ModificationStateE.DRAFT) && shouldEnable;
		super.setEnabled(isEnabled);
		if (!shouldEnable && getAddButton() != null) {
			getAddButton().setEnabled(false);
		}
	}

	@Override
	public int getSortingIndex() {
		return sortIndex;
	}

	/**
	 * The new choice is numbered after the last row, e.g. three rows give number 4, and starts
	 * with a ratio of 100 and a fresh client id.
	 */
	@Override
	public void addButtonPressed(int x, int y) {
		CateringServicePartChoiceComplete choice = new CateringServicePartChoiceComplete();
		choice.setNumber(getTable().getRowCount() + 1);
		choice.setClientOId(ADTO.getNextId());
		choice.setRatio(100.0);
		Node n = INodeCreator.getDefaultImpl().getNode4DTO(choice, true, false);
		// Focus is requested before the child is added so the new row takes focus, then the flag
		// is reset.
		getTable().setRequestFocusOnAdd(true);
		// Without a bound choices list, because no part has been selected yet, nothing is added.
		if (getTable().getModel().getNode() != null) {
			getTable().getModel().getNode().addChild(n, System.currentTimeMillis());
			getTable().setRequestFocusOnAdd(false);
			// Reorders the rows by their numbers after the new child is appended.
			getTable().updateOrder();
			this.invalidate();
			this.revalidate();
		}
	}

	@Override
	public Node getTableNode() {
		return currentNode;
	}

	/**
	 * The rotation number must be non-null, because it is unboxed into sortIndex.
	 */
	@Override
	public void setNode(Node node) {
		node.setConverter(ConverterRegistry.getConverter(RotationNavigationConverter.class));
		this.currentNode = node;
		Integer number = (Integer) currentNode.getChildNamed(CateringServiceRotationComplete_.number).getValue();
		this.sortIndex = number;
		// substitutions are sorted after all regular rotations
		if (node.getValue() instanceof CateringServiceSubstitutionComplete) {
			this.sortIndex += 1000;
		}
		// Must follow the sortIndex update, since the panel sorts by getSortingIndex.
		master.sortNow();
		// Requires master to be a RotationBreadCrumbPanel; with a selector the table binds to that
		// part's choices, without one only the title is set up.
		if (((RotationBreadCrumbPanel) master).getCurrentSelector() != null) {
			setSelectorClass(((RotationBreadCrumbPanel) master).getCurrentSelector());
		} else {
			title.setNode(currentNode);
			// Substitutions show their period start and end dates in the title after the rotation
			// text.
			if (node.getValue() instanceof CateringServiceSubstitutionComplete) {
				title.addNodeToTextLabel(node.getChildNamed(
						CateringServiceSubstitutionComplete_.period, PeriodComplete_.startDate));
				title.addNodeToTextLabel(node.getChildNamed(
						CateringServiceSubstitutionComplete_.period, PeriodComplete_.endDate));
			}
			validate();
		}
		// Reapplies the meal-plan draft check to the add button.
		setEnabled(isEnabled());
	}

	@Override
	public void childRemoved() {
		// Renumbers the remaining choices from 1 so numbers stay consecutive, e.g. removing 2 from
		// 1, 2, 3 leaves 1, 2.
		table.writeNumber(CateringServiceRotationComplete_.number, 1);
		table.updateOrder();
		totalCompPrice.load(true);
	}

	/**
	 * Four columns: number, product, calculation type with amount, and controls; only the product
	 * column grows with the table.
	 */
	@Override
	public ArrayList<TableColumnInfo> getColumns(Node node) {
		ArrayList<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.NoNumber, 40, 40, 40));
		columns.add(new TableColumnInfo(Words.Product, 40, 40, 40));
		// Ratio column width is the quantity renderer width plus the 3-pixel gap before the
		// suffix, the 5-pixel gap after the combo and the 80-pixel combo, matching Layout.
		int tw = QuantityRenderer.getPreferredSize(this) + 3 + 5 + 80;
		columns.add(new TableColumnInfo(Words.Ratio, tw, tw, tw));
		// Controls column fits two cell paddings, three inner paddings and four medium button
		// widths.
		tw = 2 * table.getCellPadding() + 3 * table.getInnerCellPadding() + 4
				* DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, tw, tw, tw));
		columns.get(0).setxExpand(0.0);
		columns.get(1).setxExpand(1.0);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(0.0);
		return columns;
	}

	@Override
	public Table2RowPanel getComponentTableRow(Table2RowModel model, boolean isHeader) {
		TableRowImpl p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.THREE);
		return p;
	}

	/**
	 * Compares loading groups with equals and binds to the first matching part only; with no match
	 * or no rotation, the previous binding and the add button stay unchanged. The type must not be
	 * null.
	 */
	public void setSelectorClass(ALoadingGroupComplete type) {
		if (currentNode != null) {
			Iterator<Node> it = currentNode.getChildNamed("parts").getChilds();
			while (it.hasNext()) {
				Node<CateringServicePartComplete> part = it.next();
				ALoadingGroupComplete t = (ALoadingGroupComplete) part.getChildNamed("loadingGroup").getValue(ALoadingGroupComplete.class);
				if (type.equals(t)) {
					super.setNode(part.getChildNamed("choices"));
					this.setAddButtonEnabled(true);
					totalCompPrice.load(true);
					setEnabled(isEnabled());
					return;
				}
			}

		}
	}

	/**
	 * One row per choice node. It reacts to node changes, product selection, combo item events and
	 * popup closing, and it receives async product loads.
	 */
	private class TableRowImpl extends SortableTable2RowPanel implements NodeListener, SearchTextField2Listener,
			RemoteLoader, ItemListener, InnerPopUpListener2 {

		private static final long serialVersionUID = 1L;

		private TextLabel number;

		private SearchTextField2 product;

		private ProductInfoButton infoButton;

		private ComboBox fix;

		private TextField ratio;

		private TextLabel ratio_sufix;

		private ConfigButton showOnInvoice;

		private TextButton editSteps;

		/**
		 * Records which popup was opened last, so popUpClosed knows whether to commit the steps or
		 * refresh the config button.
		 */
		private boolean isEditSteps;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setSortAttributeName("number");
			setStartEndOffset(1, 0);

			number = new TextLabel(m.getNode().getChildNamed("number"), ConverterRegistry
					.getConverter(IntegerConverter.class));

			product = SearchTextField2Factory.getProductSearchField(false, null);
			product.setNode(m.getNode().getChildNamed("product"));
			// Extra search attributes are, in order, period start, period end and customer of the
			// meal plan.
			Object[] atts = new Object[3];
			atts[0] = RotationBreadCrumbRotationTable.this.mealPlanNode.getChildNamed("period-startDate").getValue();
			atts[1] = RotationBreadCrumbRotationTable.this.mealPlanNode.getChildNamed("period-endDate").getValue();
			atts[2] = RotationBreadCrumbRotationTable.this.mealPlanNode.getChildNamed("customer").getValue();
			product.setAdditionalSearchField(atts);
			product.addSearchTextFieldListener(this);
			infoButton = new ProductInfoButton(m.getNode().getChildNamed("product"), null, ProductToolkit.getAllTypes());

			showOnInvoice = new ConfigButton();
			CateringServicePartChoiceCalculationTypeE type = (CateringServicePartChoiceCalculationTypeE) model
					.getNode().getChildNamed("calculationType").getValue();
			// without a stored type, a non-zero fix amount means FIX, otherwise RATIO
			if (type == null) {
				if (model.getNode().getChildNamed("fixAmount").getValue() != null
						&& ((Integer) model.getNode().getChildNamed("fixAmount")
								.getValue()).intValue() != 0) {
					type = CateringServicePartChoiceCalculationTypeE.FIX;
				}
				else {
					type = CateringServicePartChoiceCalculationTypeE.RATIO;
				}
				// The derived type is stored back so that the combo, the layout and
				// ensureFixSelection never see a null type; the switch in ensureFixSelection
				// cannot take null.
				model.getNode().getChildNamed("calculationType")
						.setValue(type, 0);
			}
			editSteps = new TextButton("Steps");
			editSteps.addButtonListener(this);
			// Starts as a decimal field bound to "ratio"; ensureFixSelection may switch it to an
			// integer field bound to "fixAmount".
			ratio = new NumberTextField(m.getNode().getChildNamed("ratio"), TextFieldType.DOUBLE);
			ratio_sufix = new TextLabel(Words.PercentageSign);
			ratio.getFader().setPermanent(true);
			ratio_sufix.getFader().setPermanent(true);
			editSteps.getFader().setPermanent(true);
			// Registered here and removed in kill; ratio changes reload the total, and type
			// changes rewire the amount field.
			m.getNode().getChildNamed("ratio").addNodeListener(this);
			fix = new ComboBox(
					m.getNode().getChildNamed("calculationType"),
					NodeToolkit.getAffixList(CateringServicePartChoiceCalculationTypeE.class),
					ConverterRegistry.getConverter(RotationQuantityTypeConverter.class));
			m.getNode().getChildNamed("calculationType").addNodeListener(this);
			fix.setProgress(1f);
			// Amount field, suffix and steps button start at progress 0, and ensureFixSelection
			// decides which of them fade in for the current type.
			ratio.setProgress(0f);
			ratio_sufix.setProgress(0f);
			editSteps.setProgress(0f);

			setLayout(new Layout());
			updateSelectableSPML();
			showOnInvoice.setProgress(1f);
			showOnInvoice.addButtonListener(this);
			// Runs after the layout and all inputs exist, because it rebinds and fades the amount
			// field and the steps button.
			ensureFixSelection();
			add(number);
			add(product);
			add(ratio);
			add(showOnInvoice);
			add(ratio_sufix);
			add(fix);
			add(editSteps);
			add(infoButton);
		}

		/**
		 * Only one amount is kept per type: FIX zeroes the ratio, RATIO zeroes fixAmount, STEP
		 * zeroes the ratio. The total sums ratios only, so RATIO 60 plus FIX 5 gives 60.
		 */
		private void ensureFixSelection() {
			CateringServicePartChoiceCalculationTypeE type = (CateringServicePartChoiceCalculationTypeE) model
					.getNode().getChildNamed("calculationType").getValue();
			switch (type) {
			case FIX:
				if (editSteps != null) {
					if (editSteps.getFader().isFaded()) {
						editSteps.fadeOut(false);
					}
				}
				try {
					// FIX amounts are whole pieces, so the field switches to integers and is
					// rebound to "fixAmount".
					ratio.setType(TextFieldType.INT);
				}
				catch (ClientRemoteException e) {
					e.printStackTrace();
				}
				ratio.setNode(model.getNode().getChildNamed("fixAmount"));
				model.getNode().getChildNamed("ratio")
						.setValue(0.0, System.currentTimeMillis());
				ratio_sufix.setText("ST");
				if (!ratio.getFader().isFaded()) {
					ratio.fadeIn();
				}
				if (!ratio_sufix.getFader().isFaded()) {
					ratio_sufix.fadeIn();
				}
				break;
			case RATIO:
				if (editSteps != null) {
					if (editSteps.getFader().isFaded()) {
						editSteps.fadeOut(false);
					}
				}
				try {
					ratio.setType(TextFieldType.DOUBLE);
				}
				catch (ClientRemoteException e) {
					e.printStackTrace();
				}
				model.getNode().getChildNamed("fixAmount")
						.setValue(0, System.currentTimeMillis());
				// A RATIO row without a ratio defaults to 100 percent.
				if (model.getNode().getChildNamed("ratio").getValue() == null) {
					model.getNode().getChildNamed("ratio")
							.setValue(100.0, System.currentTimeMillis());
				}
				ratio.setNode(model.getNode().getChildNamed("ratio"));
				ratio_sufix.setText(Words.PercentageSign);
				if (!ratio.getFader().isFaded()) {
					ratio.fadeIn();
				}
				if (!ratio_sufix.getFader().isFaded()) {
					ratio_sufix.fadeIn();
				}
				break;
			// STEP rows hide the amount field and suffix and show the steps button in their place.
			case STEP:
				if (ratio != null) {
					if (ratio.getFader().isFaded()) {
						ratio.fadeOut(false);
					}
				}
				model.getNode().getChildNamed("ratio")
						.setValue(0.0, System.currentTimeMillis());
				if (ratio_sufix != null) {
					if (ratio_sufix.getFader().isFaded()) {
						ratio_sufix.fadeOut(false);
					}
				}
				if (!editSteps.getFader().isFaded()) {
					editSteps.fadeIn();
				}
				break;
			default:
				break;
			}
			// Layout places either the amount field or the steps button depending on the type, so
			// it must run again.
			revalidate();
		}

		/**
		 * Both popups receive this row as listener, and isEditSteps is set before showing so
		 * popUpClosed can tell them apart.
		 */
		@Override
		public void buttonPressed(Button source, int x, int y) {
			super.buttonPressed(source, x, y);
			if (source == showOnInvoice) {
				isEditSteps = false;
				boolean shouldEnable = isEnabled();
				MealPlanLight mp = (MealPlanLight) RotationBreadCrumbRotationTable.this.editor.getModel().getNode()
						.getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
				// The config panel is editable only if the row is enabled and the meal plan is
				// missing or in DRAFT.
				shouldEnable = (mp == null || mp.getState() == ModificationStateE.DRAFT) && shouldEnable;
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(source, false, false, "Config Choice");
				ConfigCateringChoicePanel popView = new ConfigCateringChoicePanel(model.getNode());
				popView.setEnabled(shouldEnable);
				popUp.setView(popView);
				popUp.showPopUp(x, y, -1, -1, this, source, PopupType.NORMAL);
			}
			else if (source == editSteps) {
				isEditSteps = true;
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(source, false, false, "Config Steps");
				// The steps popup edits the choice's "steps" list directly, and the result is
				// committed when the popup closes.
				popUp.setView(new EditChoiceStepsInsert((ListNode) model.getNode().getChildNamed("steps")));
				popUp.showPopUp(x, y, -1, -1, this, source, PopupType.FRAMELESS);
			}
		}

		public void updateSelectableValues(ArrayList<Node> usedObjects) {
		}

		@Override
		public void requestFocusInWindowNow() {
			if (product != null) {
				product.requestFocusInWindowNow();
			}
		}

		/**
		 * The product field and delete button follow the draft-gated flag; other inputs also need
		 * a chosen product. Example: a draft plan with no product enables only the product field
		 * and delete button.
		 */
		@Override
		public void setEnabled(boolean isEnabled) {
			boolean shouldEnable = isEnabled;
			MealPlanLight mp = (MealPlanLight) RotationBreadCrumbRotationTable.this.editor.getModel().getNode()
					.getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
			shouldEnable = (mp == null || mp.getState() == ModificationStateE.DRAFT) && shouldEnable;
			super.setEnabled(shouldEnable);
			boolean enableInputs = shouldEnable;
			enableInputs = enableInputs && product.getNode().getValue() != null;
			boolean enableChildren = enableInputs;
			number.setEnabled(enableChildren);
			product.setEnabled(shouldEnable);
			ratio.setEnabled(enableChildren);
			ratio_sufix.setEnabled(enableChildren);
			// The config button checks the raw flag and a product, without the draft check.
			showOnInvoice.setEnabled(product.getNode().getValue() != null && isEnabled);
			editSteps.setEnabled(enableInputs);
			fix.setEnabled(enableChildren);
			infoButton.setEnabled(enableInputs);
			deleteButton.setEnabled(shouldEnable);
		}

		/**
		 * Returning null means updateSelectableSPML collects no values from these rows.
		 */
		public Node getSelectedType() {
			return null;
		}

		/**
		 * Focus order is product, type combo, then the amount field or, for STEP rows, the steps
		 * button, then config and the inherited controls.
		 */
		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = new ArrayList<Component>();
			CateringServicePartChoiceCalculationTypeE type = (CateringServicePartChoiceCalculationTypeE) model
					.getNode().getChildNamed("calculationType").getValue();
			components.addAll(product.getFocusComponents());
			components.addAll(fix.getFocusComponents());

			if (type != CateringServicePartChoiceCalculationTypeE.STEP) {
				components.addAll(ratio.getFocusComponents());
			}
			else {
				components.addAll(editSteps.getFocusComponents());
			}

			components.addAll(showOnInvoice.getFocusComponents());
			components.addAll(super.getFocusComponents());
			return components;
		}

		/**
		 * The guard makes a second kill a no-op; listeners come off the choice nodes so those
		 * nodes stop calling this row.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			model.getNode().getChildNamed("ratio").removeNodeListener(this);
			model.getNode().getChildNamed("calculationType").removeNodeListener(this);
			number.kill();
			product.kill();
			ratio.kill();
			ratio_sufix.kill();
			showOnInvoice.kill();
			if (editSteps != null) {
				editSteps.kill();
			}
			fix.kill();
			infoButton.kill();
			number = null;
			product = null;
			ratio = null;
			ratio_sufix = null;
			showOnInvoice = null;
			editSteps = null;
			fix = null;
			infoButton = null;
		}

		/**
		 * Lays children left to right, using the four column widths from the parent table model.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {

				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;

				CateringServicePartChoiceCalculationTypeE type = (CateringServicePartChoiceCalculationTypeE) TableRowImpl.this.model
						.getNode().getChildNamed("calculationType").getValue();

				TableRowImpl.this.number.setLocation(TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.number.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.number.setSize(TableRowImpl.this.number.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);

				TableRowImpl.this.product.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.product.getPreferredSize().getHeight()) / 2.0));
				// Product width leaves room for two paddings, a 5-pixel gap and the info button
				// placed right after it.
				TableRowImpl.this.product.setSize(
						(int) (w - (2 * TableRowImpl.this.getCellPadding() + 5 + TableRowImpl.this.infoButton
								.getPreferredSize().getWidth())),
						(int) TableRowImpl.this.product.getPreferredSize().getHeight());
				TableRowImpl.this.infoButton.setLocation(
						TableRowImpl.this.product.getX() + TableRowImpl.this.product.getWidth() + 5,
						(int) ((parent.getHeight() - TableRowImpl.this.infoButton.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);

				int aW = 0;

				TableRowImpl.this.fix.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.fix.getPreferredSize().getHeight()) / 2.0));
				// The combo is fixed at 80 pixels, the same 80 reserved in getColumns.
				TableRowImpl.this.fix.setSize(80, (int) TableRowImpl.this.fix.getPreferredSize().getHeight());

				aW = TableRowImpl.this.fix.getX() + TableRowImpl.this.fix.getWidth();

				// With no type, only the combo is placed in the third column.
				if (type != null) {
					switch (type) {
					case FIX:
					case RATIO:
						TableRowImpl.this.ratio.setLocation(aW + 5, (int) ((parent
								.getHeight() - TableRowImpl.this.ratio.getPreferredSize().getHeight()) / 2.0));
						// Example: column 200, padding 4 and suffix 10 give 200 - (8 + 3 + 10 + 5
						// + 80) = 94 pixels for the amount field.
						TableRowImpl.this.ratio.setSize((int) (w - (2 * TableRowImpl.this.getCellPadding() + 3
								+ TableRowImpl.this.ratio_sufix.getPreferredSize().getWidth() + 5 + 80)),
								(int) TableRowImpl.this.ratio.getPreferredSize().getHeight());
						TableRowImpl.this.ratio_sufix.setLocation(
								TableRowImpl.this.ratio.getX() + TableRowImpl.this.ratio.getWidth() + 3,
								(int) ((parent.getHeight() - TableRowImpl.this.ratio_sufix.getPreferredSize()
										.getHeight()) / 2.0));
						TableRowImpl.this.ratio_sufix
								.setSize(TableRowImpl.this.ratio_sufix.getPreferredSize());
						break;
					case STEP:
						TableRowImpl.this.editSteps.setLocation(aW + 5, (int) ((parent
								.getHeight() - TableRowImpl.this.editSteps.getPreferredSize().getHeight()) / 2.0));
						TableRowImpl.this.editSteps.setSize(w - (2 * TableRowImpl.this.getCellPadding() + 5 + 80),
								(int) TableRowImpl.this.editSteps.getPreferredSize().getHeight());
						break;
					default:
						break;
					}
				}

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);

				// Row controls start at the fourth column: the config button comes first, then the
				// sort buttons after it.
				TableRowImpl.this.setControlsX(currentX);
				TableRowImpl.this.showOnInvoice.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.showOnInvoice.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.showOnInvoice.setSize(TableRowImpl.this.showOnInvoice.getPreferredSize());

				currentX += TableRowImpl.this.getCellPadding() + TableRowImpl.this.showOnInvoice.getWidth();
				TableRowImpl.this.layoutSortButtons(currentX, parent.getHeight(), true);
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width comes from the columns, so only the default row height is preferred.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

		}

		@Override
		public void childAdded(Node<?> source, Node<?> child) {

		}

		@Override
		public void childRemoved(Node<?> source, Node<?> child) {

		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>... nodes) {

		}

		/**
		 * A type change rewires the amount field; any other listened node, i.e. ratio, reloads the
		 * total.
		 */
		@Override
		public void valueChanged(Node<?> node) {
			if (node.getName().equals("calculationType")) {
				ensureFixSelection();
			}
			else {
				totalCompPrice.load(true);
			}
		}

		/**
		 * When the selected product value cannot be read as a ProductComplete, the full product is
		 * fetched by reference on a background loader and replaces the node's values, with the
		 * wait cursor shown. Every other case goes straight to remoteObjectLoaded.
		 */
		@Override
		public void newValueSelected(SearchTextField2 source, Node<?> node) {
			if (node.getValue() != null) {
				if (node.getValue() instanceof ProductComplete
						&& node.getValue(ProductComplete.class) == null) {
					CursorController.showCursor(this, true);
					final Node<?> node2 = node;
					ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
							@Override
							public Node<?> loadData() throws Exception {
								ProductComplete product = ServiceManagerRegistry
										.getService(SupplyServiceManager.class)
										.getProductByReference((ProductComplete) node2.getValue())
										.getValue();
								node.removeExistingValues();
								@SuppressWarnings("unchecked")
								Node<ProductComplete> node3 = (Node<ProductComplete>) node;
								node3.setValue(product, 0);
							return node;
						}
					
						@Override
						public long getID() {
							return 0;
						}
					
						@Override
						public RemoteLoader getInvoker() {
							return TableRowImpl.this;
						}
					};
					ThreadSafeLoader.run(run);
				}
				else {
					remoteObjectLoaded(node);
				}

			}
			else {
				remoteObjectLoaded(node);
			}
		}

		/**
		 * Re-runs setEnabled because a product may now be set, clears the wait cursor, then shows
		 * a server-call error or reloads the total.
		 */
		@Override
		public void remoteObjectLoaded(Node<?> node) {
			setEnabled(isEnabled());
			CursorController.showCursor(this, false);
			if (node != null && node.getValue() instanceof ClientServerCallException) {
				InnerPopupFactory.showErrorDialog(((ClientServerCallException) node.getValue()), this);
			}
			else {
				totalCompPrice.load(true);
			}
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only selection events count; combo events rewire the amount field, and any other
			// source refreshes the selectable values.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				if (e.getSource() == fix) {
					ensureFixSelection();
				}
				else {
					updateSelectableSPML();
				}
			}
		}

		@Override
		public void popUpClosed(InnerPopUp2 source, Object... xargs) {
			// After the steps popup the steps list is committed, and after the config popup the
			// config button refreshes its state.
			if (isEditSteps) {
				model.getNode().getChildNamed("steps").commit();
			}
			else {
				showOnInvoice.ensureState();
			}
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

		/**
		 * Row errors are reported through the outer table.
		 */
		@Override
		public void errorOccurred(ClientException exception) {
			RotationBreadCrumbRotationTable.this.errorOccurred(exception);
		}

	}

	@Override
	public Converter getTitleConverter() {
		return ConverterRegistry.getConverter(RotationNavigationConverter.class);
	}

	/**
	 * The total is a sum of ratios, so it is shown as a percentage.
	 */
	@Override
	public Converter getTotalConverter() {
		return ConverterRegistry.getConverter(PercentConverter.class);
	}

	/**
	 * The total is the sum of every row's ratio, e.g. 60 + 40 + 0 from a FIX row gives 100; rows
	 * with no node or no ratio add nothing.
	 */
	@Override
	public void setTotalCostAlgorithm() {
		CalculationRunnable run = new CalculationRunnable() {

			@Override
			public void run() {
				double totalRatio = 0.0;
				if (RotationBreadCrumbRotationTable.this.table != null) {
					// Iterates over a copy so rows added or removed during the sum do not disturb
					// the loop; getRows must return an ArrayList.
					List<Table2RowPanel> rows = (List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) RotationBreadCrumbRotationTable.this.table
							.getRows()).clone();
					for (Table2RowPanel row : rows) {
						TableRowImpl pp = (TableRowImpl) row;
						if (pp.getModel().getNode() != null) {
							Node ratio = pp.getModel().getNode()
									.getChildNamed("ratio");
							if (ratio != null) {
								Double ratioValue = (Double) ratio.getValue();
								if (ratioValue != null) {
									totalRatio += ratioValue;
								}
							}
						}
					}
				}
				if (RotationBreadCrumbRotationTable.this.totalCompPrice != null) {
					Node<Double> pn = RotationBreadCrumbRotationTable.this.totalCompPrice.getNode();
					// Creates a node for the total the first time one is needed.
					if (pn == null) {
						pn = new Node<Double>();
						RotationBreadCrumbRotationTable.this.totalCompPrice.setNode(pn);
					}
					pn.setValue(totalRatio, 0);
				}

			}

			@Override
			public boolean isAlive() {
				// The calculation stops counting as alive once the total component is gone or
				// killed.
				if (totalCompPrice == null) {
					return false;
				}
				return !totalCompPrice.isKilled();
			}
		};
		totalCompPrice.setRunnable(run);
	}
}
