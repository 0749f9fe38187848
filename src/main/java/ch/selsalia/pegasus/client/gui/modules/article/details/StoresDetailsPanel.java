/*
 * Edits an article's store settings: minimum and optimal stock fields, each with a per-unit label,
 * above a table of store conditions. setNode binds the fields to the article's minStock and
 * maxStock, both labels to its main store unit, and the table to its storeConditions list. Adding
 * and removing rows change that node list directly, then relayoutTable refreshes order, focus
 * cycle and layout. validateParagraph checks the table rows against system settings, but only
 * while the table is writable.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.PerUnitViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.rows.StoresDetailsTableRowImpl;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.PreferenceComparator;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class StoresDetailsPanel extends TableDetailsPanel<BasicArticleLight> {

	private static final long serialVersionUID  = 1L;

	/**
	 * Integer input bound to the article's minStock in setNode.
	 */
	private TitledItem<RDTextField>    minStock;
	private TitledItem<RDTextField>    maxStock;
	/**
	 * Both per-unit labels show the main store unit through PerUnitViewConverter, placed right
	 * after their stock fields.
	 */
	private TextLabel perUnit1;
	private TextLabel perUnit2;

	public StoresDetailsPanel(RowEditor<BasicArticleLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(WordsToolkit.toCapitalLetter(Words.StoresConfiguration));
		this.minStock = new TitledItem<>(new RDTextField(provider, TextFieldType.INT),
				Words.MinimumStock, TitledItem.TitledItemOrientation.NORTH);
		this.maxStock = new TitledItem<>(new RDTextField(provider, TextFieldType.INT),
				Words.OptimalStock, TitledItem.TitledItemOrientation.NORTH);
		this.perUnit1 = new TextLabel(null, ConverterRegistry.getConverter(PerUnitViewConverter.class));
		this.perUnit2 = new TextLabel(null, ConverterRegistry.getConverter(PerUnitViewConverter.class));
		addToView(minStock);
		addToView(maxStock);
		addToView(perUnit1);
		addToView(perUnit2);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		// Width of the last column, sized by the table.
		int deleteW = TableColumnInfo.getSortableColumnWidth(table);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 70, 70, 70));
		columns.add(new TableColumnInfo(Words.StoreType, null, null, null, "", 70, 70, 70));
		columns.add(new TableColumnInfo(Words.Department, null, null, null, "", 160, 160, 160));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", deleteW, deleteW, deleteW));

		// Extra width is split 80/20 between the store and store type columns; the other columns
		// keep their fixed widths.
		columns.get(0).setxExpand(0.0d);
		columns.get(1).setxExpand(0.8d);
		columns.get(2).setxExpand(0.2d);
		columns.get(3).setxExpand(0.0d);
		columns.get(4).setxExpand(0.0d);

		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		table.setProvider(provider);
		table.setRequestFocusOnAdd(true);
		table.setComparator(ComparatorRegistry.getComparator(PreferenceComparator.class));
		// The value 15 is passed to the table unchanged; its meaning lies in Table2.
		table.setDontUseScrollBar(15);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		StoreConditionComplete dto = new StoreConditionComplete();
		// The row count becomes the new preference, so with three rows (preferences 0 to 2) the
		// new condition gets 3 and goes last.
		dto.setPreference(table.getRowCount());
		dto.setCapacity(0);
		Node<?> nDto = INodeCreator.getDefaultImpl().getNode4DTO(dto, true, false);
		editor.getModel().getNode().getChildNamed(BasicArticleComplete_.storeConditions)
				.addChild(nDto, System.currentTimeMillis());
		// The editor is revalidated before the table reorders and relayouts.
		editor.revalidate();
		relayoutTable();
	}

	@Override
	public void childRemoved() {
		// Asks the table to rewrite the preference field, starting from 0, over the remaining
		// rows, then refreshes as after an add.
		table.writeNumber(StoreConditionComplete_.preference, 0);
		editor.revalidate();
		relayoutTable();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		Table2RowPanel p = new StoresDetailsTableRowImpl(model, this, provider, table.getModel().isOrderChangable(),
				table.getModel()
				.isDeletable());
		// Each row uses the THREE control skin; ordering and deleting follow the table model's
		// flags.
		p.setUseControlSkin(Table2RowPanel.TableControlsType.THREE);
		return p;
	}

	@Override
	public void setNode(Node<?> node) {
		final Node<?> uNode = node.getChildNamed(BasicArticleLight_.mainStoreUnit);
		minStock.getElement().setNode(node.getChildNamed(BasicArticleComplete_.minStock));
		maxStock.getElement().setNode(node.getChildNamed(BasicArticleComplete_.maxStock));
		perUnit1.setNode(uNode);
		perUnit2.setNode(uNode);
		table.getModel().setNode(node.getChildNamed(BasicArticleComplete_.storeConditions));
		// allInitiated is called only after the model holds the storeConditions node.
		table.getModel().allInitiated();
	}

	@Override
	public void layoutContainer(Container parent) {
		this.minStock.setLocation(horizontalBorder, verticalBorder);
		this.minStock.setSize((int) this.minStock.getPreferredSize().getWidth(),
				(int) this.minStock.getPreferredSize().getHeight());

		// The label sits right of the stock field, its y chosen so it lines up with the bottom of
		// the text field, not the title: with the field at y 10, height 40 and text field height
		// 25, the label's y is 25.
		this.perUnit1.setLocation(minStock.getX() + minStock.getWidth(),
				(int) ((minStock.getY() + minStock.getHeight()) - minStock.getElement().getPreferredSize()
						.getHeight()));
		this.perUnit1.setSize(this.perUnit1.getPreferredSize());

		// A gap of twice the horizontal border separates the first label from the optimal stock
		// field.
		this.maxStock.setLocation(perUnit1.getX() + perUnit1.getWidth() + 2 * horizontalBorder,
				verticalBorder);
		this.maxStock.setSize((int) this.maxStock.getPreferredSize().getWidth(),
				(int) this.maxStock.getPreferredSize().getHeight());

		this.perUnit2.setLocation(maxStock.getX() + maxStock.getWidth(),
				(int) ((maxStock.getY() + maxStock.getHeight()) - maxStock.getElement().getPreferredSize()
						.getHeight()));
		this.perUnit2.setSize(this.perUnit2.getPreferredSize());

		// The table starts one border below the stock row and takes all remaining height.
		this.table.setLocation(0, 2 * verticalBorder + maxStock.getHeight());
		this.table.setSize(parent.getWidth(), parent.getHeight() - table.getY());
	}

	@Override
	public Dimension calculateContainerPreferredSize() {
		// Heights add as border, stock row, border and table: with border 10, stock row 40 and
		// table 200 the result is 260. The += compound assignment narrows each double height to
		// int, and width 0 leaves width to the parent.
		int h = verticalBorder;
		h += this.maxStock.getPreferredSize().getHeight();
		h += verticalBorder;
		h += this.table.getPreferredSize().getHeight();
		return new Dimension(0, h);
	}

	@Override
	public void kill() {
		// A second kill returns at once, so children are never killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.minStock.kill();
		this.maxStock.kill();
		this.perUnit1.kill();
		this.perUnit2.kill();

		// References are cleared only after super.kill and the children's kill calls have run.
		this.perUnit1 = null;
		this.perUnit2 = null;
		this.minStock = null;
		this.maxStock = null;
		this.table = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.minStock.setEnabled(isEnabled);
		this.maxStock.setEnabled(isEnabled);
		table.setEnabled(isEnabled);
		this.perUnit1.setEnabled(isEnabled);
		this.perUnit2.setEnabled(isEnabled);
	}

	protected void relayoutTable() {
		// Order comes first so the focus cycle is rebuilt over the new row order; relayout
		// follows.
		this.table.updateOrder();
		editor.createFocusCycle();
		this.table.relayoutRequested();
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		// The article's own auto-checkout flag; Boolean.TRUE.equals below treats null as false.
		Boolean checkout = (Boolean) this.editor.getModel().getNode().getChildNamed(BasicArticleLight_.autoCheckout)
				.getValue();

		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		boolean hasDeliverStore = false;

		// A table that is not writable skips every check and returns an empty list.
		if (this.table.isWritable()) {
			boolean storeSelected = true;
			boolean checkoutStore = false;
			// One pass over the rows gathers all three facts: any row without a store, any
			// FLIGHT_AUTOSTOCK row, any REQUISITION_DELIVER row.
			for (Table2RowPanel rowPanel : this.table.getRows()) {
				StoresDetailsTableRowImpl rowPanelImpl = (StoresDetailsTableRowImpl) rowPanel;
				if (!rowPanelImpl.isStoreSelected()) {
					storeSelected = false;
				}
				if (rowPanelImpl.getModel().getNode().getChildNamed(StoreConditionComplete_.type)
						.getValue() == StoreConditionTypeE.FLIGHT_AUTOSTOCK) {
					checkoutStore = true;
				}
				if (rowPanelImpl.getModel().getNode().getChildNamed(StoreConditionComplete_.type)
						.getValue() == StoreConditionTypeE.REQUISITION_DELIVER) {
					hasDeliverStore = true;
				}
			}
			// With no rows, storeSelected stays true, so only the two rules below can fail.
			if (!storeSelected) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureStoreIsSetForEachEntry));
			}
			// A flight checkout store is required only when auto-checkout is on in both the system
			// settings and the article, and the settings do not make that store optional.
			if (Boolean.TRUE.equals(settings.getAutoCheckout()) && Boolean.TRUE.equals(checkout)
					&& (!checkoutStore)
					&& !Boolean.TRUE.equals(settings.getFlightCheckoutStoreOptionalWhenAutoCheckoutActive())) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureAtleastOneFlightCheckoutStoreIsDefined));
			}
			// When the deliver requisition process is active, at least one REQUISITION_DELIVER row
			// is required.
			if (Boolean.TRUE.equals(settings.getDeliverRequisitionProcessActive()) && !hasDeliverStore) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureArticleHasADeliverStore));
			}
		}
		return validationObjects;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusComponents = new ArrayList<Component>();
		// Focus order is minimum stock, optimal stock, then the table.
		CheckedListAdder.addToList(focusComponents, minStock);
		CheckedListAdder.addToList(focusComponents, maxStock);
		CheckedListAdder.addToList(focusComponents, table);
		return focusComponents;
	}

}
