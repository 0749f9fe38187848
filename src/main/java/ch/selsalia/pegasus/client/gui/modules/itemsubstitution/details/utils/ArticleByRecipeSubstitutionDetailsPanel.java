/*
 * Edits the article-by-recipe entries of an item substitution in a table, with one row per entry
 * in which an origin article is replaced by a recipe. setNode binds the table model to the
 * substitutions list of the editor's node. The model's shouldAddRow keeps only ARTICLE_BY_RECIPE
 * entries, and generateView builds a TableRowImpl for each one, binding each widget directly to a
 * child node of that entry. The abstract getShowFlightColumn decides between two layouts: one
 * where every row carries its own flight, and one where the edited node is a flight itself. That
 * choice changes the node path, the column set, the row layout and the validation. Validation has
 * a local step (flight and origin article are required) and a server-backed step that checks
 * whether the origin article's packaging units fit the substitute recipe.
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
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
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
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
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

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for concrete panels that supply getShowFlightColumn, and through it the column count: ten
 * columns with the flight column, nine without. Every index-based method below depends on that
 * count.
 */
public abstract class ArticleByRecipeSubstitutionDetailsPanel<T extends ADTO> extends
        ItemByItemSubstitutionDetailsPanel<T> {

    private static final long serialVersionUID = -4552350129677539999L;

    public ArticleByRecipeSubstitutionDetailsPanel(RowEditor<T> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.ArticleByRecipeSubstitutions);
    }

    @Override
    public Table2Model createNewTableModel(List<TableColumnInfo> columns) {
        // The second constructor argument is passed as true; its meaning is defined by
        // Table2Model.
        Table2Model tableModel = new Table2Model(columns, true) {
            @Override
            public boolean shouldAddRow(Node node) {
                boolean superResult = super.shouldAddRow(node);
                if (superResult
                        && node.getChildNamed(ItemSubstitutionEntryComplete_.substitutionType).getValue() == ItemSubstitutionTypeE.ARTICLE_BY_RECIPE) {
                    return true;
                }
                return false;
            }
        };
        return tableModel;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        boolean enabledState = isEnabled;
        if (!getShowFlightColumn()) {
            if (Boolean.TRUE.equals(editor.getModel().getNode().getChildNamed(FlightLight_.substitutionsApproved)
                    .getValue())) {
                enabledState = isEnabled && provider.isWritable(ItemSubstitutionAccess.EDIT_APPROVED_FLIGHT);
            }
        }
        super.setEnabled(enabledState);
    }

    /**
     * True when rows carry their own flight; false when the edited node is a flight. Called often,
     * so the answer must stay fixed for the panel's lifetime.
     */
    public abstract boolean getShowFlightColumn();

    @Override
    public void setNode(Node<?> node) {
        // With a flight column the list is the node's direct substitutions child. Otherwise it
        // lies one level deeper, reached by following the substitutions child twice.
        if (getShowFlightColumn()) {
            table.getModel().setNode(node.getChildNamed(ItemSubstitutionComplete_.substitutions));
        } else {
            table.getModel().setNode(
                    node.getChildNamed(ItemSubstitutionComplete_.substitutions,
                            ItemSubstitutionComplete_.substitutions));
        }
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

        if (getShowFlightColumn()) {
            columns.add(new TableColumnInfo(Words.Flight, null, null, null, "", 100, 100, 100));
        }
        columns.add(new TableColumnInfo(Words.CabinClass, null, null, null, "", 100, 100, 100));
        columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 100, 100, 100));
        columns.add(new TableColumnInfo(Words.OriginArticle, null, null, null, "", 100, 100, 100));

        // An amount cell holds a checkbox, a gap of 5 and a price/unit combo box, plus padding on
        // both sides. For example, with a padding of 4, a checkbox of 16 and a combo box of 150,
        // the width is 8 + 16 + 5 + 150 = 179. Min, preferred and max are all set to this value,
        // so the column keeps that width.
        int wt = 2 * table.getCellPadding() + CheckBox.getPreferredWidth() + 5
                + InputComboBox.getPreferredWidth(table, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
        columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", wt, wt, wt));

        columns.add(new TableColumnInfo(Words.SubstituteRecipe, null, null, null, "", 100, 100, 100));

        columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", wt, wt, wt));
        // Width of a single medium delete button plus padding. It is shared by the allergen
        // checkbox column and the trailing control column.
        int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.UnknownAllergens, null, null, null, "", tw, tw, tw));

        columns.add(new TableColumnInfo(Words.Remark, null, null, null, "", 100, 100, 100));

        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Fixed-width columns (amounts, allergens, controls) get an expand weight of 0. Only the
        // text and search columns share extra space. The flight variant shifts every index by one,
        // because the flight takes column 0.
        if (getShowFlightColumn()) {
            columns.get(0).setxExpand(0.15);
            columns.get(1).setxExpand(0.2);
            columns.get(2).setxExpand(0.15);
            columns.get(3).setxExpand(0.2);
            columns.get(4).setxExpand(0.0);
            columns.get(5).setxExpand(0.2);
            columns.get(6).setxExpand(0.0);
            columns.get(7).setxExpand(0.0);
            columns.get(8).setxExpand(0.1);
            columns.get(9).setxExpand(0.0);
        } else {
            columns.get(0).setxExpand(0.15);
            columns.get(1).setxExpand(0.2);
            columns.get(2).setxExpand(0.2);
            columns.get(3).setxExpand(0.0);
            columns.get(4).setxExpand(0.2);
            columns.get(5).setxExpand(0.0);
            columns.get(6).setxExpand(0.0);
            columns.get(7).setxExpand(0.15);
            columns.get(8).setxExpand(0.0);
        }
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        // Focus goes to a row when it is added, and editability follows the write access right.
        table.setRequestFocusOnAdd(true);
        table.setUseWriteAccessRight(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // New entries default to the system's piece unit, read from the SystemSettingsComplete
        // affix.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        ItemSubstitutionEntryComplete entry = new ItemSubstitutionEntryComplete();
        entry.setSubstitutionType(ItemSubstitutionTypeE.ARTICLE_BY_RECIPE);
        // A fresh client-side id lets the new entry be told apart before it has a server identity.
        entry.setClientOId(ADTO.getNextId());
        // Both quantities start at 0 pieces and both "use complete" flags start true. The row
        // therefore opens with its amount fields disabled, which also means the Boolean unboxing
        // in validateRemoteRow sees non-null flags for new rows.
        entry.setReplacedQuantity(new QuantityComplete(Double.valueOf(0d), settings.getPieceUnit()));
        entry.setOriginQuantity(new QuantityComplete(Double.valueOf(0d), settings.getPieceUnit()));
        entry.setUseCompleteOriginQuantity(true);
        entry.setUseCompleteReplacedQuantity(true);
        // Adding the child to the bound list node is what creates the row, once the model accepts
        // it in shouldAddRow. The current time is passed as the change timestamp.
        table.getModel().getNode()
                .addChild(INodeCreator.getDefaultImpl().getNode4DTO(entry, true, false), System.currentTimeMillis());
        editor.revalidate();
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException {
        for (Table2RowPanel p : table.getRows()) {
            TableRowImpl r = (TableRowImpl) p;
            List<ScreenValidationObject> b = r.validateRemoteRow();
            callBack.addAll(b);
        }
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> focusList = super.validateParagraph();
        for (Table2RowPanel p : table.getRows()) {
            TableRowImpl r = (TableRowImpl) p;
            List<ScreenValidationObject> b = r.validateRow();
            focusList.addAll(b);
        }

        return focusList;
    }

    @Override
    public boolean isRemoteValidation() {
        return true;
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // The header panel receives a fixed argument of 7; every other row gets its own
        // TableRowImpl bound to that row's model.
        if (isHeader) {
            return new Table2HeaderPanel(model, 7);
        } else {
            TableRowImpl p = new TableRowImpl(model);
            return p;
        }
    }

    /**
     * One editable entry row. It listens to its buttons (delete and the two "use complete"
     * checkboxes), to search selections (to move focus and load article details), and to node
     * changes (to refresh the article info and units).
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, SearchTextField2Listener, NodeListener {

        private static final long serialVersionUID = 1L;

        /**
         * Only created when the flight column is shown; stays null otherwise, and each use checks
         * getShowFlightColumn first.
         */
        private SearchTextField2<FlightLight> flight;

        private SearchComboBox cabinClass;

        private SearchTextField2<ProductComplete> productSearch;

        private SearchTextField2<BasicArticleLight> originArticle;

        /**
         * Icon beside the origin article, refreshed through updateArticleInfoIcon whenever the
         * article or the flight changes.
         */
        private InfoButton originArticleInfo;

        private SearchTextField2<RecipeComplete> newRecipe;

        /**
         * When checked, the whole origin quantity is used and originAmount is disabled;
         * useCompleteReplaced does the same for replacedAmount.
         */
        private CheckBox useCompleteOrigin;

        private CheckBox useCompleteReplaced;

        private InputComboBox originAmount;

        private InputComboBox replacedAmount;

        private CheckBox unknownAllergens;

        private TextField remark;

        private DeleteButton delete;

        /**
         * Each widget writes straight into a child node of the entry, so nothing has to be copied
         * back on save.
         */
        public TableRowImpl(Table2RowModel rowModel) {
            super(rowModel);
            if (getShowFlightColumn()) {
                flight = SearchTextField2Factory.getFlightSearchField(true,
                        rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight));
                // The flight search is narrowed by the date of the substitution node. That node is
                // reached as the grandparent of the entry: entry, then substitutions list, then
                // substitution.
                flight.setAdditionalSearchField(rowModel.getNode().getParent().getParent()
                        .getChildNamed(ItemSubstitutionComplete_.date), true);
                flight.addSearchTextFieldListener(this);
                // Listening on the flight node makes valueChanged recompute the info icon and the
                // selectable units when the flight changes. kill removes this listener.
                model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight).addNodeListener(this);
            }

            productSearch = SearchTextField2Factory.getProductSearchField(true,
                    rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.prod));
            productSearch.addSearchTextFieldListener(this);
            Node customerNode = editor.getModel().getNode().getChildNamed(ItemSubstitutionComplete_.customer);
            // Product search is restricted to the customer of the edited substitution.
            productSearch.setAdditionalSearchField(null, null, customerNode);

            newRecipe = SearchTextField2Factory.getRecipeSearchField(true,
                    rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newRp));
            newRecipe.addSearchTextFieldListener(this);

            cabinClass = SearchComboBoxFactory.getCabinClassSearchField(true,
                    rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.cabinClass));
            cabinClass.addSearchTextFieldListener(this);

            originArticle = SearchTextField2Factory.getBasicArticleSearchField(true,
                    rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originArticle));
            // InUseStateE.ALL lets the article search offer articles in every usage state.
            originArticle.setAdditionalSearchField(null, null, null, null, InUseStateE.ALL);
            originArticle.addSearchTextFieldListener(this);

            originArticleInfo = new InfoButton();

            useCompleteOrigin = new CheckBox(rowModel.getNode().getChildNamed(
                    ItemSubstitutionEntryComplete_.useCompleteOriginQuantity));
            useCompleteReplaced = new CheckBox(rowModel.getNode().getChildNamed(
                    ItemSubstitutionEntryComplete_.useCompleteReplacedQuantity));

            useCompleteOrigin.addButtonListener(this);
            useCompleteReplaced.addButtonListener(this);

            originAmount = new InputComboBox(rowModel.getNode().getChildNamed(
                    ItemSubstitutionEntryComplete_.originQuantity, QuantityComplete_.quantity), rowModel.getNode()
                    .getChildNamed(ItemSubstitutionEntryComplete_.originQuantity, QuantityComplete_.unit),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            replacedAmount = new InputComboBox(rowModel.getNode().getChildNamed(
                    ItemSubstitutionEntryComplete_.replacedQuantity, QuantityComplete_.quantity), rowModel.getNode()
                    .getChildNamed(ItemSubstitutionEntryComplete_.replacedQuantity, QuantityComplete_.unit),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);

            unknownAllergens = new CheckBox(rowModel.getNode().getChildNamed(
                    ItemSubstitutionEntryComplete_.unknownAllergens));

            remark = new TextField(rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.remark),
                    TextFieldType.NORMAL);

            delete = new DeleteButton();
            delete.addButtonListener(this);
            setLayout(new InnerLayout());
            // Registered here and deregistered in kill, so a row never stays subscribed after it
            // is disposed.
            registerDateListenerForRow(this);
            // Initial refresh, so that a loaded entry shows its article icon and valid units
            // before any edit.
            updateArticleInfoIcon(originArticleInfo, rowModel.getNode(),
                    rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originArticle));
            updateSelectableUnits(originAmount, rowModel.getNode(), ItemSubstitutionEntryComplete_.originArticle);

            if (getShowFlightColumn()) {
                // Add order has no effect on position, since InnerLayout sets every bound
                // explicitly. Tab order comes from getFocusComponents.
                add(flight);
            }

            add(productSearch);
            add(newRecipe);
            add(cabinClass);
            add(originArticle);
            add(originArticleInfo);

            add(originAmount);
            add(replacedAmount);

            add(remark);
            add(delete);

            add(unknownAllergens);
            add(useCompleteOrigin);
            add(useCompleteReplaced);
        }

        private List<ScreenValidationObject> validateRow() {
            // Required-field checks that run only when the substitutions are writable; read-only
            // users get no messages. Each failure is FATAL and marks the field invalid, and a
            // passing check marks it valid again.
            List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
            boolean substitutionsWritable = provider.isWritable(ItemSubstitutionComplete_.substitutions);
            if (substitutionsWritable) {
                // One-based row number for messages: the third row reports 3.
                int index = table.getRowIndex(this) + 1;
                if (getShowFlightColumn()) {
                    if (model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight).getValue() == null) {
                        flight.setInvalid();
                        validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
                                Phrase.flightOnRowMustBeSet, Integer.valueOf(index))));
                    } else {
                        flight.setValid();
                    }
                }
                if (model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originArticle).getValue() == null) {
                    validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase
                            .getPhrase(Phrase.articleOnRowMustBeSet, Integer.valueOf(index))));
                    originArticle.setInvalid();
                } else {
                    originArticle.setValid();
                }
            }
            return validations;
        }

        private List<ScreenValidationObject> validateRemoteRow() throws ClientServerCallException {
            // Server-backed check: when a "use complete" flag is set, the origin article must have
            // both the recipe yield unit and the default recipe unit in its packaging table at the
            // relevant time. Otherwise the complete quantity cannot be expressed in recipe units.
            List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
            boolean substitutionsWritable = provider.isWritable(ItemSubstitutionComplete_.substitutions);
            if (substitutionsWritable) {
                int index = table.getRowIndex(this) + 1;
                // Unboxing requires both flags to be non-null; addButtonPressed sets both to true
                // for new rows.
                if ((Boolean) model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.useCompleteOriginQuantity)
                        .getValue()
                        || (Boolean) model.getNode()
                                .getChildNamed(ItemSubstitutionEntryComplete_.useCompleteReplacedQuantity).getValue()) {
                    // check if one originArticle and its units can get in one new Recipe unit else display error
                    BasicArticleComplete originArticle = (BasicArticleComplete) model.getNode()
                            .getChildNamed(ItemSubstitutionEntryComplete_.originArticle)
                            .getValue(BasicArticleComplete.class);
                    RecipeComplete replaceRecipe = (RecipeComplete) model.getNode()
                            .getChildNamed(ItemSubstitutionEntryComplete_.newRp).getValue(RecipeComplete.class);
                    // With no article or no recipe there is nothing to compare. A missing article
                    // is already reported by validateRow.
                    if (originArticle == null || replaceRecipe == null) {
                        return validations;
                    }
                    Timestamp validity = null;
                    // The time is the row's own flight departure when flights are per row, and
                    // otherwise the departure of the flight being edited.
                    if (getShowFlightColumn()) {
                        validity = flight.getNode().getValue().getStd();
                    } else {
                        validity = editor.getModel().getTypeSafeNode().getValue(FlightLight.class)
                                .getStd();
                    }
                    // Server call that picks the recipe variant valid at that time. Its yield unit
                    // is the one checked against the article's packaging table.
                    RecipeVariantComplete recipeVariant = ServiceManagerRegistry
                            .getService(RecipeServiceManager.class).resolveVariant(replaceRecipe,
                            new TimestampWrapper(validity)).getValue();
                    UnitComplete defaultRecipeUnit = settings.getDefaultRecipeUnit();
                    // Both units must be present. If either is missing, both the article and
                    // recipe fields are marked invalid and one FATAL message names the article,
                    // the variant and the row number.
                    if (!UnitCalculator.isUnitInArticlesPackagingTableAtTime(originArticle, recipeVariant.getYield()
                            .getUnit(), validity)
                            || !UnitCalculator.isUnitInArticlesPackagingTableAtTime(originArticle,
                                    defaultRecipeUnit, validity)) {
                        this.originArticle.setInValid();
                        newRecipe.setInValid();
                        validations
                                .add(new ScreenValidationObject(
                                        ScreenValidationObject.ValidationStateE.FATAL,
                                        Phrase.getPhrase(Phrase.originArticleIsNotConvertibleToReplaceRecipeOnRow,
                                                originArticle.getName(), recipeVariant.getName(), Integer.valueOf(index))));
                    }
                }
            }
            return validations;
        }

        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight).removeNodeListener(this);
            deregisterDateListenerForRow(this);
            newRecipe.kill();
            if (getShowFlightColumn()) {
                flight.kill();
            }
            cabinClass.kill();
            productSearch.kill();
            originArticle.kill();
            originArticleInfo.kill();

            originAmount.kill();
            replacedAmount.kill();

            remark.kill();
            delete.kill();

            useCompleteOrigin.kill();
            useCompleteReplaced.kill();

            unknownAllergens.kill();

            originArticleInfo = null;
            newRecipe = null;

            flight = null;
            cabinClass = null;
            productSearch = null;
            originArticle = null;

            originAmount = null;
            replacedAmount = null;

            remark = null;
            delete = null;

            useCompleteOrigin = null;
            useCompleteReplaced = null;

            unknownAllergens = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Defines tab order: flight, cabin class, product, origin article, origin amount,
            // recipe, replaced amount, allergens, remark. The flight is null when its column is
            // hidden, so the adder has to tolerate a null component.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, flight);
            CheckedListAdder.addToList(focusList, cabinClass);
            CheckedListAdder.addToList(focusList, productSearch);
            CheckedListAdder.addToList(focusList, originArticle);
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
            // No per-column object is provided; the row shows its data through its own bound
            // components.
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            newRecipe.setEnabled(isEnabled);
            if (getShowFlightColumn()) {
                flight.setEnabled(isEnabled);
            }
            cabinClass.setEnabled(isEnabled);
            productSearch.setEnabled(isEnabled);
            boolean hasOrigin = model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originArticle).getValue() != null;
            originArticle.setEnabled(isEnabled);
            originArticleInfo.setEnabled(isEnabled);
            useCompleteOrigin.setEnabled(isEnabled && hasOrigin);
            originAmount.setEnabled(isEnabled && hasOrigin && !useCompleteOrigin.isChecked());
            boolean hasReplaced = model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newRp).getValue() != null;
            useCompleteReplaced.setEnabled(isEnabled && hasReplaced);
            replacedAmount.setEnabled(isEnabled && hasReplaced && !useCompleteReplaced.isChecked());
            unknownAllergens.setEnabled(isEnabled);
            remark.setEnabled(isEnabled);
            delete.setEnabled(isEnabled);
        }

        @Override
        public void valueChanged(Node<?> node) {
            updateArticleInfoIcon(originArticleInfo, model.getNode(),
                    model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originArticle));
            updateSelectableUnits(originAmount, model.getNode(), ItemSubstitutionEntryComplete_.originArticle);
        }

        @Override
        public void childAdded(Node<?> source, Node<?> child) {
        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>[] nodes) {
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                int index = 1;

                // With a flight column, the flight fills column 0, and the cabin class then uses
                // column 1 with reading continuing at index 2.
                if (getShowFlightColumn()) {
                    flight.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - flight.getPreferredSize().getHeight()) / 2d));
                    flight.setSize(w - 2 * getCellPadding(), (int) flight.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(1);
                    index = 2;
                }

                cabinClass.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - cabinClass.getPreferredSize().getHeight()) / 2d));
                cabinClass.setSize(w - 2 * getCellPadding(), (int) cabinClass.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(index++);

                productSearch.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - productSearch.getPreferredSize().getHeight()) / 2d));
                productSearch.setSize(w - 2 * getCellPadding(), (int) productSearch.getPreferredSize().getHeight());
                currentX = currentX + w;
                w = model.getParentModel().getColumnWidth(index++);

                originArticle.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - originArticle.getPreferredSize().getHeight()) / 2d));
                // The article field gives up room for the info button and an inner gap, so both
                // fit inside the column.
                originArticle.setSize(
                        (int) (w - (2 * getCellPadding() + getInnerCellPadding() + originArticleInfo
                                .getPreferredSize().getWidth())), (int) originArticle.getPreferredSize().getHeight());
                // The info button sits right of the field, bottom-aligned with it and raised by 2
                // pixels.
                originArticleInfo.setLocation(originArticle.getX() + originArticle.getWidth() + getInnerCellPadding(),
                        (int) (originArticle.getY() + originArticle.getHeight() - originArticleInfo
                                .getPreferredSize().getHeight()) - 2);
                originArticleInfo.setSize(originArticleInfo.getPreferredSize());
                currentX += w;
                w = model.getParentModel().getColumnWidth(index++);

                useCompleteOrigin.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - useCompleteOrigin.getPreferredSize().getHeight()) / 2d));
                useCompleteOrigin.setSize(useCompleteOrigin.getPreferredSize());

                // Inside an amount column the checkbox keeps its preferred size, and the combo box
                // takes the rest after the padding and an inner gap.
                originAmount.setLocation(useCompleteOrigin.getX() + useCompleteOrigin.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight() - originAmount.getPreferredSize().getHeight()) / 2d));
                originAmount.setSize(w - (2 * getCellPadding() + getInnerCellPadding() + useCompleteOrigin.getWidth()),
                        (int) originAmount.getPreferredSize().getHeight());
                currentX = currentX + w;
                w = model.getParentModel().getColumnWidth(index++);

                newRecipe.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - newRecipe.getPreferredSize().getHeight()) / 2d));
                newRecipe.setSize(w - 2 * getCellPadding(), (int) newRecipe.getPreferredSize().getHeight());
                currentX = currentX + w;
                w = model.getParentModel().getColumnWidth(index++);

                useCompleteReplaced.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - useCompleteReplaced.getPreferredSize().getHeight()) / 2d));
                useCompleteReplaced.setSize(useCompleteReplaced.getPreferredSize());

                replacedAmount.setLocation(
                        useCompleteReplaced.getX() + useCompleteReplaced.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight() - replacedAmount.getPreferredSize().getHeight()) / 2d));

                replacedAmount.setSize(
                        w - (2 * getCellPadding() + getInnerCellPadding() + useCompleteReplaced.getWidth()),
                        (int) replacedAmount.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(index++);

                unknownAllergens.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - unknownAllergens.getPreferredSize().getHeight()) / 2d));
                unknownAllergens.setSize(unknownAllergens.getPreferredSize());
                currentX += w;
                w = model.getParentModel().getColumnWidth(index++);

                remark.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - remark.getPreferredSize().getHeight()) / 2d));
                remark.setSize(w - 2 * getCellPadding(), (int) remark.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(index++);
                // currentX now marks the start of the trailing control column, which is passed on
                // through setControlsX before the delete button is placed there.
                setControlsX(currentX);

                delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));

                delete.setSize(delete.getPreferredSize());

            }
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Delete removes the entry node from its list, which removes the row. The other
            // buttons are the two "use complete" checkboxes, whose change re-runs setEnabled so
            // the amount boxes follow them.
            if (source == delete) {
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            } else {
                setEnabled(isEnabled());
            }
        }

        @Override
        public void newValueSelected(SearchTextField2 source, Node<?> selectedNode)
                throws ClientServerCallException {
            // Selecting an origin article loads its complete data asynchronously. Only when that
            // data arrives are the quantity and units reset, because they depend on the article's
            // base unit and packaging.
            if (source == originArticle) {
                BasicArticleLight artL = originArticle.getNode().getValue(BasicArticleLight.class);
                if (artL != null) {
                    new BasicArticleLoader(artL, new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            BasicArticleComplete artC = originArticle.getNode().getValue(
                                    BasicArticleComplete.class);
                            // The origin quantity is reset to 0 in the article's base unit, so no
                            // amount or unit from a previous article carries over.
                            model.getNode()
                                    .getChildNamed(ItemSubstitutionEntryComplete_.originQuantity, QuantityComplete_.quantity)
                                    .setValue(Double.valueOf(0d), 0L);
                            model.getNode()
                                    .getChildNamed(ItemSubstitutionEntryComplete_.originQuantity, QuantityComplete_.unit)
                                    .setValue(artC.getBaseUnit(), 0L);
                            originAmount.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(artC, false,
                                    settings));
                            updateArticleInfoIcon(originArticleInfo, model.getNode(),
                                    model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originArticle));
                            updateSelectableUnits(originAmount, model.getNode(),
                                    ItemSubstitutionEntryComplete_.originArticle);
                            // Re-enabling after the load turns on the quantity controls that
                            // depend on an article, then moves focus on to the recipe.
                            setEnabled(isEnabled());
                            newRecipe.requestFocusInWindowNow();
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            // A failed load shows an error dialog attached to this row; the entry
                            // keeps whatever values it already had.
                            InnerPopupFactory.showErrorDialog(exception, TableRowImpl.this);
                        }
                    }, originArticle.getNode(), this);
                } else {
                    // The article was cleared: re-applying the enabled state disables its quantity
                    // controls, and the icon is refreshed without a load.
                    setEnabled(isEnabled());
                    updateArticleInfoIcon(originArticleInfo, model.getNode(),
                            model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originArticle));
                    newRecipe.requestFocusInWindowNow();
                }
            } else if (source == newRecipe) {
                // Choosing a recipe re-enables the table so that replacedAmount can become
                // editable, then sends focus to the add button when one exists.
                table.setEnabled(isEnabled());
                if (table.getAddButton() != null) {
                    table.getAddButton().requestFocusInWindowNow();
                }
            } else if (source == productSearch) {
                // The remaining selections only advance focus: flight, then cabin class, then
                // product, then origin article.
                originArticle.requestFocusInWindowNow();
            } else if (source == flight) {
                cabinClass.requestFocusInWindowNow();
            } else if (source == cabinClass) {
                productSearch.requestFocusInWindowNow();
            }
        }
    }
}
