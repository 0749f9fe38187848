/*
 * Shows and edits article-by-article item substitutions as table rows, one row per substitution
 * entry node whose type is ARTICLE_BY_ARTICLE. The abstract panel builds the column list with its
 * width shares, filters rows, creates new entries when the add button is pressed, and gathers
 * validation messages from every row. Subclasses decide through getShowFlightColumn whether each
 * row carries its own flight or the whole panel edits one flight. Each row binds its widgets
 * directly to child nodes of its entry and places them by hand from the table's column widths.
 * When an article is chosen, the row loads the complete article, resets that side's quantity to
 * zero in the article's base unit and moves focus on. The column order in getColumns, the
 * placement order in InnerLayout and the focus order in getFocusComponents must stay aligned, and
 * showSpecialColumns switches the same twelve extra columns and fields in all of them.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.utils;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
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
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionTypeE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Table panel for article-by-article substitution entries; a subclass supplies
 * getShowFlightColumn, which decides whether rows have a flight column and which node path setNode
 * binds.
 */
public abstract class ArticleByArticleSubstitutionDetailsPanel<T extends ADTO> extends
																ItemByItemSubstitutionDetailsPanel<T> {
	
	private static final long	serialVersionUID	= -4552350129677539999L;
	
	/**
	 * Passes the row editor and rights provider to the parent panel; both are used later, the
	 * editor for the edited node and the provider for write-right checks in setEnabled and
	 * validateRow.
	 */
	public ArticleByArticleSubstitutionDetailsPanel(RowEditor<T> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.ArticleByArticleSubstitutions);
	}
	
	@Override
	public Table2Model createNewTableModel(List<TableColumnInfo> columns) {
		
		// The second constructor argument is passed as true; the anonymous subclass only narrows
		// which child nodes become rows.
		Table2Model m = new Table2Model(columns, true) {
			
			@Override
			public boolean shouldAddRow(Node node) {
				// A node becomes a row only if the parent model accepts it and its
				// substitutionType child holds ARTICLE_BY_ARTICLE, compared by enum identity, so
				// entries of other substitution types in the same list stay hidden from this
				// table.
				boolean t = super.shouldAddRow(node);
				if (t
						&& node.getChildNamed(ItemSubstitutionEntryComplete_.substitutionType)
								.getValue() == ItemSubstitutionTypeE.ARTICLE_BY_ARTICLE) {
					return true;
				}
				return false;
			}
		};
		return m;
	}
	
	/**
	 * If the edited flight already has approved substitutions, editing also needs the separate
	 * right for approved flights; a request to disable is honoured. This only applies when the panel edits
	 * a single flight, i.e. without the per-row flight column.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		// Example: with isEnabled true, a single-flight panel whose flight has
		// substitutionsApproved set to TRUE, and no EDIT_APPROVED_FLIGHT write right, b becomes
		// false. A null or FALSE approval flag leaves the request unchanged.
		boolean b = isEnabled;
		if (!getShowFlightColumn() && Boolean.TRUE.equals(editor.getModel().getNode()
				.getChildNamed(FlightLight_.substitutionsApproved).getValue())) {
			b = isEnabled && provider.isWritable(ItemSubstitutionAccess.EDIT_APPROVED_FLIGHT);
		}
		super.setEnabled(b);
	}
	
	/**
	 * Read repeatedly during construction, layout, validation and cleanup, so it must give the
	 * same answer for the lifetime of the panel.
	 */
	public abstract boolean getShowFlightColumn();
	
	@Override
	public void validateRemote(List<ScreenValidationObject> callBack)
			throws ClientServerCallException {
		
	}
	
	@Override
	public void setNode(Node<?> node) {
		// With the flight column, the table model is bound to the substitutions child of the given
		// node; otherwise it is bound to the node reached by the two-field path below.
		if (getShowFlightColumn()) {
			table.getModel().setNode(node.getChildNamed(ItemSubstitutionComplete_.substitutions));
		} else {
			table.getModel().setNode(
					node.getChildNamed(new DtoField[] { ItemSubstitutionComplete_.substitutions,
							ItemSubstitutionComplete_.substitutions }));
		}
	}
	
	/**
	 * Builds the header columns in the exact left-to-right order that InnerLayout places the row
	 * widgets; the add parameter is not read. Without special columns and without flight there are
	 * 10 columns, with flight 11; the special columns add 12 more.
	 */
	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<>();
		if (getShowFlightColumn()) {
			columns.add(new TableColumnInfo(Words.Flight, null, null, null, "", 100, 100, 100));
		}
		columns.add(new TableColumnInfo(Words.CabinClass, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 75, 75, 75));
		columns.add(new TableColumnInfo(Words.OriginArticle, null, null, null, "", 100, 100, 100));
		// Width for single-checkbox columns: checkbox width plus cell padding on both sides, for
		// example 16 + 2 * 3 = 22 pixels.
		int cw = 2 * table.getCellPadding() + CheckBox.getPreferredWidth();
		// Fixed width of each Amount column, which holds a "use complete" checkbox followed by an
		// amount-and-unit box. Example with padding 3, checkbox 16 and combo width 120: 6 + 16 + 5
		// + 120 = 147 pixels.
		int wt = 2 * table.getCellPadding() + CheckBox.getPreferredWidth() + 5
				+ InputComboBox.getPreferredWidth(table, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
		columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", wt, wt, wt));
		if (showSpecialColumns()) {
			columns.add(new TableColumnInfo(Words.Frozen, null, null, null, "", cw));
			columns.add(new TableColumnInfo(Words.Nominated, null, null, null, "", cw));
		}
		
		columns.add(new TableColumnInfo(Words.SubstituteArticle, null, null, null, "", 100, 100,
				100));
		columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", wt, wt, wt));
		// Sized from the medium delete button, and used both for the UnknownAllergens column and
		// for the final unnamed column where the row places its delete button.
		int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.UnknownAllergens, null, null, null, "", tw, tw, tw));
		if (showSpecialColumns()) {
			columns.add(new TableColumnInfo(Words.Inhouse2, null, null, null, "", cw));
			// Date columns fit one date chooser plus padding on both sides.
			int td = 2 * table.getCellPadding() + DateChooser.getPreferredWidth(this, false);
			columns.add(new TableColumnInfo(Words.Start, null, null, null, "", td, td, td));
			columns.add(new TableColumnInfo(Words.End, null, null, null, "", td, td, td));
			columns.add(new TableColumnInfo(Words.Request, null, null, null, "", 75));
			columns.add(new TableColumnInfo(Words.Approval, null, null, null, "", 75));
			columns.add(new TableColumnInfo(Words.CustomerInformed, null, null, null, "", cw));
			columns.add(new TableColumnInfo(Words.CrewInformed, null, null, null, "", cw));
			columns.add(new TableColumnInfo(Words.PastOn, null, null, null, "", cw));
			columns.add(new TableColumnInfo(Words.Reason, null, null, null, "", 75));
			columns.add(new TableColumnInfo(Words.StockoutAcc, null, null, null, "", cw));
		}
		columns.add(new TableColumnInfo(Words.Remark, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		
		// Assigns each column its horizontal expand share by position, so every setxExpand call
		// must match the column added at the same index; adding or removing a column above without
		// updating these calls shifts the shares, or makes columns.get throw
		// IndexOutOfBoundsException when there are fewer columns than calls.
		int i = 0;
		if (getShowFlightColumn()) {
			// Flight branch: flight, cabin class, product, recipe and origin article get 0.15
			// each, the substitute article 0.15 and the remark 0.1, so the non-zero shares sum to
			// 6 * 0.15 + 0.1 = 1.0; every other column gets 0.
			columns.get(i++).setxExpand(0.15);
			columns.get(i++).setxExpand(0.15);
			columns.get(i++).setxExpand(0.15);
			columns.get(i++).setxExpand(0.15);
			columns.get(i++).setxExpand(0.15);
			columns.get(i++).setxExpand(0d);
			if (showSpecialColumns()) {
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
			}
			columns.get(i++).setxExpand(0.15);
			columns.get(i++).setxExpand(0d);
			columns.get(i++).setxExpand(0d);
			
			if (showSpecialColumns()) {
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
			}
			columns.get(i++).setxExpand(0.1);
			
			columns.get(i++).setxExpand(0d);
		} else {
			// Single-flight branch: cabin class 0.15, product 0.2, recipe 0.2, origin article
			// 0.15, substitute article 0.15 and remark 0.15, again summing to 1.0, with 0 for the
			// rest.
			columns.get(i++).setxExpand(0.15);
			columns.get(i++).setxExpand(0.2);
			columns.get(i++).setxExpand(0.2);
			columns.get(i++).setxExpand(0.15);
			columns.get(i++).setxExpand(0d);
			if (showSpecialColumns()) {
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
			}
			columns.get(i++).setxExpand(0.15);
			columns.get(i++).setxExpand(0d);
			columns.get(i++).setxExpand(0d);
			if (showSpecialColumns()) {
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				columns.get(i++).setxExpand(0d);
				
			}
			columns.get(i++).setxExpand(0.15);
			columns.get(i++).setxExpand(0d);
		}
		
		return columns;
		
	}
	
	@Override
	public void configTable(Table2 table) {
		// Newly added rows request focus, and the table takes the write access right into account.
		table.setRequestFocusOnAdd(true);
		table.setUseWriteAccessRight(true);
	}
	
	/**
	 * Creates a blank entry node and appends it to the table's node; the type is set to
	 * ARTICLE_BY_ARTICLE so that shouldAddRow accepts the new node as a row.
	 */
	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// The piece unit used below comes from the system settings affix object, so that object
		// must already be available.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		ItemSubstitutionEntryComplete le = new ItemSubstitutionEntryComplete();
		le.setSubstitutionType(ItemSubstitutionTypeE.ARTICLE_BY_ARTICLE);
		// Gives the new DTO a client-side identifier from ADTO's counter before it has any server
		// identity.
		le.setClientOId(ADTO.getNextId());
		// Both quantities start at 0 pieces; selecting an article later replaces the unit with
		// that article's base unit.
		le.setReplacedQuantity(new QuantityComplete(0d, settings.getPieceUnit()));
		le.setOriginQuantity(new QuantityComplete(0d, settings.getPieceUnit()));
		// Both "use complete quantity" flags start as true, so the row disables both amount boxes
		// until a flag is cleared.
		le.setUseCompleteOriginQuantity(true);
		le.setUseCompleteReplacedQuantity(true);
		// The validity period starts and ends on the current day, as java.sql.Date values built
		// from the same clock reading method.
		le.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
				.currentTimeMillis())));
		// The node is created from the DTO with the two flags shown, and the current time is
		// passed along as the change time of the addition.
		table.getModel().getNode()
				.addChild(INodeCreator.getDefaultImpl().getNode4DTO(le, true, false), System.currentTimeMillis());
		// Revalidates the editor so the added row is laid out and shown.
		editor.revalidate();
	}
	
	@Override
	public void childRemoved() {
		
	}
	
	/**
	 * Appends each row's own messages to the parent panel's list, in row order, and returns that
	 * combined list.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> a = super.validateParagraph();
		for (Table2RowPanel p : table.getRows()) {
			// The cast relies on every row returned by getRows being a TableRowImpl, which
			// generateView creates for all non-header rows.
			TableRowImpl r = (TableRowImpl) p;
			List<ScreenValidationObject> b = r.validateRow();
			a.addAll(b);
		}
		return a;
	}
	
	/**
	 * Header rows get the generic header panel, built with 7 as its second argument; every data
	 * row gets a TableRowImpl bound to its row model.
	 */
	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		if (isHeader) {
			return new Table2HeaderPanel(model, 7);
		}
		return new TableRowImpl(model);
	}
	
	/**
	 * A missing (null) view setting counts as false, hiding the twelve special columns and their
	 * widgets.
	 */
	public boolean showSpecialColumns() {
		return Boolean.TRUE.equals(viewSettings.getShowFirstCateringColumnsInItemSubstitution());
	}
	
	/**
	 * One table row bound to one substitution entry node; it is both the listener of its own
	 * search fields and checkboxes and, when the flight column is shown, a listener on its entry's
	 * flight node.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener,
														SearchTextField2Listener, NodeListener {
		
		private static final long					serialVersionUID	= 1L;
		
		/**
		 * Created only when getShowFlightColumn is true; null otherwise.
		 */
		private SearchTextField2<FlightLight>		flight;
		
		private ComboBox						cabinClass;
		
		private SearchTextField2<ProductComplete>	productSearch;
		
		private SearchTextField2<RecipeComplete>	recipeSearch;
		
		private SearchTextField2<BasicArticleLight>	originArticle;
		
		/**
		 * Info icons beside each article field, refreshed through updateArticleInfoIcon whenever
		 * the article or flight changes.
		 */
		private InfoButton							originArticleInfo;
		
		private SearchTextField2<BasicArticleLight>	replaceArticle;
		
		private InfoButton							replacedArticleInfo;
		
		/**
		 * When checked, the matching amount box is disabled by setEnabled.
		 */
		private CheckBox							useCompleteOrigin;
		
		private CheckBox							useCompleteReplaced;
		
		private InputComboBox						originAmount;
		
		private InputComboBox						replacedAmount;
		
		private CheckBox							unknownAllergens;
		
		private TextField							remark;
		
		private DeleteButton						delete;
		
		/**
		 * This field and the eleven after it are created only when showSpecialColumns is true and
		 * stay null otherwise.
		 */
		private CheckBox							frozen;
		
		private CheckBox							nominated;
		
		private CheckBox							inHouse;
		
		private DateChooser							start;
		
		private DateChooser							end;
		
		private TextField							requestPerson;
		
		private TextField							approvalPerson;
		
		private CheckBox							informCustomer;
		
		private CheckBox							faLetter;
		
		private CheckBox							passOnCosts;
		
		private TextField							remarkReason;
		
		private CheckBox							stockOut;
		
		/**
		 * Builds every widget on a child of the entry node so edits go straight into the node
		 * tree, then wires listeners, sets the layout, syncs the info icons and unit lists, and
		 * adds the components.
		 */
		public TableRowImpl(Table2RowModel m) {
			super(m);
			// The flight search is also bound to the date field found two levels above the entry
			// node, beside the substitutions list, and the row listens to the flight node so
			// valueChanged refreshes icons and units when the flight changes.
			if (getShowFlightColumn()) {
				flight = SearchTextField2Factory.getFlightSearchField(true, m.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.flight));
				flight.setAdditionalSearchField(m.getNode().getParent().getParent()
						.getChildNamed(ItemSubstitutionComplete_.date), true);
				flight.addSearchTextFieldListener(this);
				model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight)
						.addNodeListener(this);
			}
			
			
			// Created only when the special columns are shown; kill and setEnabled check the same
			// condition before touching these fields.
			if (showSpecialColumns()) {
				frozen = new CheckBox(model.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.frozen));
				nominated = new CheckBox(model.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.nominated));
				
				inHouse = new CheckBox(model.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.inHouse));
				start = new DateChooser(model.getNode().getChildNamed(
						new DtoField[] { ItemSubstitutionEntryComplete_.period, PeriodComplete_.startDate }));
				end = new DateChooser(model.getNode().getChildNamed(
						new DtoField[] { ItemSubstitutionEntryComplete_.period, PeriodComplete_.endDate }));
				requestPerson = new TextField(model.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.requestPerson));
				approvalPerson = new TextField(model.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.approvalPerson));
				informCustomer = new CheckBox(model.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.informCustomer));
				faLetter = new CheckBox(model.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.faLetter));
				passOnCosts = new CheckBox(model.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.passOnCosts));
				remarkReason = new TextField(model.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.remarkReason));
				stockOut = new CheckBox(model.getNode().getChildNamed(
						ItemSubstitutionEntryComplete_.stockOut));
			}
			
			productSearch = SearchTextField2Factory.getProductSearchField(true, m.getNode()
					.getChildNamed(ItemSubstitutionEntryComplete_.prod));
			productSearch.addSearchTextFieldListener(this);
			// Product search also receives the customer node of the edited object as an extra
			// search field.
			Node customerNode = editor.getModel().getNode()
					.getChildNamed(ItemSubstitutionComplete_.customer);
			productSearch.setAdditionalSearchField(null, null, customerNode);
			
			recipeSearch = SearchTextField2Factory.getRecipeSearchField(true, m.getNode()
					.getChildNamed(ItemSubstitutionEntryComplete_.rp));
			recipeSearch.addSearchTextFieldListener(this);
			
			
			// When the editor edits a single flight, cabin class choices are limited to that
			// flight's active stowing list; otherwise all cabin classes from the affix list are
			// offered.
			Node<List<CabinClassComplete>> classNode = null;
			if (editor.getModel().getNode().getValue() instanceof FlightLight) {
				classNode = getCabinClassesForFlight((FlightLight) editor.getModel().getNode()
						.getValue());
			} else {
				classNode = NodeToolkit.getAffixList(CabinClassComplete.class);
			}
			cabinClass = new ComboBox(m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.cabinClass),
					classNode, ConverterRegistry.getConverter(CabinClassConverter.class), true);
			
			originArticle = SearchTextField2Factory.getBasicArticleSearchField(true, m.getNode()
					.getChildNamed(ItemSubstitutionEntryComplete_.originArticle));
			// both article fields share the same search parameters
			Object[] articleSearchParams = new Object[5];
			// Only the fifth slot is filled, with InUseStateE.ALL; the other four stay null. The
			// same array is handed to both article search fields.
			articleSearchParams[4] = InUseStateE.ALL;
			originArticle.setAdditionalSearchField(articleSearchParams);
			originArticle.addSearchTextFieldListener(this);
			originArticleInfo = new InfoButton();
			replaceArticle = SearchTextField2Factory.getBasicArticleSearchField(true, m.getNode()
					.getChildNamed(ItemSubstitutionEntryComplete_.newArticle));
			replaceArticle.setAdditionalSearchField(articleSearchParams);
			replaceArticle.addSearchTextFieldListener(this);
			replacedArticleInfo = new InfoButton();
			// The two checkboxes report to buttonPressed, which re-applies setEnabled so the
			// amount boxes follow the checkbox state.
			useCompleteOrigin = new CheckBox(m.getNode().getChildNamed(
					ItemSubstitutionEntryComplete_.useCompleteOriginQuantity));
			useCompleteReplaced = new CheckBox(m.getNode().getChildNamed(
					ItemSubstitutionEntryComplete_.useCompleteReplacedQuantity));
			useCompleteOrigin.addButtonListener(this);
			useCompleteReplaced.addButtonListener(this);
			// Each amount box edits the quantity and the unit of the same QuantityComplete node
			// through two separate child nodes.
			originAmount = new InputComboBox(m.getNode().getChildNamed(
					new DtoField[] { ItemSubstitutionEntryComplete_.originQuantity, QuantityComplete_.quantity }), m
					.getNode().getChildNamed(
							new DtoField[] { ItemSubstitutionEntryComplete_.originQuantity, QuantityComplete_.unit }),
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			replacedAmount = new InputComboBox(
					m.getNode().getChildNamed(
							new DtoField[] { ItemSubstitutionEntryComplete_.replacedQuantity, QuantityComplete_.quantity }),
					m.getNode().getChildNamed(
							new DtoField[] { ItemSubstitutionEntryComplete_.replacedQuantity, QuantityComplete_.unit }),
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			
			unknownAllergens = new CheckBox(model.getNode().getChildNamed(
					ItemSubstitutionEntryComplete_.unknownAllergens));
			remark = new TextField(
					m.getNode().getChildNamed(ItemSubstitutionEntryComplete_.remark), TextFieldType.NORMAL);
			// The delete button also reports to buttonPressed, which removes this row's entry
			// node.
			delete = new DeleteButton();
			delete.addButtonListener(this);
			// InnerLayout places every child itself, so the order of the add calls below does not
			// decide positions.
			setLayout(new InnerLayout());
			// Registers this row for date changes; kill deregisters it, so the two calls must stay
			// paired.
			registerDateListenerForRow(this);
			
			
			// Brings the info icons and selectable units in line with the articles already stored
			// in the entry, since listeners only react to later changes.
			updateArticleInfoIcon(originArticleInfo, model.getNode(), model.getNode().getChildNamed(
					ItemSubstitutionEntryComplete_.originArticle));
			updateArticleInfoIcon(replacedArticleInfo, model.getNode(), model.getNode()
					.getChildNamed(ItemSubstitutionEntryComplete_.newArticle));
			updateSelectableUnits(originAmount, model.getNode(),
					ItemSubstitutionEntryComplete_.originArticle);
			updateSelectableUnits(replacedAmount, model.getNode(),
					ItemSubstitutionEntryComplete_.newArticle);
			// Components are added only if they were created; the flight and special widgets
			// follow the same conditions as their construction.
			if (getShowFlightColumn()) {
				add(flight);
			}
			add(productSearch);
			add(recipeSearch);
			add(cabinClass);
			add(originArticle);
			add(originArticleInfo);
			add(replaceArticle);
			add(replacedArticleInfo);
			add(originAmount);
			add(replacedAmount);
			add(remark);
			add(delete);
			add(unknownAllergens);
			add(useCompleteOrigin);
			add(useCompleteReplaced);
			
			if (showSpecialColumns()) {
				add(frozen);
				add(nominated);
				
				add(inHouse);
				add(start);
				add(end);
				add(requestPerson);
				add(approvalPerson);
				add(informCustomer);
				add(faLetter);
				add(passOnCosts);
				add(remarkReason);
				add(stockOut);
			}
		}
		
		/**
		 * Builds a detached view node with one cabin class child per seat configuration of the
		 * flight's active stowing list, in list order; a class that occurs in two seat
		 * configurations is listed twice. The flight must have an active stowing list.
		 */
		private Node<List<CabinClassComplete>> getCabinClassesForFlight(FlightLight value) {
			ViewNode<List<CabinClassComplete>> classes = new ViewNode<>("");
			for (SeatConfigurationComplete sc : value.getActiveStowingList().getSeatConfigurations()) {
				classes.addChild(INodeCreator.getDefaultImpl()
						.getNode4DTO(sc.getCabinClass(), false, true), 0L);
			}
			return classes;
		}
		
		/**
		 * Checks this row only when the substitutions are writable, marks widgets valid or
		 * invalid, and returns FATAL messages for the row; without the write right it returns an
		 * empty list.
		 */
		public List<ScreenValidationObject> validateRow() {
			List<ScreenValidationObject> a = new ArrayList<>();
			boolean substitutionsWritable = provider
					.isWritable(ItemSubstitutionComplete_.substitutions);
			if (substitutionsWritable) {
				// Row numbers in messages are one-based, for example the first row reports row 1.
				int index = table.getRowIndex(this) + 1;
				if (getShowFlightColumn()) {
					if (model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight).getValue() == null) {
						flight.setInvalid();
						a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
								Phrase.flightOnRowMustBeSet, index)));
					} else {
						flight.setValid();
					}
				}
				
				// isSet records whether at least one article is chosen. Cases: origin set, valid;
				// only the substitute set with useCompleteReplacedQuantity TRUE, a FATAL message;
				// neither set, a FATAL message on the origin field.
				boolean isSet = false;
				if (model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originArticle)
						.getValue() != null) {
					isSet = true;
					this.originArticle.setValid();
				}
				// A substitute without an origin cannot use the complete replaced quantity, so
				// that flag is rejected in this case; with an origin present the checkbox is
				// marked valid again.
				if (model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newArticle).getValue() != null) {
					if (!isSet) {
						if (Boolean.TRUE.equals(model.getNode()
								.getChildNamed(ItemSubstitutionEntryComplete_.useCompleteReplacedQuantity)
								.getValue())) {
							a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
									Words.ReplacedQtyOfSubstituteWithoutOriginMustBeSet, index)));
							useCompleteReplaced.setInvalid();
						}
					} else {
						useCompleteReplaced.setValid();
					}
					isSet = true;
					this.replaceArticle.setValid();
				}
				// Neither article chosen: the origin field is marked invalid and a FATAL message
				// names the row.
				if (!isSet) {
					this.originArticle.setInvalid();
					a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
							Phrase.articleOnRowMustBeSet, index)));
				}
				// The unit-conversion check runs only when at least one "use complete quantity"
				// flag is set. Both flags are read as Boolean and unboxed, and addButtonPressed
				// always sets both.
				if ((Boolean) model.getNode()
						.getChildNamed(ItemSubstitutionEntryComplete_.useCompleteOriginQuantity)
						.getValue()
						|| (Boolean) model.getNode()
								.getChildNamed(
										ItemSubstitutionEntryComplete_.useCompleteReplacedQuantity)
								.getValue()) {
					BasicArticleComplete originArticle = (BasicArticleComplete) model.getNode()
							.getChildNamed(ItemSubstitutionEntryComplete_.originArticle)
							.getValue(BasicArticleComplete.class);
					BasicArticleComplete replaceArticle = (BasicArticleComplete) model.getNode()
							.getChildNamed(ItemSubstitutionEntryComplete_.newArticle)
							.getValue(BasicArticleComplete.class);
					// Conversion is checked at a point in time: the row's flight departure (STD)
					// when rows have flights, else the edited flight's STD, else the current time.
					// A row with a flight column but no flight gets a FATAL message and is checked
					// at the current time.
					Timestamp validity = new Timestamp(System.currentTimeMillis());
					if (getShowFlightColumn()) {
						if (flight.getNode().getValue() != null) {
							validity = flight.getNode().getValue().getStd();
						} else {
							a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
									"Ensure Flight is selected"));
						}
					} else if (editor.getModel().getTypeSafeNode().getValue(FlightLight.class) != null) {
						validity = editor.getModel().getTypeSafeNode().getValue(FlightLight.class)
								.getStd();
					}
					// If both complete articles are present and UnitCalculator reports them not
					// convertible at that time, both article fields are marked invalid and a FATAL
					// message names both articles and the row.
					if (originArticle != null) {
						if (replaceArticle != null) {
							if (!UnitCalculator.isConvertible(originArticle, replaceArticle, validity)) {
								this.originArticle.setInValid();
								this.replaceArticle.setInValid();
								a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase
										.getPhrase(Phrase.originArticleIsNotConvertibleToReplaceArticleOnRow,
												originArticle.getName(), replaceArticle.getName(), index)));
							}
						}
					} else {
						// With no origin article only the field is marked invalid here; the
						// missing-article message above covers the case where no article is set at
						// all.
						this.originArticle.setInvalid();
					}
				}
			}
			return a;
		}
		
		/**
		 * Releases every widget and listener of the row and drops the references; the isKilled
		 * check makes a second call return at once.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			recipeSearch.kill();
			// The flight listener and field exist only with the flight column, so they are
			// released under the same condition.
			if (getShowFlightColumn()) {
				model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight)
						.removeNodeListener(this);
				flight.kill();
			}
			// Pairs with registerDateListenerForRow in the constructor.
			deregisterDateListenerForRow(this);
			cabinClass.kill();
			productSearch.kill();
			originArticle.kill();
			originArticleInfo.kill();
			replaceArticle.kill();
			originAmount.kill();
			replacedAmount.kill();
			replacedArticleInfo.kill();
			remark.kill();
			delete.kill();
			useCompleteOrigin.kill();
			useCompleteReplaced.kill();
			unknownAllergens.kill();
			
			// Fields are cleared after all kill calls; setting flight to null is harmless when it
			// was never created.
			originArticleInfo = null;
			replacedArticleInfo = null;
			recipeSearch = null;
			flight = null;
			cabinClass = null;
			productSearch = null;
			originArticle = null;
			replaceArticle = null;
			originAmount = null;
			replacedAmount = null;
			remark = null;
			delete = null;
			useCompleteOrigin = null;
			useCompleteReplaced = null;
			unknownAllergens = null;
			// Relies on showSpecialColumns returning the same value as when the row was built,
			// because those twelve fields are only created and killed under that condition.
			if (showSpecialColumns()) {
				frozen.kill();
				nominated.kill();
				inHouse.kill();
				start.kill();
				end.kill();
				requestPerson.kill();
				approvalPerson.kill();
				informCustomer.kill();
				faLetter.kill();
				passOnCosts.kill();
				remarkReason.kill();
				stockOut.kill();
				frozen = null;
				nominated = null;
				inHouse = null;
				start = null;
				end = null;
				requestPerson = null;
				approvalPerson = null;
				informCustomer = null;
				faLetter = null;
				passOnCosts = null;
				remarkReason = null;
				stockOut = null;
			}
		}
		
		/**
		 * Lists the row's input widgets in on-screen order, matching the placement in InnerLayout;
		 * widgets that were not created are still passed, as null, to CheckedListAdder.
		 */
		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, flight);
			CheckedListAdder.addToList(focusList, cabinClass);
			CheckedListAdder.addToList(focusList, productSearch);
			CheckedListAdder.addToList(focusList, recipeSearch);
			CheckedListAdder.addToList(focusList, originArticle);
			CheckedListAdder.addToList(focusList, useCompleteOrigin);
			CheckedListAdder.addToList(focusList, originAmount);
			CheckedListAdder.addToList(focusList, frozen);
			CheckedListAdder.addToList(focusList, nominated);
			CheckedListAdder.addToList(focusList, replaceArticle);
			CheckedListAdder.addToList(focusList, useCompleteReplaced);
			CheckedListAdder.addToList(focusList, replacedAmount);
			CheckedListAdder.addToList(focusList, unknownAllergens);
			CheckedListAdder.addToList(focusList, inHouse);
			CheckedListAdder.addToList(focusList, start);
			CheckedListAdder.addToList(focusList, end);
			CheckedListAdder.addToList(focusList, requestPerson);
			CheckedListAdder.addToList(focusList, approvalPerson);
			CheckedListAdder.addToList(focusList, informCustomer);
			CheckedListAdder.addToList(focusList, faLetter);
			CheckedListAdder.addToList(focusList, passOnCosts);
			CheckedListAdder.addToList(focusList, remarkReason);
			CheckedListAdder.addToList(focusList, stockOut);
			CheckedListAdder.addToList(focusList, remark);
			// Dont add delete to focus list!
			return focusList;
		}
		
		/**
		 * Returns null for every column.
		 */
		@Override
		public Object getObject4Column(int column) {
			return null;
		}
		
		/**
		 * Enables the widgets from the requested state, with extra conditions for the quantity
		 * widgets. Example: with isEnabled true, an origin article set and useCompleteOrigin
		 * checked, the checkbox is enabled but the origin amount box stays disabled.
		 */
		@Override
		public void setEnabled(boolean isEnabled) {
			recipeSearch.setEnabled(isEnabled);
			
			if (getShowFlightColumn()) {
				flight.setEnabled(isEnabled);
			}
			cabinClass.setEnabled(isEnabled);
			productSearch.setEnabled(isEnabled);
			// The "use complete" checkbox of each side is enabled only when that side's article is
			// chosen.
			boolean hasOrigin = model.getNode()
					.getChildNamed(ItemSubstitutionEntryComplete_.originArticle).getValue() != null;
			originArticle.setEnabled(isEnabled);
			originArticleInfo.setEnabled(isEnabled);
			useCompleteOrigin.setEnabled(isEnabled && hasOrigin);
			// The amount box is enabled only when its article is set and its "use complete" box is
			// unchecked; the replaced side below follows the same rule.
			originAmount.setEnabled(isEnabled && hasOrigin && !useCompleteOrigin.isChecked());
			boolean hasReplaced = model.getNode().getChildNamed(
					ItemSubstitutionEntryComplete_.newArticle).getValue() != null;
			replaceArticle.setEnabled(isEnabled);
			replacedArticleInfo.setEnabled(isEnabled);
			useCompleteReplaced.setEnabled(isEnabled && hasReplaced);
			replacedAmount.setEnabled(isEnabled && hasReplaced && !useCompleteReplaced.isChecked());
			unknownAllergens.setEnabled(isEnabled);
			remark.setEnabled(isEnabled);
			delete.setEnabled(isEnabled);
			if (showSpecialColumns()) {
				frozen.setEnabled(isEnabled);
				nominated.setEnabled(isEnabled);
				inHouse.setEnabled(isEnabled);
				start.setEnabled(isEnabled);
				end.setEnabled(isEnabled);
				requestPerson.setEnabled(isEnabled);
				approvalPerson.setEnabled(isEnabled);
				informCustomer.setEnabled(isEnabled);
				faLetter.setEnabled(isEnabled);
				passOnCosts.setEnabled(isEnabled);
				remarkReason.setEnabled(isEnabled);
				stockOut.setEnabled(isEnabled);
			}
		}
		
		/**
		 * Places each widget by hand at a running x offset from the table's column widths, so
		 * widgets line up under the header columns.
		 */
		private class InnerLayout extends DefaultLayout {
			
			/**
			 * Preferred width is 0 and only the default row height is requested; actual widths
			 * come from the column widths in layoutContainer.
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}
			
			/**
			 * Both branches walk the columns from left to right, adding each column width to
			 * currentX and reading the next width by index, so the widget order here must match
			 * the column order in getColumns.
			 */
			@Override
			public void layoutContainer(Container parent) {
				if (showSpecialColumns()) {
					int personFieldWith = 50;
					// Column 0 is the flight when the flight column is shown and the cabin class
					// otherwise; index then starts at 2 or 1 so that the next column read is the
					// right one.
					int w = model.getParentModel().getColumnWidth(0);
					int currentX = 0;
					int index = 1;
					if (getShowFlightColumn()) {
						// Each widget starts one cell padding into its column and is centred
						// vertically: with a parent height of 30 and a preferred height of 20, y =
						// (30 - 20) / 2 = 5.
						flight.setLocation(currentX + getCellPadding(),
								(int) ((parent.getHeight() - flight.getPreferredSize().getHeight()) / 2));
						flight.setSize(w - 2 * getCellPadding(), (int) flight.getPreferredSize()
								.getHeight());
						
						currentX += w;
						w = model.getParentModel().getColumnWidth(1);
						index = 2;
					}
					cabinClass.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - cabinClass.getPreferredSize().getHeight()) / 2));
					cabinClass.setSize(w - 2 * getCellPadding(), (int) cabinClass.getPreferredSize()
							.getHeight());
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					productSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - productSearch
							.getPreferredSize().getHeight()) / 2));
					productSearch.setSize(w - 2 * getCellPadding(), (int) productSearch
							.getPreferredSize().getHeight());
					currentX += w;
					
					w = model.getParentModel().getColumnWidth(index++);
					recipeSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - recipeSearch
							.getPreferredSize().getHeight()) / 2));
					recipeSearch.setSize(w - 2 * getCellPadding(), (int) recipeSearch
							.getPreferredSize().getHeight());
					currentX += w;
					
					w = model.getParentModel().getColumnWidth(index++);
					originArticle.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - originArticle.getPreferredSize().getHeight()) / 2));
					// The article field leaves room for its info button: with a column width of
					// 150, padding 3, inner padding 2 and an icon width of 16, the field gets 150
					// - (6 + 2 + 16) = 126 pixels.
					originArticle.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + originArticleInfo
							.getPreferredSize().getWidth())), (int) originArticle.getPreferredSize()
							.getHeight());
					// The info button sits just right of the article field, its bottom aligned 2
					// pixels above the field's bottom edge.
					originArticleInfo.setLocation((originArticle.getX() + originArticle.getWidth() + getInnerCellPadding()),
							(int) (originArticle.getY() + originArticle.getHeight() - originArticleInfo
									.getPreferredSize().getHeight()) - 2);
					originArticleInfo.setSize(originArticleInfo.getPreferredSize());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					useCompleteOrigin.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - useCompleteOrigin
							.getPreferredSize().getHeight()) / 2));
					useCompleteOrigin.setSize(useCompleteOrigin.getPreferredSize());
					// The amount box starts after the checkbox and the inner padding, so the
					// checkbox must already have its size here.
					originAmount.setLocation((useCompleteOrigin.getX() + useCompleteOrigin.getWidth() + getInnerCellPadding()), (int) ((parent
							.getHeight() - originAmount.getPreferredSize().getHeight()) / 2));
					// The amount box takes the rest of the column: with width 147, padding 3,
					// inner padding 2 and a checkbox width of 16, it gets 147 - (6 + 2 + 16) = 123
					// pixels.
					originAmount.setSize(w - (2 * getCellPadding() + getInnerCellPadding() + useCompleteOrigin
							.getWidth()), (int) originAmount.getPreferredSize().getHeight());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					frozen.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - frozen.getPreferredSize().getHeight()) / 2));
					frozen.setSize(frozen.getPreferredSize());
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					nominated.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - nominated.getPreferredSize().getHeight()) / 2));
					nominated.setSize(nominated.getPreferredSize());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					replaceArticle.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - replaceArticle.getPreferredSize().getHeight()) / 2));
					replaceArticle.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + replacedArticleInfo.getPreferredSize().getWidth())),
							(int) replaceArticle.getPreferredSize().getHeight());
					replacedArticleInfo.setLocation((replaceArticle.getX() + replaceArticle.getWidth() + getInnerCellPadding()),
							(int) (replaceArticle.getY() + replaceArticle.getHeight() - replacedArticleInfo
									.getPreferredSize().getHeight()) - 2);
					replacedArticleInfo.setSize(replacedArticleInfo.getPreferredSize());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					useCompleteReplaced.setLocation(currentX + getCellPadding(), (int) ((parent
							.getHeight() - useCompleteReplaced.getPreferredSize().getHeight()) / 2));
					useCompleteReplaced.setSize(useCompleteReplaced.getPreferredSize());
					replacedAmount.setLocation((useCompleteReplaced.getX() + useCompleteReplaced.getWidth() + getInnerCellPadding()), (int) ((parent
							.getHeight() - replacedAmount.getPreferredSize().getHeight()) / 2));
					replacedAmount.setSize(w
							- (2 * getCellPadding() + getInnerCellPadding() + useCompleteReplaced
									.getWidth()), (int) replacedAmount.getPreferredSize().getHeight());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					unknownAllergens.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - unknownAllergens.getPreferredSize().getHeight()) / 2));
					unknownAllergens.setSize(unknownAllergens.getPreferredSize());
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					inHouse.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - inHouse.getPreferredSize().getHeight()) / 2));
					inHouse.setSize(inHouse.getPreferredSize());
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					start.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - start.getPreferredSize().getHeight()) / 2));
					start.setSize(start.getPreferredSize());
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					end.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - end.getPreferredSize().getHeight()) / 2));
					end.setSize(end.getPreferredSize());
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					requestPerson.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - requestPerson
							.getPreferredSize().getHeight()) / 2));
					requestPerson.setSize(w - 2 * getCellPadding(), (int) requestPerson
							.getPreferredSize().getHeight());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					approvalPerson.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - approvalPerson
							.getPreferredSize().getHeight()) / 2));
					approvalPerson.setSize(w - 2 * getCellPadding(), (int) approvalPerson
							.getPreferredSize().getHeight());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					informCustomer.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - informCustomer.getPreferredSize().getHeight()) / 2));
					informCustomer.setSize(informCustomer.getPreferredSize());
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					faLetter.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - faLetter.getPreferredSize().getHeight()) / 2));
					faLetter.setSize(faLetter.getPreferredSize());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					passOnCosts.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - passOnCosts
							.getPreferredSize().getHeight()) / 2));
					passOnCosts.setSize(passOnCosts.getPreferredSize());
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					remarkReason.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - remarkReason
							.getPreferredSize().getHeight()) / 2));
					remarkReason.setSize(w - 2 * getCellPadding(), (int) remarkReason
							.getPreferredSize().getHeight());
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					stockOut.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - stockOut.getPreferredSize().getHeight()) / 2));
					stockOut.setSize(stockOut.getPreferredSize());
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					remark.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - remark.getPreferredSize().getHeight()) / 2));
					remark.setSize(w - 2 * getCellPadding(), (int) remark.getPreferredSize()
							.getHeight());
					
					currentX += w;
					// The width read here belongs to the final column; currentX is its left edge,
					// stored with setControlsX before the delete button is placed there.
					w = model.getParentModel().getColumnWidth(index++);
					setControlsX(currentX);
					delete.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2));
					delete.setSize(delete.getPreferredSize());
				} else {
					int w = model.getParentModel().getColumnWidth(0);
					int currentX = 0;
					int index = 1;
					if (getShowFlightColumn()) {
						flight.setLocation(currentX + getCellPadding(),
								(int) ((parent.getHeight() - flight.getPreferredSize().getHeight()) / 2));
						flight.setSize(w - 2 * getCellPadding(), (int) flight.getPreferredSize()
								.getHeight());
						
						currentX += w;
						w = model.getParentModel().getColumnWidth(1);
						index = 2;
					}
					cabinClass.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - cabinClass.getPreferredSize().getHeight()) / 2));
					cabinClass.setSize(w - 2 * getCellPadding(), (int) cabinClass.getPreferredSize()
							.getHeight());
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					productSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - productSearch
							.getPreferredSize().getHeight()) / 2));
					productSearch.setSize(w - 2 * getCellPadding(), (int) productSearch
							.getPreferredSize().getHeight());
					currentX += w;
					
					w = model.getParentModel().getColumnWidth(index++);
					recipeSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - recipeSearch
							.getPreferredSize().getHeight()) / 2));
					recipeSearch.setSize(w - 2 * getCellPadding(), (int) recipeSearch
							.getPreferredSize().getHeight());
					currentX += w;
					
					w = model.getParentModel().getColumnWidth(index++);
					originArticle.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - originArticle.getPreferredSize().getHeight()) / 2));
					originArticle.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + originArticleInfo
							.getPreferredSize().getWidth())), (int) originArticle.getPreferredSize()
							.getHeight());
					originArticleInfo.setLocation((originArticle.getX() + originArticle.getWidth() + getInnerCellPadding()),
							(int) (originArticle.getY() + originArticle.getHeight() - originArticleInfo
									.getPreferredSize().getHeight()) - 2);
					originArticleInfo.setSize(originArticleInfo.getPreferredSize());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					useCompleteOrigin.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - useCompleteOrigin
							.getPreferredSize().getHeight()) / 2));
					useCompleteOrigin.setSize(useCompleteOrigin.getPreferredSize());
					originAmount.setLocation((useCompleteOrigin.getX() + useCompleteOrigin.getWidth() + getInnerCellPadding()), (int) ((parent
							.getHeight() - originAmount.getPreferredSize().getHeight()) / 2));
					originAmount.setSize(w - (2 * getCellPadding() + getInnerCellPadding() + useCompleteOrigin
							.getWidth()), (int) originAmount.getPreferredSize().getHeight());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					replaceArticle.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - replaceArticle.getPreferredSize().getHeight()) / 2));
					replaceArticle.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + replacedArticleInfo.getPreferredSize().getWidth())),
							(int) replaceArticle.getPreferredSize().getHeight());
					replacedArticleInfo.setLocation((replaceArticle.getX() + replaceArticle.getWidth() + getInnerCellPadding()),
							(int) (replaceArticle.getY() + replaceArticle.getHeight() - replacedArticleInfo
									.getPreferredSize().getHeight()) - 2);
					replacedArticleInfo.setSize(replacedArticleInfo.getPreferredSize());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					useCompleteReplaced.setLocation(currentX + getCellPadding(), (int) ((parent
							.getHeight() - useCompleteReplaced.getPreferredSize().getHeight()) / 2));
					useCompleteReplaced.setSize(useCompleteReplaced.getPreferredSize());
					replacedAmount.setLocation((useCompleteReplaced.getX() + useCompleteReplaced.getWidth() + getInnerCellPadding()), (int) ((parent
							.getHeight() - replacedAmount.getPreferredSize().getHeight()) / 2));
					replacedAmount.setSize(w
							- (2 * getCellPadding() + getInnerCellPadding() + useCompleteReplaced
									.getWidth()), (int) replacedAmount.getPreferredSize().getHeight());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					unknownAllergens.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - unknownAllergens.getPreferredSize().getHeight()) / 2));
					unknownAllergens.setSize(unknownAllergens.getPreferredSize());
					currentX += w;
					
					w = model.getParentModel().getColumnWidth(index++);
					remark.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - remark.getPreferredSize().getHeight()) / 2));
					remark.setSize(w - 2 * getCellPadding(), (int) remark.getPreferredSize()
							.getHeight());
					
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					setControlsX(currentX);
					delete.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2));
					delete.setSize(delete.getPreferredSize());
				}
				
				
			}
			
		}
		
		/**
		 * The delete button removes this entry from its parent node, stamped with the current
		 * time; any other source is one of the two checkboxes, whose change must update the amount
		 * boxes.
		 */
		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == delete) {
				model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
			} else {
				// Re-applies the current enabled state so setEnabled recomputes the amount boxes
				// from the new checkbox state.
				setEnabled(isEnabled());
			}
		}
		
		
		/**
		 * Reacts to a choice in a search field: chosen articles are loaded in full before
		 * quantities are reset, and focus is moved forward through the flight, cabin class,
		 * product, origin, substitute and add button chain.
		 */
		@Override
		public void newValueSelected(SearchTextField2 source, Node<?> n)
				throws ClientServerCallException {
			if (source == originArticle) {
				BasicArticleLight artL = originArticle.getNode().getValue(BasicArticleLight.class);
				if (artL != null) {
					// The loader fetches the complete article for the chosen light article into
					// the field's node and calls back when done; failures are shown in an error
					// dialog on this row.
					new BasicArticleLoader(artL, new RemoteLoader() {
						
						@Override
						public void remoteObjectLoaded(Node<?> comp) {
							BasicArticleComplete artC = originArticle.getNode().getValue(
									BasicArticleComplete.class);
							// A new origin article resets the origin quantity to 0 in that
							// article's base unit, so a unit from the previous article cannot
							// remain.
							model.getNode()
									.getChildNamed(new DtoField[] {
											ItemSubstitutionEntryComplete_.originQuantity,
											QuantityComplete_.quantity }).setValue(0d, 0);
							model.getNode()
									.getChildNamed(new DtoField[] {
											ItemSubstitutionEntryComplete_.originQuantity,
											QuantityComplete_.unit })
									.setValue(artC.getBaseUnit(), 0);
							updateArticleInfoIcon(originArticleInfo, model.getNode(),
									model.getNode().getChildNamed(
											ItemSubstitutionEntryComplete_.originArticle));
							updateSelectableUnits(originAmount, model.getNode(),
									ItemSubstitutionEntryComplete_.originArticle);
							setEnabled(isEnabled());
							// Once the origin is loaded, focus moves on to the substitute article
							// field.
							replaceArticle.requestFocusInWindowNow();
						}
						
						@Override
						public void errorOccurred(ClientException exception) {
							InnerPopupFactory.showErrorDialog(exception, TableRowImpl.this);
						}
					}, originArticle.getNode(), this);
					
				} else {
					// A cleared origin skips loading but still updates enablement, focus and the
					// info icon.
					setEnabled(isEnabled());
					replaceArticle.requestFocusInWindowNow();
					updateArticleInfoIcon(originArticleInfo, model.getNode(), model.getNode()
							.getChildNamed(ItemSubstitutionEntryComplete_.originArticle));
				}
			} else if (source == replaceArticle) {
				
				BasicArticleLight artL = replaceArticle.getNode()
						.getValue(BasicArticleLight.class);
				if (artL != null) {
					// Same steps for the substitute article, with the replaced quantity reset to 0
					// in its base unit.
					new BasicArticleLoader(artL, new RemoteLoader() {
						
						@Override
						public void remoteObjectLoaded(Node<?> comp) {
							BasicArticleComplete artC = replaceArticle.getNode().getValue(
									BasicArticleComplete.class);
							model.getNode()
									.getChildNamed(new DtoField[] {
											ItemSubstitutionEntryComplete_.replacedQuantity,
											QuantityComplete_.quantity }).setValue(0d, 0);
							model.getNode()
									.getChildNamed(new DtoField[] {
											ItemSubstitutionEntryComplete_.replacedQuantity,
											QuantityComplete_.unit })
									.setValue(artC.getBaseUnit(), 0);
							updateArticleInfoIcon(replacedArticleInfo, model.getNode(), model
									.getNode().getChildNamed(
											ItemSubstitutionEntryComplete_.newArticle));
							updateSelectableUnits(replacedAmount, model.getNode(),
									ItemSubstitutionEntryComplete_.newArticle);
							setEnabled(isEnabled());
							// Focus moves to the table's add button, if the table has one, so the
							// next entry can be started.
							if (table.getAddButton() != null) {
								table.getAddButton().requestFocusInWindowNow();
							}
						}
						
						@Override
						public void errorOccurred(ClientException exception) {
							InnerPopupFactory.showErrorDialog(exception, TableRowImpl.this);
						}
					}, replaceArticle.getNode(), this);
				} else {
					setEnabled(isEnabled());
					if (table.getAddButton() != null) {
						table.getAddButton().requestFocusInWindowNow();
					}
					updateArticleInfoIcon(replacedArticleInfo, model.getNode(), model.getNode()
							.getChildNamed(ItemSubstitutionEntryComplete_.newArticle));
				}
			} else if (source == productSearch) {
				// After a product choice focus moves to the origin article; after a flight choice
				// it moves to the cabin class.
				originArticle.requestFocusInWindowNow();
			} else if (source == flight) {
				cabinClass.requestFocusInWindowNow();
			}
			
			
			
		}
		
		/**
		 * Called for changes to the flight node this row listens to; refreshes both info icons and
		 * both unit lists.
		 */
		@Override
		public void valueChanged(Node<?> n) {
			updateArticleInfoIcon(originArticleInfo, model.getNode(), model.getNode()
					.getChildNamed(ItemSubstitutionEntryComplete_.originArticle));
			updateArticleInfoIcon(replacedArticleInfo, model.getNode(), model.getNode()
					.getChildNamed(ItemSubstitutionEntryComplete_.newArticle));
			updateSelectableUnits(originAmount, model.getNode(),
					ItemSubstitutionEntryComplete_.originArticle);
			updateSelectableUnits(replacedAmount, model.getNode(),
					ItemSubstitutionEntryComplete_.newArticle);
		}
		
		/**
		 * Child events from the flight node need no handling here.
		 */
		@Override
		public void childAdded(Node<?> n, Node<?> child) {
			
		}
		
		@Override
		public void childRemoved(Node<?> n, Node<?> child) {
			
		}
		
		@Override
		public void childrenAdded(Node<?> n, Node<?>[] children) {
			
		}
		
		/**
		 * Returns true for every call.
		 */
		@Override
		public boolean isSwingOnly() {
			return true;
		}
		
	}
	
}
