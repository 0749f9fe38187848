/*
 * Shows, edits and checks the item substitution entries of type RECIPE_BY_ARTICLE as a table, with
 * one row per entry. Each row lets the user pick a cabin class, a product, an origin recipe and
 * its amount, a substitute article and its amount, an unknown-allergens flag and a remark, plus a
 * flight when the flight column is shown. The abstract getShowFlightColumn flag decides which node
 * the table binds to, which columns exist, and which components each row builds, lays out, checks
 * and kills. New entries are added as child nodes of the table model's node, and the model filter
 * keeps only this substitution type visible. Local validation requires the flight and the origin
 * recipe. Remote validation resolves the recipe variant valid at the flight's departure time and
 * checks that the substitute article's packaging table holds the needed units.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.utils;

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
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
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
import ch.selsalia.pegasus.client.node.impls.NodeListener;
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionTypeE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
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
 * Subclasses supply only getShowFlightColumn; everything else here branches on it.
 */
public abstract class RecipeByArticleSubstitutionDetailsPanel<T extends IDTO> extends
		ItemByItemSubstitutionDetailsPanel<T> {

	private static final long	serialVersionUID	= -4552350129677539999L;

	/**
	 * The title is set right after the superclass is built, so the panel shows the
	 * recipe-by-article heading from the start.
	 */
	public RecipeByArticleSubstitutionDetailsPanel(final RowEditor<T> editor, final RDProvider rdProvider) {
		super(editor, rdProvider);
		setTitleText(Words.RecipeByArticleSubstitutions);
	}

	/**
	 * When the flight column is hidden the editor's node is a flight, and once its substitutions
	 * are approved, editing also needs the EDIT_APPROVED_FLIGHT right; a request to disable is honoured.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		boolean e = isEnabled;
		if (!getShowFlightColumn()) {
			// substitutions of an approved flight need the dedicated edit right
			if (Boolean.TRUE.equals(this.editor.getModel().getNode().getChildNamed(FlightLight_.substitutionsApproved)
					.getValue())) {
				// A request to disable always stays false. A null or false approval value leaves
				// isEnabled unchanged.
				e = isEnabled && this.provider.isWritable(ItemSubstitutionAccess.EDIT_APPROVED_FLIGHT);
			}
		}
		super.setEnabled(e);
	}

	@Override
	public Table2Model createNewTableModel(final List<TableColumnInfo> columns) {
		// The anonymous model narrows the rows the superclass model would add to this panel's
		// substitution type.
		Table2Model m = new Table2Model(columns, true) {

			@Override
			public boolean shouldAddRow(final Node node) {
				boolean t = super.shouldAddRow(node);
				// Entries of other substitution types in the same list are not given a row, even
				// when super accepts them.
				if (t && node.getChildNamed(ItemSubstitutionEntryComplete_.substitutionType).getValue() == ItemSubstitutionTypeE.RECIPE_BY_ARTICLE) {
					return true;
				}
				return false;
			}

		};
		return m;
	}

	/**
	 * This is read at row construction, layout, validation, focus handling and kill. It must
	 * return the same value for the whole life of a panel, because the flight field is only
	 * created when it is true.
	 */
	public abstract boolean getShowFlightColumn();

	@Override
	public void setNode(final Node<?> node) {
		// With the flight column the node is a substitution and its substitutions list is bound
		// directly. Otherwise the list is reached by the two-level substitutions path.
		if (getShowFlightColumn()) {
			this.table.getModel().setNode(node.getChildNamed(ItemSubstitutionComplete_.substitutions));
		} else {
			this.table.getModel().setNode(
					node.getChildNamed(ItemSubstitutionComplete_.substitutions,
							ItemSubstitutionComplete_.substitutions));
		}
	}

	@Override
	public List<TableColumnInfo> getColumns(final boolean add) {
		// Column order must match the left-to-right order that InnerLayout.layoutContainer walks
		// through; the add flag is not read.
		ArrayList<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		if (getShowFlightColumn()) {
			// The flight column comes first, so every later column index shifts by one when it is
			// shown.
			columns.add(new TableColumnInfo(Words.Flight, null, null, null, "", 100, 100, 100));
		}
		columns.add(new TableColumnInfo(Words.CabinClass, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.OriginRecipe, null, null, null, "", 100, 100, 100));
		// An amount cell holds a check box and a price-and-unit combo box side by side, so its
		// fixed width is both preferred widths, the cell padding on each side and 5 pixels between
		// them.
		int w = (2 * this.table.getCellPadding()) + CheckBox.getPreferredWidth() + 5
				+ InputComboBox.getPreferredWidth(this.table, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
		columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", w, w, w));
		columns.add(new TableColumnInfo(Words.SubstituteArticle, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", w, w, w));
		// This width fits a medium delete button plus padding. It is reused for the
		// unknown-allergens check box column and for the trailing unnamed column that holds the
		// delete button.
		int tw = (2 * this.table.getCellPadding()) + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.UnknownAllergens, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.Remark, null, null, null, "", 100, 100, 100));
		// The header of the delete column is empty text.
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		if (getShowFlightColumn()) {
			// The weights with the flight column sum to 1.0 (0.15 + 0.15 + 0.2 + 0.2 + 0.2 + 0.1).
			// The fixed-width amount, allergen and delete columns get 0, so they never grow.
			columns.get(0).setxExpand(0.15d);
			columns.get(1).setxExpand(0.15d);
			columns.get(2).setxExpand(0.2d);
			columns.get(3).setxExpand(0.2d);
			columns.get(4).setxExpand(0.0d);
			columns.get(5).setxExpand(0.2d);
			columns.get(6).setxExpand(0.0d);
			columns.get(7).setxExpand(0.0d);
			columns.get(8).setxExpand(0.1d);
			columns.get(9).setxExpand(0.0d);
		} else {

			// Without the flight column, index 0 is the cabin class. The weights again sum to 1.0
			// (0.15 + 0.2 + 0.25 + 0.25 + 0.15), and the amount, allergen and delete columns stay
			// at 0.
			columns.get(0).setxExpand(0.15d);
			columns.get(1).setxExpand(0.2d);
			columns.get(2).setxExpand(0.25d);
			columns.get(3).setxExpand(0.d);
			columns.get(4).setxExpand(0.25d);
			columns.get(5).setxExpand(0.0d);
			columns.get(6).setxExpand(0.0d);
			columns.get(7).setxExpand(0.15d);
			columns.get(8).setxExpand(0.0d);
		}

		return columns;
	}

	@Override
	public void configTable(final Table2 table) {
		// A newly added row asks for focus, and editing in the table follows the write access
		// right.
		table.setRequestFocusOnAdd(true);
		table.setUseWriteAccessRight(true);
	}

	@Override
	public void addButtonPressed(final int x, final int y, final Button source) {
		// The piece unit for the initial quantities comes from the system settings affixed to the
		// node toolkit.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		ItemSubstitutionEntryComplete le = new ItemSubstitutionEntryComplete();
		// The type must be RECIPE_BY_ARTICLE, or the model's shouldAddRow filter would give the
		// new entry no row.
		le.setSubstitutionType(ItemSubstitutionTypeE.RECIPE_BY_ARTICLE);
		le.setClientOId(ADTO.getNextId());
		le.setReplacedQuantity(new QuantityComplete(0.0, settings.getPieceUnit()));
		le.setOriginQuantity(new QuantityComplete(0.0, settings.getPieceUnit()));
		// Both "use complete" flags start true with zero quantities. Because of the row's
		// setEnabled, both amount combo boxes therefore start disabled until the user unticks a
		// check box.
		le.setUseCompleteOriginQuantity(true);
		le.setUseCompleteReplacedQuantity(true);
		// The entry is wrapped into a node and appended to the bound substitutions list with the
		// current time. The editor is then revalidated so the panel can grow.
		this.table.getModel().getNode()
				.addChild(INodeCreator.getDefaultImpl().getNode4DTO(le, true, false), System.currentTimeMillis());
		this.editor.revalidate();
	}

	@Override
	public void childRemoved() {
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// Row results are appended to the list from the superclass checks. The cast relies on
		// generateView building a TableRowImpl for each non-header row.
		List<ScreenValidationObject> validationObjects = super.validateParagraph();

		for (Table2RowPanel p : this.table.getRows()) {
			TableRowImpl r = (TableRowImpl) p;
			List<ScreenValidationObject> b = r.validateRow();
			validationObjects.addAll(b);
		}

		return validationObjects;
	}

	@Override
	public void validateRemote(final List<ScreenValidationObject> callBack) throws ClientServerCallException {
		for (Table2RowPanel p : this.table.getRows()) {
			TableRowImpl r = (TableRowImpl) p;
			List<ScreenValidationObject> b = r.validateRemoteRow();
			callBack.addAll(b);
		}
	}

	@Override
	public boolean isRemoteValidation() {
		// Returning true marks this panel as having checks that need the server, done in
		// validateRemote.
		return true;
	}

	@Override
	public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
		if (isHeader) {
			// Only the header row gets a Table2HeaderPanel. Every other row gets the editable
			// TableRowImpl.
			return new Table2HeaderPanel(model, 7);
		} else {
			Table2RowPanel p = new TableRowImpl(model);
			return p;
		}
	}

	/**
	 * One table row, bound to a single substitution entry node. It listens to its own delete
	 * button and check boxes, to its search fields so it can move focus and refresh enabling, and
	 * to the entry's flight node.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener, SearchTextField2Listener, NodeListener {

		private static final long				serialVersionUID	= 1L;

		/**
		 * This stays null when the flight column is hidden. Code that touches it checks
		 * getShowFlightColumn first.
		 */
		private SearchTextField2<FlightLight>	flight;
		private SearchComboBox					cabinClass;
		private SearchTextField2<ProductComplete> productSearch;
		private SearchTextField2<RecipeComplete> originRecipe;
		private SearchTextField2<BasicArticleLight> replaceArticle;
		private InfoButton						replacedArticleInfo;
		/**
		 * When this is ticked, the whole origin quantity is used and originAmount is disabled;
		 * useCompleteReplaced does the same for replacedAmount.
		 */
		private CheckBox						useCompleteOrigin;
		private CheckBox						useCompleteReplaced;
		private InputComboBox					originAmount;
		private InputComboBox					replacedAmount;
		private CheckBox						unknownAllergens;
		private TextField						remark;
		private DeleteButton					delete;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			if (getShowFlightColumn()) {
				// The flight search is also narrowed by the substitution's date. That date is
				// found two parents up, from entry to list to substitution.
				this.flight = SearchTextField2Factory.getFlightSearchField(true,
						m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight));
				this.flight
						.setAdditionalSearchField(m.getNode().getParent().getParent()
								.getChildNamed(ItemSubstitutionComplete_.date), true);
				this.flight.addSearchTextFieldListener(this);
				// Listening on the flight child makes a flight change call valueChanged, which
				// refreshes the article info icon and the selectable units.
				m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight)
						.addNodeListener(this);
			}
			this.productSearch = SearchTextField2Factory.getProductSearchField(true,
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.prod));
			this.productSearch.addSearchTextFieldListener(this);
			// Products offered for search are narrowed by the customer of the substitution in the
			// editor, not by anything in the row.
			Node customerNode = RecipeByArticleSubstitutionDetailsPanel.this.editor.getModel().getNode()
					.getChildNamed(ItemSubstitutionComplete_.customer);
			this.productSearch.setAdditionalSearchField(null, null, customerNode);

			this.originRecipe = SearchTextField2Factory.getRecipeSearchField(true,
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originRp));
			this.originRecipe.addSearchTextFieldListener(this);

			this.cabinClass = SearchComboBoxFactory.getCabinClassSearchField(true,
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.cabinClass));
			this.cabinClass.addSearchTextFieldListener(this);

			this.replaceArticle = SearchTextField2Factory.getBasicArticleSearchField(true,
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newArticle));
			// The article search is not narrowed by in-use state, because ALL is passed.
			this.replaceArticle.setAdditionalSearchField(null, null, null, null, InUseStateE.ALL);
			this.replaceArticle.addSearchTextFieldListener(this);

			this.replacedArticleInfo = new InfoButton();

			this.useCompleteOrigin = new CheckBox(m.getNode().getChildNamed(
					ItemSubstitutionEntryComplete_.useCompleteOriginQuantity));

			this.useCompleteReplaced = new CheckBox(m.getNode().getChildNamed(
					ItemSubstitutionEntryComplete_.useCompleteReplacedQuantity));

			this.useCompleteOrigin.addButtonListener(this);
			this.useCompleteReplaced.addButtonListener(this);

			this.originAmount = new InputComboBox(m
					.getNode()
					.getChildNamed(ItemSubstitutionEntryComplete_.originQuantity,
									QuantityComplete_.quantity),
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originQuantity,
														QuantityComplete_.unit),
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			this.replacedAmount = new InputComboBox(
					m.getNode()
							.getChildNamed(
											ItemSubstitutionEntryComplete_.replacedQuantity,
											QuantityComplete_.quantity),
					m.getNode()
							.getChildNamed(ItemSubstitutionEntryComplete_.replacedQuantity,
											QuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);

			this.unknownAllergens = new CheckBox(m.getNode().getChildNamed(
					ItemSubstitutionEntryComplete_.unknownAllergens));

			this.remark = new TextField(m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.remark),
					TextFieldType.NORMAL);
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			// The matching deregisterDateListenerForRow is in kill.
			registerDateListenerForRow(this);
			// The icon and the unit choices are set once here for an already chosen article. Later
			// changes go through valueChanged and newValueSelected.
			updateArticleInfoIcon(this.replacedArticleInfo, m.getNode(),
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newArticle));
			updateSelectableUnits(this.replacedAmount, m.getNode(), ItemSubstitutionEntryComplete_.newArticle);

			// Add order does not set position; InnerLayout places each component by explicit
			// coordinates, and getFocusComponents sets the tab order.
			setLayout(new InnerLayout());
			if (getShowFlightColumn()) {
				add(this.flight);
			}
			add(this.productSearch);
			add(this.originRecipe);
			add(this.cabinClass);
			add(this.replaceArticle);
			add(this.replacedArticleInfo);
			add(this.originAmount);
			add(this.replacedAmount);
			add(this.remark);
			add(this.delete);
			add(this.unknownAllergens);
			add(this.useCompleteOrigin);
			add(this.useCompleteReplaced);
		}

		/**
		 * This returns an empty list when the substitutions are read-only. Otherwise each missing
		 * required value gives one FATAL message with the 1-based row number; for example, the
		 * third row without a recipe reports index 3.
		 */
		public List<ScreenValidationObject> validateRow() {
			List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
			boolean substitutionsWritable = RecipeByArticleSubstitutionDetailsPanel.this.provider
					.isWritable(ItemSubstitutionComplete_.substitutions);
			if (substitutionsWritable) {
				// getRowIndex counts from zero, and the messages show row numbers counting from
				// one.
				int index = RecipeByArticleSubstitutionDetailsPanel.this.table.getRowIndex(this) + 1;
				if (getShowFlightColumn()) {
					if (this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight).getValue() == null) {
						this.flight.setInvalid();
						a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
								Phrase.flightOnRowMustBeSet, index)));
					} else {
						this.flight.setValid();
					}
				}
				// The origin recipe is required even when the flight column is hidden.
				if (this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originRp).getValue() != null) {
					this.originRecipe.setValid();
				} else {
					this.originRecipe.setInvalid();
					a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
							Phrase.recipeOnRowMustBeSet, index)));
				}
			}

			return a;
		}

		/**
		 * This check runs only when at least one "use complete" flag is set. Both flag values are
		 * unboxed, so they must be non-null, as addButtonPressed sets them.
		 */
		private List<ScreenValidationObject> validateRemoteRow() throws ClientServerCallException {
			List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
			boolean substitutionsWritable = RecipeByArticleSubstitutionDetailsPanel.this.provider
					.isWritable(ItemSubstitutionComplete_.substitutions);
			if (substitutionsWritable) {
				int index = RecipeByArticleSubstitutionDetailsPanel.this.table.getRowIndex(this) + 1;
				if ((Boolean) this.model.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.useCompleteOriginQuantity).getValue()
						|| (Boolean) this.model.getNode()
						.getChildNamed(ItemSubstitutionEntryComplete_.useCompleteReplacedQuantity).getValue()) {
					RecipeComplete originRecipe = (RecipeComplete) this.model.getNode()
							.getChildNamed(ItemSubstitutionEntryComplete_.originRp)
							.getValue(RecipeComplete.class);
					BasicArticleComplete replaceArticle = (BasicArticleComplete) this.model.getNode()
							.getChildNamed(ItemSubstitutionEntryComplete_.newArticle)
							.getValue(BasicArticleComplete.class);
					// With no recipe or article there is nothing to convert. The missing recipe is
					// already reported by validateRow.
					if (originRecipe == null || replaceArticle == null) {
						return a;
					}
					Timestamp validity;
					// The validity time is the row's flight departure (STD) when the column is
					// shown. Otherwise the editor's node is itself a flight and its STD is used.
					if (getShowFlightColumn()) {
						FlightLight flightLightDTO = this.flight.getNode().getValue();
						validity = flightLightDTO.getStd();
					} else {
						FlightLight f = RecipeByArticleSubstitutionDetailsPanel.this.editor.getModel().getTypeSafeNode()
								.getValue(FlightLight.class);
						validity = f.getStd();
					}
					// This is a server call, so it can throw ClientServerCallException, which goes
					// out through validateRemote.
					RecipeVariantComplete recipeVariant = ServiceManagerRegistry.getService(
							RecipeServiceManager.class).resolveVariant(originRecipe, new TimestampWrapper(validity))
							.getValue();
					UnitComplete defaultRecipeUnit = RecipeByArticleSubstitutionDetailsPanel.this.settings
							.getDefaultRecipeUnit();
					// Both the yield unit of the resolved variant and the default recipe unit must
					// be in the article's packaging table at that time. If the yield unit is
					// present but the default recipe unit is not, the row still fails, with both
					// fields marked invalid.
					if (!(UnitCalculator.isUnitInArticlesPackagingTableAtTime(replaceArticle, recipeVariant.getYield()
							.getUnit(), validity) && UnitCalculator.isUnitInArticlesPackagingTableAtTime(
							replaceArticle, defaultRecipeUnit, validity))) {
						this.originRecipe.setInValid();
						this.replaceArticle.setInValid();
						a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
								Phrase.originRecipeIsNotConvertibleToReplaceArticleOnRow, recipeVariant.getName(),
								replaceArticle.getName(), index)));
					}
				}
			}
			return a;
		}

		@Override
		public void kill() {
			// Calling kill a second time does nothing, so the references nulled below are never
			// touched twice.
			if (isKilled()) {
				return;
			}
			super.kill();
			// This removes the listener the constructor added to the flight node, and the date
			// listener is deregistered to match registerDateListenerForRow.
			this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight).removeNodeListener(this);
			deregisterDateListenerForRow(this);
			this.originRecipe.kill();
			// The flight field exists only when the column is shown.
			if (getShowFlightColumn()) {
				this.flight.kill();
			}
			this.cabinClass.kill();
			this.productSearch.kill();
			this.replaceArticle.kill();
			this.originAmount.kill();
			this.replacedAmount.kill();
			this.replacedArticleInfo.kill();
			this.remark.kill();
			this.delete.kill();
			this.useCompleteOrigin.kill();
			this.useCompleteReplaced.kill();
			this.unknownAllergens.kill();
			// References are dropped after every component is killed, so no dead component stays
			// reachable from this row.
			this.replacedArticleInfo = null;
			this.originRecipe = null;
			this.flight = null;
			this.cabinClass = null;
			this.productSearch = null;
			this.replaceArticle = null;
			this.originAmount = null;
			this.replacedAmount = null;
			this.remark = null;
			this.delete = null;
			this.useCompleteOrigin = null;
			this.useCompleteReplaced = null;
			this.unknownAllergens = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// The focus order is flight, cabin class, product, origin recipe, origin check box,
			// origin amount, article, replaced check box, replaced amount, allergens and remark.
			// The delete and info buttons are left out. The flight field is passed even when it is
			// null.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, this.flight);
			CheckedListAdder.addToList(focusList, this.cabinClass);
			CheckedListAdder.addToList(focusList, this.productSearch);
			CheckedListAdder.addToList(focusList, this.originRecipe);
			CheckedListAdder.addToList(focusList, this.useCompleteOrigin);
			CheckedListAdder.addToList(focusList, this.originAmount);
			CheckedListAdder.addToList(focusList, this.replaceArticle);
			CheckedListAdder.addToList(focusList, this.useCompleteReplaced);
			CheckedListAdder.addToList(focusList, this.replacedAmount);
			CheckedListAdder.addToList(focusList, this.unknownAllergens);
			CheckedListAdder.addToList(focusList, this.remark);
			return focusList;
		}

		@Override
		public Object getObject4Column(final int column) {
			// The row draws its own components, so no per-column value is supplied.
			return null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			if (getShowFlightColumn()) {
				this.flight.setEnabled(isEnabled);
			}
			this.cabinClass.setEnabled(isEnabled);
			this.productSearch.setEnabled(isEnabled);
			// A check box is enabled only once its recipe or article is chosen, and its amount
			// field also needs the box unticked. For example, with a recipe set and "use complete"
			// ticked, the origin box is enabled and the origin amount is not.
			boolean hasOrigin = this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originRp).getValue() != null;
			this.originRecipe.setEnabled(isEnabled);
			this.useCompleteOrigin.setEnabled(isEnabled && hasOrigin);
			this.originAmount.setEnabled(isEnabled && hasOrigin && !this.useCompleteOrigin.isChecked());
			boolean hasReplaced = this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newArticle).getValue() != null;
			this.replaceArticle.setEnabled(isEnabled);
			this.replacedArticleInfo.setEnabled(isEnabled);
			this.useCompleteReplaced.setEnabled(isEnabled && hasReplaced);
			this.replacedAmount.setEnabled(isEnabled && hasReplaced && !this.useCompleteReplaced.isChecked());
			this.unknownAllergens.setEnabled(isEnabled);
			this.remark.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled);
		}

		@Override
		public void valueChanged(final Node<?> node) {
			updateArticleInfoIcon(this.replacedArticleInfo, this.model.getNode(),
					this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newArticle));
			updateSelectableUnits(this.replacedAmount, this.model.getNode(), ItemSubstitutionEntryComplete_.newArticle);
		}

		@Override
		public void childAdded(final Node<?> source, final Node<?> child) {
		}

		@Override
		public void childRemoved(final Node<?> source, final Node<?> child) {
		}

		@Override
		public void childrenAdded(final Node<?> source, final Node<?>[] nodes) {
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Width 0 leaves the row's width to the table; only the default row height is
				// asked for.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// The layout walks the columns left to right, adding each column width to
				// currentX. Every component sits one cell padding inside its cell and is centred
				// vertically; with a parent height of 30 and a preferred height of 20, y is 5.
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				// index is the next column to read. It starts at 1 after the cabin class, or at 2
				// when the flight took column 0.
				int index = 1;
				if (getShowFlightColumn()) {
					TableRowImpl.this.flight.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - TableRowImpl.this.flight.getPreferredSize().getHeight()) / 2));
					TableRowImpl.this.flight.setSize(w - (2 * getCellPadding()),
							(int) TableRowImpl.this.flight.getPreferredSize().getHeight());
					currentX += w;
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
					index = 2;
				}
				// Columns 0 or 1 hold the cabin class even though the header lists it after the
				// flight.
				TableRowImpl.this.cabinClass.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.cabinClass.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.cabinClass.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.cabinClass.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				TableRowImpl.this.productSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.productSearch.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.productSearch.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.productSearch.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				TableRowImpl.this.originRecipe.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.originRecipe.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.originRecipe.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.originRecipe.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				TableRowImpl.this.useCompleteOrigin.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.useCompleteOrigin.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.useCompleteOrigin.setSize(TableRowImpl.this.useCompleteOrigin.getPreferredSize());
				// In an amount cell the check box keeps its preferred size, and the combo box gets
				// the rest. With w 200, padding 4, inner padding 3 and a 16-pixel check box, the
				// combo box is 200 - (8 + 3 + 16) = 173 wide.
				TableRowImpl.this.originAmount.setLocation(
						TableRowImpl.this.useCompleteOrigin.getX() + TableRowImpl.this.useCompleteOrigin.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.originAmount.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.originAmount.setSize(w - (2 * getCellPadding() + getInnerCellPadding()  + TableRowImpl.this.useCompleteOrigin.getWidth()),
						(int) TableRowImpl.this.originAmount.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				TableRowImpl.this.replaceArticle.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.replaceArticle.getPreferredSize().getHeight()) / 2));
				// The article field is narrowed by the info button's width so the button fits in
				// the same cell.
				TableRowImpl.this.replaceArticle
						.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + TableRowImpl.this.replacedArticleInfo
								.getPreferredSize().getWidth())), (int) TableRowImpl.this.replaceArticle.getPreferredSize().getHeight());
				// The info button is aligned with the bottom of the article field and lifted 2
				// pixels, not centred like the other components.
				TableRowImpl.this.replacedArticleInfo.setLocation(
						TableRowImpl.this.replaceArticle.getX() + TableRowImpl.this.replaceArticle.getWidth() + getInnerCellPadding(),
						(int) (TableRowImpl.this.replaceArticle.getY() + TableRowImpl.this.replaceArticle.getHeight() - TableRowImpl.this.replacedArticleInfo
								.getPreferredSize().getHeight()) - 2);
				TableRowImpl.this.replacedArticleInfo.setSize(TableRowImpl.this.replacedArticleInfo.getPreferredSize());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				TableRowImpl.this.useCompleteReplaced.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.useCompleteReplaced.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.useCompleteReplaced.setSize(TableRowImpl.this.useCompleteReplaced.getPreferredSize());
				TableRowImpl.this.replacedAmount.setLocation(
						TableRowImpl.this.useCompleteReplaced.getX() + TableRowImpl.this.useCompleteReplaced.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.replacedAmount.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.replacedAmount
						.setSize(w - (2 * getCellPadding() +  getInnerCellPadding() + TableRowImpl.this.useCompleteReplaced.getWidth()),
								(int) TableRowImpl.this.replacedAmount.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				TableRowImpl.this.unknownAllergens.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.unknownAllergens.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.unknownAllergens.setSize(TableRowImpl.this.unknownAllergens.getPreferredSize());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				TableRowImpl.this.remark.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.remark.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.remark.setSize(w - (2 * getCellPadding()), (int) TableRowImpl.this.remark.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				// The start of the last column is recorded as the controls position before the
				// delete button is placed there at its preferred size.
				TableRowImpl.this.setControlsX(currentX);
				TableRowImpl.this.delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}

		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			// Only the delete button and the two check boxes register this listener. Delete
			// removes the entry node from its list; a check box toggle re-runs setEnabled so the
			// amount field follows the box.
			if (source == this.delete) {
				this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
			} else {
				setEnabled(isEnabled());
			}

		}

		@Override
		public void newValueSelected(final SearchTextField2 source, final Node<?> n) throws ClientServerCallException {
			// Focus moves along the row: flight, then cabin class, product, origin recipe,
			// substitute article and finally the table's add button. Choosing a recipe or an
			// article also re-evaluates which fields are enabled.
			if (source == this.originRecipe) {
				setEnabled(isEnabled());
				this.replaceArticle.requestFocusInWindowNow();
			} else if (source == this.replaceArticle) {
				setEnabled(isEnabled());
				// The add button may be null, in which case focus is not moved.
				if (RecipeByArticleSubstitutionDetailsPanel.this.table.getAddButton() != null) {
					RecipeByArticleSubstitutionDetailsPanel.this.table.getAddButton().requestFocusInWindowNow();
				}
				// A new article can change the info icon and the units offered for the replaced
				// amount, so both are rebuilt.
				updateArticleInfoIcon(this.replacedArticleInfo, this.model.getNode(),
						this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newArticle));
				updateSelectableUnits(this.replacedAmount, this.model.getNode(), ItemSubstitutionEntryComplete_.newArticle);
			} else if (source == this.productSearch) {
				this.originRecipe.requestFocusInWindowNow();
			} else if (source == this.flight) {
				this.cabinClass.requestFocusInWindowNow();
			} else if (source == this.cabinClass) {
				this.productSearch.requestFocusInWindowNow();
			}

		}

	}

}
