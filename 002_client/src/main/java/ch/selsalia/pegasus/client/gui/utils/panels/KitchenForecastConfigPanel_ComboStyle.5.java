package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiClassSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiCostcentersComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration panel for kitchen forecasts in combo-box style. Selecting a category refreshes
 * the dependent sub-category choosers.
 */
public class KitchenForecastConfigPanel_ComboStyle extends JPanelFadable implements Focusable, ItemListener,
        UIStateLoadable {

    private TitledDateTimePeriodChooser periodEditor;

    private TitledItem<ComboBox> type;

    private TitledItem<ComboBox> halalType;

    private TitledItem<CheckBox> foreCastProductBased_PortraitFormat;

    private TitledItem<CheckBox> printRecipes;

    private TitledItem<ComboBox> recipeSelection;

    private TitledItem<CheckBox> insertEmptyRows;

    private TitledItem<CheckBox> insertProducedFlights;

    private TitledItem<CheckBox> ignoreEmptyFlightsAndCustomers;

    private TitledItem<CheckBox> mergeProducts;

    private TitledItem<CheckBox> includeSPML;

    private TitledItem<CheckBox> includeAdditionalOrders;

    private TitledItem<CheckBox> includeALACarte;

    private TitledItem<CheckBox> includeRegularProducts;

    private TitledItem<CheckBox> includeReserve;

    private TitledItem<CheckBox> includeStandardProducts;

    private TitledItem<CheckBox> includeArticleFromStowingList;

    private TitledItem<CheckBox> useDefaultDepartmentForRecipeInRecipe;

    private TitledItem<CheckBox> mergeAllCabinClasses;

    private TitledItem<CheckBox> mergeCrewCabinClassesToPaxClasses;

    private TitledItem<CheckBox> mergePaxLegs;

    private TitledItem<CheckBox> mergeCrewLegs;

    private TitledItem<CheckBox> splitByCabinClass;

    private TitledItem<CheckBox> useFullLoad;

    private TitledItem<CheckBox> printTSUVersion;

    private TitledItem<CheckBox> showTimePerItem;

    private TitledItem<ComboBox> departments;

    private TitledItem<MultiCostcentersComboBox> departmentsSelection;

    private TitledItem<MultiClassSelectionComboBox> cabinClassesSelection;

    private TitledItem<CheckBox> allCabinClasses;

    /**
     * Article category, group and subgroup form a dependent chain. Each level's choices come from
     * the selection one level up, as done in itemStateChanged.
     */
    private TitledItem<ComboBox> articleCategory;

    private TitledItem<ComboBox> articleGroups;

    private TitledItem<ComboBox> articleSubGroups;

    /**
     * These are four levels of recipe categories, each filled from the subcategories of the level
     * before it.
     */
    private TitledItem<ComboBox> recipeCat1;

    private TitledItem<ComboBox> recipeCat2;

    private TitledItem<ComboBox> recipeCat3;

    private TitledItem<ComboBox> recipeCat4;

    /**
     * productGroup is filled from the subcategories of the selected productCategory.
     */
    private TitledItem<ComboBox> productCategory;

    private TitledItem<ComboBox> productGroup;

    private TitledItem<ComboBox> flightHaulType;

    private TitledItem<ComboBox> recipePreparationType;
    
    private TitledItem<RadioButton> asExcel;
    
    private TitledItem<RadioButton> asPdf;

    private TitledItem<SearchComboBox> cabinClassFilter;

    private TitledItem<CheckBox> useDefaultDepartmentWhenNoneIsSet;

    private TitledItem<ComboBox> categoryFilter;

    private TitledItem<CheckBox> mergeCabinClassByGroup;

    private TitledItem<CheckBox> sortByCategory;

    private TitledItem<CheckBox> mergeRecipes;

    private TitledItem<DateChooser> productionDate;

    @Override
    public List<Component> getFocusComponents() {
        // The order of these additions is the order returned to the focus handling. It starts with
        // the period and type choosers, so moving an entry changes where it falls in that
        // sequence.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, periodEditor);
        CheckedListAdder.addToList(focusList, type);
        
        CheckedListAdder.addToList(focusList, asExcel);
        CheckedListAdder.addToList(focusList, asPdf);
        
        CheckedListAdder.addToList(focusList, productionDate);
        CheckedListAdder.addToList(focusList, productCategory);
        CheckedListAdder.addToList(focusList, productGroup);
        CheckedListAdder.addToList(focusList, cabinClassFilter);
        CheckedListAdder.addToList(focusList, flightHaulType);
        CheckedListAdder.addToList(focusList, recipePreparationType);
        CheckedListAdder.addToList(focusList, categoryFilter);
        CheckedListAdder.addToList(focusList, departments);
        CheckedListAdder.addToList(focusList, departmentsSelection);
        CheckedListAdder.addToList(focusList, cabinClassesSelection);
        CheckedListAdder.addToList(focusList, allCabinClasses);

        CheckedListAdder.addToList(focusList, sortByCategory);
        CheckedListAdder.addToList(focusList, mergeRecipes);
        CheckedListAdder.addToList(focusList, recipeCat1);
        CheckedListAdder.addToList(focusList, recipeCat2);
        CheckedListAdder.addToList(focusList, recipeCat3);
        CheckedListAdder.addToList(focusList, recipeCat4);
        CheckedListAdder.addToList(focusList, showTimePerItem);
        CheckedListAdder.addToList(focusList, mergeAllCabinClasses);
        CheckedListAdder.addToList(focusList, mergeCrewCabinClassesToPaxClasses);
        CheckedListAdder.addToList(focusList, mergePaxLegs);
        CheckedListAdder.addToList(focusList, mergeCrewLegs);
        CheckedListAdder.addToList(focusList, mergeCabinClassByGroup);
        CheckedListAdder.addToList(focusList, printTSUVersion);
        CheckedListAdder.addToList(focusList, useDefaultDepartmentWhenNoneIsSet);

        CheckedListAdder.addToList(focusList, halalType);
        CheckedListAdder.addToList(focusList, printRecipes);
        CheckedListAdder.addToList(focusList, recipeSelection);
        CheckedListAdder.addToList(focusList, useDefaultDepartmentForRecipeInRecipe);

        CheckedListAdder.addToList(focusList, foreCastProductBased_PortraitFormat);

        CheckedListAdder.addToList(focusList, articleCategory);
        CheckedListAdder.addToList(focusList, articleGroups);
        CheckedListAdder.addToList(focusList, articleSubGroups);
        CheckedListAdder.addToList(focusList, splitByCabinClass);
        CheckedListAdder.addToList(focusList, useFullLoad);
        CheckedListAdder.addToList(focusList, includeSPML);
        CheckedListAdder.addToList(focusList, includeAdditionalOrders);
        CheckedListAdder.addToList(focusList, includeALACarte);
        CheckedListAdder.addToList(focusList, includeRegularProducts);
        CheckedListAdder.addToList(focusList, includeStandardProducts);
        CheckedListAdder.addToList(focusList, includeReserve);
        CheckedListAdder.addToList(focusList, includeArticleFromStowingList);
        CheckedListAdder.addToList(focusList, insertEmptyRows);
        CheckedListAdder.addToList(focusList, insertProducedFlights);
        CheckedListAdder.addToList(focusList, ignoreEmptyFlightsAndCustomers);
        CheckedListAdder.addToList(focusList, mergeProducts);

        return focusList;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {

    }

    @Override
    public Selectable getSelectDelegationComponent() {
        // Null is returned, so this panel names no component to delegate selection to.
        return null;
    }

    /**
     * Focus goes to the period chooser, the same component placed first in getFocusComponents.
     */
    @Override
    public void requestFocusInWindowNow() {
        // periodEditor may not have been created yet. Without this check the call would throw
        // NullPointerException.
        if (periodEditor != null) {
            periodEditor.requestFocusInWindow();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // Only SELECTED events are handled. A Swing combo box also fires DESELECTED for the
            // item it leaves, and acting on that too would rebuild the child chooser twice per
            // change.
            if (e.getSource() == articleCategory.getElement()) {
                // The selected node is read as an article category. When the selected entry is not
                // one, for example the "All" entry added below, the value is null and the else
                // branch runs.
                ArticleCategoryComplete cat = (ArticleCategoryComplete) articleCategory.getElement().getNode()
                        .getValue(ArticleCategoryComplete.class);
                if (cat != null) {
                    articleGroups.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    // With no parent category, the groups are still rebuilt from an empty list.
                    // This clears groups left over from the previous category instead of keeping
                    // them.
                    articleGroups.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(new ArrayList<ArticleCategoryComplete>(), false));
                }
                // "All" must be added after refreshPossibleValues, because the refresh replaces
                // the whole value list and would drop it. This also keeps the chooser from being
                // empty when the category has no subcategories.
                articleGroups.getElement().addItem(Words.All);
                // Selecting "All" resets the child so it never points at a group of the old
                // parent. When this panel also receives events from articleGroups, this selection
                // reaches the branch below and resets the subgroups in the same way, so the chain
                // clears from the top down.
                articleGroups.getElement().setSelectedItem(Words.All);
            } else 
            if (e.getSource() == articleGroups.getElement()) {
                // This is the same rule as for the category, one level lower. The selected group's
                // subcategories become the subgroup choices, and no group gives an empty list plus
                // "All".
                ArticleCategoryComplete cat = (ArticleCategoryComplete) articleGroups.getElement().getNode()
                        .getValue(ArticleCategoryComplete.class);
                if (cat != null) {
                    articleSubGroups.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    articleSubGroups.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(new ArrayList<ArticleCategoryComplete>(), false));
                }
                articleSubGroups.getElement().addItem(Words.All);
                articleSubGroups.getElement().setSelectedItem(Words.All);
            } else if (e.getSource() == type.getElement()) {
                // The cast assumes the type chooser holds only KitchenForecastType items. Any
                // other item in that box would throw ClassCastException here.
                KitchenForecastType t = (KitchenForecastType) type.getElement().getSelectedItem();
                // Switching the forecast type hands the new type to selectNewState.
                selectNewState(t);
            } else if (e.getSource() == recipeCat1.getElement()) {
                // The recipe categories form a four-level chain: recipeCat1 feeds recipeCat2,
                // recipeCat2 feeds recipeCat3, and recipeCat3 feeds recipeCat4. Each level is
                // rebuilt from the parent's subcategories and then set to "All".
                RecipeCategoryComplete cat = (RecipeCategoryComplete) recipeCat1.getElement().getNode()
                        .getValue(RecipeCategoryComplete.class);
                if (cat != null) {
                    recipeCat2.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    // A null parent still rebuilds the child from an empty list. This keeps old
                    // subcategories from surviving a parent change.
                    recipeCat2.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
                }
                // As with the article chain, "All" is added after the refresh so the replace does
                // not remove it.
                recipeCat2.getElement().addItem(Words.All);
                recipeCat2.getElement().setSelectedItem(Words.All);
            } else 
            if (e.getSource() == recipeCat2.getElement()) {
                // This is the second level. A selection on recipeCat2 rebuilds only recipeCat3.
                // recipeCat4 is reset only when recipeCat3 then fires its own selection.
                RecipeCategoryComplete cat = (RecipeCategoryComplete) recipeCat2.getElement().getNode()
                        .getValue(RecipeCategoryComplete.class);
                if (cat != null) {
                    recipeCat3.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    recipeCat3.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
                }
                recipeCat3.getElement().addItem(Words.All);
                recipeCat3.getElement().setSelectedItem(Words.All);
            } else 
            if (e.getSource() == recipeCat3.getElement()) {
                // This is the last link of the chain. recipeCat4 has no dependent chooser of its
                // own.
                RecipeCategoryComplete cat = (RecipeCategoryComplete) recipeCat3.getElement().getNode()
                        .getValue(RecipeCategoryComplete.class);
                if (cat != null) {
                    recipeCat4.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    recipeCat4.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
                }
                recipeCat4.getElement().addItem(Words.All);
                recipeCat4.getElement().setSelectedItem(Words.All);
            } else 
            if (e.getSource() == productCategory.getElement()) {
                // Product categories have only two levels, so only productGroup depends on the
                // selected category.
                ProductCategoryComplete cat = (ProductCategoryComplete) productCategory.getElement().getNode()
                        .getValue(ProductCategoryComplete.class);
                if (cat != null) {
                    productGroup.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    // With no category selected, the product groups are emptied before "All" is
                    // added back.
                    productGroup.getElement().refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(new ArrayList<ProductCategoryComplete>(), false));
                }
                productGroup.getElement().addItem(Words.All);
                productGroup.getElement().setSelectedItem(Words.All);
            }
        }
    }
}
