/*
 * Shows the recipe-by-recipe entries of an item substitution as an editable table, one row per
 * entry node, with each row's widgets bound to that node's children. A subclass answers
 * getShowFlightColumn, and that answer decides the column list, which node the table binds to,
 * which widgets each row builds, where they are laid out and what is validated. New rows come from
 * addButtonPressed as fresh entry nodes. The model accepts only nodes of the RECIPE_BY_RECIPE
 * type. validateParagraph runs local per-row checks and validateRemote runs per-row server checks.
 * Enabling flows from the panel down to each row, where amount fields also depend on the row's own
 * recipe and checkbox state.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionTypeE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Column indexes from getColumns and the column walk in InnerLayout both branch on
 * getShowFlightColumn, so they only line up while that method gives the same answer for the
 * panel's whole lifetime.
 */
public abstract class RecipeByRecipeSubstitutionDetailsPanel<T extends IDTO> extends TableDetailsPanel<T> {

	private static final long serialVersionUID = -4552350129677539999L;

	public RecipeByRecipeSubstitutionDetailsPanel(RowEditor<T> rowEditor, RDProvider provider) {
		super(rowEditor, provider);
		setTitleText(Words.RecipeByRecipeSubstitutions);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The requested state can only be narrowed here, never turned on against the caller's
		// wish.
		boolean b = isEnabled;
		// Without a flight column the editor's node is itself a flight, so its approval flag
		// applies to every row. Boolean.TRUE.equals treats a null flag as not approved.
		if (!getShowFlightColumn()) {
			// approved substitutions of a flight need a dedicated right to be edited
			if (Boolean.TRUE.equals(editor.getModel().getNode().getChildNamed(FlightLight_.substitutionsApproved).getValue())) {
				// Example: isEnabled true, substitutions approved, provider lacks
				// EDIT_APPROVED_FLIGHT, so b becomes false and the whole table is locked.
				b = isEnabled && provider.isWritable(ItemSubstitutionAccess.EDIT_APPROVED_FLIGHT);
			}
		}
		super.setEnabled(b);
	}

	@Override
	public Table2Model createNewTableModel(List<TableColumnInfo> columns) {
		// The anonymous model keeps the base row filtering and narrows it further by substitution
		// type.
		Table2Model m = new Table2Model(columns, true) {

			/**
			 * @see ch.selsalia.pegasus.client.gui.table2.Table2Model#shouldAddRow(ch.selsalia.pegasus.client.node.impls.Node)
			 */
			@Override
			public boolean shouldAddRow(Node node) {
				boolean t = super.shouldAddRow(node);
				// Other substitution types can sit in the same node list and are simply not shown
				// here. The enum constant is compared by identity, which is sound for enum values.
				if (t && node.getChildNamed(ItemSubstitutionEntryComplete_.substitutionType).getValue() == ItemSubstitutionTypeE.RECIPE_BY_RECIPE) {
					return true;
				}
				return false;
			}
		};
		return m;
	}

	/**
	 * True means each row picks its own flight, and the table binds to a list that holds entries
	 * for several flights. False means the editor's node is a single flight.
	 */
	public abstract boolean getShowFlightColumn();

	@Override
	public void setNode(Node<?> node) {
		if (getShowFlightColumn()) {
			// In flight mode the entries are the direct substitutions child of the edited node. A
			// row's grandparent is therefore this substitution node, which TableRowImpl relies on
			// to reach its date.
			table.getModel().setNode(node.getChildNamed(ItemSubstitutionComplete_.substitutions));
		} else {
			// Without the flight column the entry list lies one level deeper, on the path
			// substitutions → substitutions.
			table.getModel().setNode(
					node.getChildNamed(ItemSubstitutionComplete_.substitutions, ItemSubstitutionComplete_.substitutions));
		}
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		if (getShowFlightColumn()) {
			// The flight column only exists in flight mode, which shifts every later column index
			// by one.
			columns.add(new TableColumnInfo(Words.Flight, null, null, null, "", 100, 100, 100));
		}
		columns.add(new TableColumnInfo(Words.CabinClass, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.OriginRecipe, null, null, null, "", 100, 100, 100));

		// Sized for a checkbox followed by an amount field, with cell padding on both sides.
		// Example: padding 3, checkbox 16, combo 120 gives 6 + 16 + 5 + 120 = 147. InnerLayout
		// fills this width with useComplete* plus the matching amount field.
		int wt = (2 * table.getCellPadding()) + CheckBox.getPreferredWidth() + 5
				+ InputComboBox.getPreferredWidth(table, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);

		// Minimum, preferred and maximum are all wt, so this column never stretches. Its expand
		// weight below is 0 for the same reason.
		columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", wt, wt, wt));

		columns.add(new TableColumnInfo(Words.SubstituteRecipe, null, null, null, "", 100, 100, 100));

		columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", wt, wt, wt));

		// One delete-button width plus padding. It is reused for the allergen checkbox column and
		// for the untitled last column, which holds the delete button.
		int tw = (2 * table.getCellPadding()) + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);

		columns.add(new TableColumnInfo(Words.UnknownAllergens, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.Remark, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// The weights of the stretchable columns add up to 1.0 in both branches:
		// 0.15+0.15+0.2+0.2+0.2+0.1 here, and 0.15+0.2+0.25+0.25+0.15 below. Fixed-width columns
		// get 0.
		if (getShowFlightColumn()) {
			columns.get(0).setxExpand(0.15); // flight
			columns.get(1).setxExpand(0.15); // CabinClass
			columns.get(2).setxExpand(0.2); // product ->Origin prod
			columns.get(3).setxExpand(0.2); // ORiginrecipe
			columns.get(4).setxExpand(0); // default origin quantity
			columns.get(5).setxExpand(0.2); // new Recipe
			columns.get(6).setxExpand(0); // default new quantity
			columns.get(7).setxExpand(0); // unknown allergens
			columns.get(8).setxExpand(0.1); // remark
			columns.get(9).setxExpand(0); // add/remove
		} else {
			columns.get(0).setxExpand(0.15); // CabinClass
			columns.get(1).setxExpand(0.2); // product ->Origin prod
			columns.get(2).setxExpand(0.25); // ORiginrecipe
			columns.get(3).setxExpand(0); // default origin quantity
			columns.get(4).setxExpand(0.25); // new Recipe
			columns.get(5).setxExpand(0); // default new quantity
			columns.get(6).setxExpand(0); // unknown allergens
			columns.get(7).setxExpand(0.15); // remark
			columns.get(8).setxExpand(0); // add/remove
		}
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		// A newly added row takes focus so that typing can begin in it at once, and editing is
		// tied to the write-access right.
		table.setRequestFocusOnAdd(true);
		table.setUseWriteAccessRight(true);

	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// The piece unit comes from the system settings attached to the node toolkit. It gives
		// both quantities a defined unit from the start.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		ItemSubstitutionEntryComplete le = new ItemSubstitutionEntryComplete();
		// The type must be RECIPE_BY_RECIPE or the model's shouldAddRow would reject the new node
		// and no row would appear.
		le.setSubstitutionType(ItemSubstitutionTypeE.RECIPE_BY_RECIPE);
		le.setClientOId(ADTO.getNextId());
		le.setReplacedQuantity(new QuantityComplete(Double.valueOf(0), settings.getPieceUnit()));
		le.setOriginQuantity(new QuantityComplete(Double.valueOf(0), settings.getPieceUnit()));
		// Both "use complete" flags start true, so TableRowImpl.setEnabled keeps both amount
		// fields disabled until the user clears a checkbox.
		le.setUseCompleteOriginQuantity(true);
		le.setUseCompleteReplacedQuantity(true);

		// Appending the child node to the table's bound list is what makes the model create the
		// row. The current time is passed as the change timestamp.
		table.getModel().getNode()
				.addChild(INodeCreator.getDefaultImpl().getNode4DTO(le, true, false), System.currentTimeMillis());
		editor.revalidate();
	}

	@Override
	public void childRemoved() {
		// do nothing

	}

	@Override
	public boolean isRemoteValidation() {
		return true;
	}

	@Override
	public void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException {
		// Each row is cast to TableRowImpl, which relies on the non-header rows being the ones
		// generateView created.
		for (Table2RowPanel p : table.getRows()) {
			TableRowImpl r = (TableRowImpl) p;
			List<ScreenValidationObject> b = r.validateRemoteRow();
			callBack.addAll(b);
		}
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// Row problems are appended after the superclass's own results, in table order.
		List<ScreenValidationObject> validationObjects = super.validateParagraph();
		for (Table2RowPanel p : table.getRows()) {
			TableRowImpl r = (TableRowImpl) p;
			List<ScreenValidationObject> b = r.validateRow();
			validationObjects.addAll(b);
		}
		return validationObjects;
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		if (isHeader) {
			return new Table2HeaderPanel(model, 7);
		}
		// Every non-header row is a TableRowImpl, which the validation methods depend on when
		// casting.
		Table2RowPanel p = new TableRowImpl(model);

		return p;
	}

	/**
	 * One editable entry. It listens to its checkboxes and delete button, and to selections in its
	 * search fields, to refresh enabling, remove itself or move focus to the next field.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener, SearchTextField2Listener {

		private static final long serialVersionUID = 1L;
		/**
		 * Only created in flight mode. It stays null otherwise, so every use is guarded by
		 * getShowFlightColumn.
		 */
		private SearchTextField2<FlightLight> flight;
		private SearchComboBox cabinClass;
		private SearchTextField2<ProductComplete> productSearch;
		private SearchTextField2<RecipeComplete> originRecipe;
		private SearchTextField2<RecipeComplete> newRecipe;
		private CheckBox useCompleteOrigin;
		private CheckBox useCompleteReplaced;
		private InputComboBox originAmount;
		private InputComboBox replacedAmount;
		private CheckBox unknownAllergens;
		private TextField remark;
		private DeleteButton delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);

			// The flight search is narrowed by the date of the substitution node, which is two
			// levels above this entry in flight mode.
			if (getShowFlightColumn()) {
				flight = SearchTextField2Factory
						.getFlightSearchField(true, m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight));
				flight.setAdditionalSearchField(
						m.getNode().getParent().getParent().getChildNamed(ItemSubstitutionComplete_.date), true);
				flight.addSearchTextFieldListener(this);
			}
			productSearch = SearchTextField2Factory
					.getProductSearchField(true, m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.prod));
			productSearch.addSearchTextFieldListener(this);
			// Product search is restricted to the customer of the edited node.
			Node customerNode =
					editor.getModel().getNode().getChildNamed(ItemSubstitutionComplete_.customer);
			productSearch.setAdditionalSearchField(null, null, customerNode);

			originRecipe = SearchTextField2Factory
					.getRecipeSearchField(true, m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originRp));
			originRecipe.addSearchTextFieldListener(this);

			newRecipe = SearchTextField2Factory
					.getRecipeSearchField(true, m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newRp));
			newRecipe.addSearchTextFieldListener(this);

			cabinClass = SearchComboBoxFactory
					.getCabinClassSearchField(true, m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.cabinClass));
			cabinClass.addSearchTextFieldListener(this);

			// Both checkboxes notify this row so that toggling one re-runs setEnabled and switches
			// its amount field.
			useCompleteOrigin = new CheckBox(
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.useCompleteOriginQuantity));
			useCompleteReplaced = new CheckBox(
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.useCompleteReplacedQuantity));
			useCompleteOrigin.addButtonListener(this);
			useCompleteReplaced.addButtonListener(this);

			originAmount = new InputComboBox(
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originQuantity, QuantityComplete_.quantity),
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originQuantity, QuantityComplete_.unit),
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			replacedAmount = new InputComboBox(
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.replacedQuantity, QuantityComplete_.quantity),
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.replacedQuantity, QuantityComplete_.unit),
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);

			unknownAllergens = new CheckBox(m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.unknownAllergens));

			remark = new TextField(m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.remark), TextFieldType.NORMAL);
			delete = new DeleteButton();
			delete.addButtonListener(this);

			// Components are added in no particular order. InnerLayout places them by column, and
			// getFocusComponents defines the tab order.
			setLayout(new InnerLayout());

			if (getShowFlightColumn()) {
				add(flight);
			}
			add(productSearch);
			add(originRecipe);
			add(newRecipe);
			add(cabinClass);
			add(originAmount);
			add(replacedAmount);
			add(remark);
			add(delete);
			add(unknownAllergens);

			add(useCompleteOrigin);
			add(useCompleteReplaced);

		}

		/**
		 * @return the validation problems found on this row
		 */
		public List<ScreenValidationObject> validateRow() {
			List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
			// Rows are only checked when the substitutions may be written. A read-only user gets
			// no errors.
			boolean substitutionsWritable = provider.isWritable(ItemSubstitutionComplete_.substitutions);
			if (substitutionsWritable) {

				// Row numbers in messages are 1-based: the first table row reports as row 1.
				int index = table.getRowIndex(this) + 1;
				if (getShowFlightColumn()) {
					// A missing flight is fatal and marks the flight field as invalid. Setting it
					// valid otherwise clears an earlier mark.
					if (model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight).getValue() == null) {
						flight.setInvalid();
						a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
								Phrase.getPhrase(Phrase.flightOnRowMustBeSet, index)));
					} else {
						flight.setValid();
					}
				}

				// The origin recipe is required. The substitute recipe is not checked here.
				if (model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originRp).getValue() == null) {
					originRecipe.setInvalid();
					a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Phrase.getPhrase(Phrase.recipeOnRowMustBeSet, index)));

				} else {
					originRecipe.setValid();
				}
			}

			return a;
		}

		public List<ScreenValidationObject> validateRemoteRow() throws ClientServerCallException {
			List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();

			boolean substitutionsWritable = provider.isWritable(ItemSubstitutionComplete_.substitutions);
			if (substitutionsWritable) {

				int index = table.getRowIndex(this) + 1;
				// The yield units only need to match when at least one side substitutes the whole
				// quantity.
				if (((boolean) model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.useCompleteOriginQuantity).getValue())
						|| ((boolean) model.getNode()
								.getChildNamed(ItemSubstitutionEntryComplete_.useCompleteReplacedQuantity).getValue())) {
					RecipeComplete originalRecipe =
							(RecipeComplete) model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originRp).getValue(RecipeComplete.class);
					RecipeComplete replaceRecipe =
							(RecipeComplete) model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newRp).getValue(RecipeComplete.class);
					// If either recipe is missing there is nothing to compare. A missing origin is
					// already reported by validateRow.
					if (originalRecipe == null || replaceRecipe == null) {
						return a;
					}
					// Recipe variants are chosen by the scheduled departure time: the row's own
					// flight in flight mode, otherwise the flight being edited.
					Timestamp validity = null;
					if (getShowFlightColumn()) {
						validity = flight.getNode().getValue().getStd();
					} else {
						validity = editor.getModel().getTypeSafeNode().getValue(FlightLight.class).getStd();
					}
					// Each resolveVariant call goes to the server through RecipeServiceManager. A
					// failure surfaces as ClientServerCallException from this method.
					RecipeVariantComplete originRecipeVariant =
							ServiceManagerRegistry.getService(RecipeServiceManager.class)
									.resolveVariant(originalRecipe, new TimestampWrapper(validity)).getValue();
					RecipeVariantComplete replaceRecipeVariant =
							ServiceManagerRegistry.getService(RecipeServiceManager.class)
									.resolveVariant(replaceRecipe, new TimestampWrapper(validity)).getValue();
					// When the two yields cannot be converted into each other, both recipe fields
					// are marked invalid. The fatal message names both variants and the row
					// number.
					if (!UnitCalculator.isConvertible(originRecipeVariant.getYield().getUnit(),
							replaceRecipeVariant.getYield().getUnit())) {
						originRecipe.setInValid();
						newRecipe.setInValid();
						a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
								Phrase.getPhrase(Phrase.originRecipeIsNotConvertibleToReplaceRecipeOnRow,
										originRecipeVariant.getName(), replaceRecipeVariant.getName(), index)));
					}
				}
			}

			return a;
		}

		@Override
		public void kill() {
			// Repeated kill calls return early, so the child widgets are released only once.
			if (this.isKilled()) {
				return;
			}
			super.kill();
			originRecipe.kill();
			// The flight field exists only in flight mode.
			if (getShowFlightColumn()) {
				flight.kill();
			}
			cabinClass.kill();
			productSearch.kill();
			newRecipe.kill();
			originAmount.kill();
			replacedAmount.kill();
			remark.kill();
			delete.kill();
			useCompleteOrigin.kill();
			useCompleteReplaced.kill();
			unknownAllergens.kill();

			// Dropping the references after killing lets the widgets be collected. Any later use
			// of these fields on a killed row would hit null.
			newRecipe = null;
			originRecipe = null;
			flight = null;
			cabinClass = null;
			productSearch = null;
			originAmount = null;
			replacedAmount = null;
			remark = null;
			delete = null;
			useCompleteOrigin = null;
			useCompleteReplaced = null;
			unknownAllergens = null;

		}

		/**
		 * list of the components in the panel to support spezial
		 * interactions with tab and shift tab
		 * 
		 * @return in the order of focus
		 */
		public List<Component> getFocusComponents() {
			// The order follows the left-to-right layout of the row. The delete button is left
			// out.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, flight);
			CheckedListAdder.addToList(focusList, cabinClass);
			CheckedListAdder.addToList(focusList, productSearch);
			CheckedListAdder.addToList(focusList, originRecipe);
			CheckedListAdder.addToList(focusList, useCompleteOrigin);
			CheckedListAdder.addToList(focusList, originAmount);
			CheckedListAdder.addToList(focusList, newRecipe);
			CheckedListAdder.addToList(focusList, useCompleteReplaced);
			CheckedListAdder.addToList(focusList, replacedAmount);
			CheckedListAdder.addToList(focusList, unknownAllergens);
			CheckedListAdder.addToList(focusList, remark);
			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			if (getShowFlightColumn()) {
				flight.setEnabled(isEnabled);
			}
			cabinClass.setEnabled(isEnabled);
			productSearch.setEnabled(isEnabled);
			originRecipe.setEnabled(isEnabled);
			// An amount can only be edited once its recipe is chosen and "use complete" is
			// cleared. Example: origin set and useCompleteOrigin checked, so the checkbox is
			// enabled and originAmount is disabled.
			boolean hasOrigin = model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originRp).getValue() != null;
			useCompleteOrigin.setEnabled(isEnabled && hasOrigin);
			originAmount.setEnabled(isEnabled && hasOrigin && !useCompleteOrigin.isChecked());
			boolean hasReplaced = model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newRp).getValue() != null;
			newRecipe.setEnabled(isEnabled);
			useCompleteReplaced.setEnabled(isEnabled && hasReplaced);
			replacedAmount.setEnabled(isEnabled && hasReplaced && !useCompleteReplaced.isChecked());
			unknownAllergens.setEnabled(isEnabled);
			remark.setEnabled(isEnabled);
			delete.setEnabled(isEnabled);
		}

		private class InnerLayout extends DefaultLayout {

			/**
			 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters here. Width comes from the table's column widths.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			/**
			 * This is being used to layout all our components.
			 * 
			 * @param parent
			 *            the panel that is to be laid out
			 */
			@Override
			public void layoutContainer(Container parent) {
				// The first column's width is read up front. index then points at the next column
				// to read: 1 normally, or 2 in flight mode once the flight has taken column 0.
				int w = model.getParentModel().getColumnWidth(0);

				int currentX = 0;
				int index = 1;
				if (getShowFlightColumn()) {
					// Each widget is inset by the cell padding and centred vertically. Example:
					// row height 30 and widget height 20 give y = 5.
					flight.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - flight.getPreferredSize().getHeight()) / 2.0));
					flight.setSize(w - (2 * getCellPadding()), (int) flight.getPreferredSize().getHeight());

					currentX += w;
					w = model.getParentModel().getColumnWidth(1);
					index = 2;
				}

				cabinClass.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - cabinClass.getPreferredSize().getHeight()) / 2.0));
				cabinClass.setSize(w - (2 * getCellPadding()), (int) cabinClass.getPreferredSize().getHeight());

				currentX += w;
				// Without the flight column the walk reads columns 1 to 8 in turn (product, origin
				// recipe, origin amount, new recipe, replaced amount, allergens, remark, delete).
				// In flight mode every index is one higher.
				w = model.getParentModel().getColumnWidth(index++);

				productSearch.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - productSearch.getPreferredSize().getHeight()) / 2.0));
				productSearch.setSize(w - (2 * getCellPadding()), (int) productSearch.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(index++);

				originRecipe.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - originRecipe.getPreferredSize().getHeight()) / 2.0));
				originRecipe.setSize(w - (2 * getCellPadding()), (int) originRecipe.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(index++);

				useCompleteOrigin.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - useCompleteOrigin.getPreferredSize().getHeight()) / 2.0));
				useCompleteOrigin.setSize(useCompleteOrigin.getPreferredSize());

				// The amount field starts right after the checkbox plus the inner padding. Its
				// width takes the rest of the column, so the pair exactly fills the wt column
				// defined in getColumns.
				originAmount.setLocation(useCompleteOrigin.getX() + useCompleteOrigin.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - originAmount.getPreferredSize().getHeight()) / 2.0));
				originAmount.setSize(
						w - ((2 * getCellPadding()) + getInnerCellPadding() + useCompleteOrigin.getWidth()),
						(int) originAmount.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(index++);
				newRecipe.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - newRecipe.getPreferredSize().getHeight()) / 2.0));
				newRecipe.setSize(w - (2 * getCellPadding()), (int) newRecipe.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(index++);

				useCompleteReplaced.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - useCompleteReplaced.getPreferredSize().getHeight()) / 2.0));
				useCompleteReplaced.setSize(useCompleteReplaced.getPreferredSize());

				replacedAmount
						.setLocation(useCompleteReplaced.getX() + useCompleteReplaced.getWidth() + getInnerCellPadding(),
								(int) ((parent.getHeight() - replacedAmount.getPreferredSize().getHeight()) / 2.0));
				replacedAmount.setSize(
						w - ((2 * getCellPadding()) + getInnerCellPadding() + useCompleteReplaced.getWidth()),
						(int) replacedAmount.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(index++);

				unknownAllergens.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - unknownAllergens.getPreferredSize().getHeight()) / 2.0));
				unknownAllergens.setSize(unknownAllergens.getPreferredSize());

				currentX += w;
				w = model.getParentModel().getColumnWidth(index++);

				remark.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - remark.getPreferredSize().getHeight()) / 2.0));
				remark.setSize(w - (2 * getCellPadding()), (int) remark.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(index++);

				// The left edge of the last column is handed to the base row panel before the
				// delete button is placed there.
				setControlsX(currentX);
				delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
				delete.setSize(delete.getPreferredSize());

			}

		}

		/**
		 * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.buttons.Button,
		 *      int, int)
		 */
		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == delete) {
				// Removing the entry node from its parent list removes this row from the table.
				model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
			} else {
				// Any other button is one of the two "use complete" checkboxes, and re-applying
				// the current enabled state switches its amount field.
				setEnabled(isEnabled());
			}
		}

		/**
		 * @see ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener#newValueSelected(ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2,
		 *      ch.selsalia.pegasus.client.node.impls.Node)
		 */
		@Override
		public void newValueSelected(SearchTextField2 source, Node<?> n) throws ClientServerCallException {

			// Selections move focus forward through the row: flight, cabin class, product, origin
			// recipe, substitute recipe, then the table's add button.
			if (source == newRecipe) {
				// Choosing a recipe changes hasOrigin or hasReplaced, so the row's enabling is
				// recomputed before focus moves.
				setEnabled(isEnabled());

				// The table may have no add button, so focus is only moved when one exists.
				if (table.getAddButton() != null) {
					table.getAddButton().requestFocusInWindowNow();
				}
			} else if (source == originRecipe) {
				setEnabled(isEnabled());
				newRecipe.requestFocusInWindowNow();
			} else if (source == productSearch) {
				originRecipe.requestFocusInWindowNow();
			} else if (source == flight) {
				cabinClass.requestFocusInWindowNow();
			} else if (source == cabinClass) {
				productSearch.requestFocusInWindowNow();
			}
		}
	}

}
