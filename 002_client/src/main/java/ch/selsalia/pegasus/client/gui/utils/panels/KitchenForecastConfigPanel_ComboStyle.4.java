package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiClassSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiCostcentersComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import java.awt.event.ItemListener;

public class KitchenForecastConfigPanel_ComboStyle extends JPanelFadable implements Focusable, ItemListener,
	UIStateLoadable {

    private final boolean isNoPro;

    private KitchenForecastType selectedType;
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
    private TitledItem<CheckBox> groupSpecialProductsAlwaysToSpecialGroup;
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
    private TitledItem<ComboBox> articleCategory;
    private TitledItem<ComboBox> articleGroups;
    private TitledItem<ComboBox> articleSubGroups;
    private TitledItem<ComboBox> recipeCat1;
    private TitledItem<ComboBox> recipeCat2;
    private TitledItem<ComboBox> recipeCat3;
    private TitledItem<ComboBox> recipeCat4;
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
    private boolean hasReserveAccess;

    /**
     * Switches the panel to the given forecast type, fading each option in or
     * out to match it.
     */
    private void selectNewState(KitchenForecastType type) {

        // Choosing the current type again returns here before anything else runs. The faders are
        // not touched and configureDepartmentFilter is not called again. A null type equal to a
        // null selectedType also returns here; any other null would fail in the switch below.
        if (type == selectedType)
	    return;

        // When isNoPro is set, the whole visibility block is skipped: no option is faded and
        // includeReserve keeps its enabled state. Only selectedType and the department filter are
        // updated below.
        if (!isNoPro) {
	    // Every case walks the full list of options and sets each one either shown or hidden.
	    // Because of this, the result depends only on the new type and not on the type being left.
	    // A new option must be added to every case, or it keeps whatever state the previous type
	    // left it in.
	    switch (type) {
	    // PRODUCT and PRODUCTS_BY_FLIGHT share one layout. Apart from the include flags handled
	    // after the switch, only categoryFilter, departments and
	    // foreCastProductBased_PortraitFormat are faded in.
	    case PRODUCT:
	    case PRODUCTS_BY_FLIGHT:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);
		if (recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		// categoryFilter is faded in here and in every other case except KITCHEN_READY_TIME, which
		// is the only type that hides it.
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeOut(false);
		// The single department combo and the multi-department selection are shown as
		// alternatives. Across the cases, departmentsSelection is faded in only for COMPONENT, and
		// departments is hidden there.
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);

		if (!foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeIn();
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		// mergeProducts is hidden and shown through its fader directly, not through the TitledItem
		// fade methods used for the other options.
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
		break;

	    // COMPONENT is the type with the cabin-class merge options and the leg merges. It also
	    // offers the Excel/PDF choice, the recipe categories, the product category and group, and
	    // the haul type, and it picks departments through the multi-selection.
	    case COMPONENT:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		// asExcel and asPdf are always faded in or out together in every case, so that the pair of
		// radio buttons is never partly visible.
		if (!asExcel.getFader().isFaded())
		    asExcel.fadeIn();
		if (!asPdf.getFader().isFaded())
		    asPdf.fadeIn();
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);
		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (!mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeIn();
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (!mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeIn();
		if (!mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeIn();
		if (!mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeIn();
		if (!mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeIn();
		if (!productCategory.getFader().isFaded())
		    productCategory.fadeIn();
		if (!productGroup.getFader().isFaded())
		    productGroup.fadeIn();
		if (!flightHaulType.getFader().isFaded())
		    flightHaulType.fadeIn();
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (!recipeCat1.getFader().isFaded())
		    recipeCat1.fadeIn();
		if (!recipeCat2.getFader().isFaded())
		    recipeCat2.fadeIn();
		if (!recipeCat3.getFader().isFaded())
		    recipeCat3.fadeIn();
		if (!recipeCat4.getFader().isFaded())
		    recipeCat4.fadeIn();
		// COMPONENT swaps the single department combo for departmentsSelection, which is faded in
		// two lines below.
		if (departments.getFader().isFaded())
		    departments.fadeOut(false);
		if (!departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeIn();
		if (!cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeIn();
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);

		break;
	    // ARTICLE offers the stowing-list and full-load options, the cabin-class filter, the split
	    // by cabin class, and the article category, group and subgroup combos. All product and
	    // recipe category filters are hidden.
	    case ARTICLE:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		// includeArticleFromStowingList and useFullLoad are faded in only for ARTICLE.
		if (!includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeIn();
		if (!useFullLoad.getFader().isFaded())
		    useFullLoad.fadeIn();
		if (!asExcel.getFader().isFaded())
		    asExcel.fadeIn();
		if (!asPdf.getFader().isFaded())
		    asPdf.fadeIn();
		// cabinClassFilter and splitByCabinClass are faded in only for ARTICLE; every other type
		// hides them.
		if (!cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeIn();
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (!splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeIn();
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		// The three article combos are shown as a set, here and for ARTICLE_USAGE, and hidden as a
		// set everywhere else.
		if (!articleCategory.getFader().isFaded())
		    articleCategory.fadeIn();
		if (!articleGroups.getFader().isFaded())
		    articleGroups.fadeIn();
		if (!articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeIn();
		if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
		break;
	    // RECIPE is the only type that shows useDefaultDepartmentForRecipeInRecipe, sortByCategory
	    // and mergeRecipes, and the only one that fades includeReserve in.
	    case RECIPE:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (!useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeIn();
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (!sortByCategory.getFader().isFaded())
		    sortByCategory.fadeIn();
		if (!mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeIn();
		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (!recipeCat1.getFader().isFaded())
		    recipeCat1.fadeIn();
		if (!recipeCat2.getFader().isFaded())
		    recipeCat2.fadeIn();
		if (!recipeCat3.getFader().isFaded())
		    recipeCat3.fadeIn();
		if (!recipeCat4.getFader().isFaded())
		    recipeCat4.fadeIn();
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (!useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeIn();
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		// printRecipes and recipeSelection are shown together for RECIPE and for the two recipe
		// HACCP/CCP types.
		if (!printRecipes.getFader().isFaded())
		    printRecipes.fadeIn();
		if (!recipeSelection.getFader().isFaded())
		    recipeSelection.fadeIn();
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);

		// includeReserve is faded in here. The check after the switch hides it again for every
		// type other than RECIPE.
		if (!includeReserve.getFader().isFaded()) {
		    includeReserve.fadeIn();
		}
		break;
	    // RECIPE_EXCEL matches RECIPE for the filters: recipe categories, preparation type and
	    // default department. It leaves out the print, sort, merge and recipe-selection options,
	    // and includeReserve is hidden after the switch.
	    case RECIPE_EXCEL:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);

		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (!recipeCat1.getFader().isFaded())
		    recipeCat1.fadeIn();
		if (!recipeCat2.getFader().isFaded())
		    recipeCat2.fadeIn();
		if (!recipeCat3.getFader().isFaded())
		    recipeCat3.fadeIn();
		if (!recipeCat4.getFader().isFaded())
		    recipeCat4.fadeIn();
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (!useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeIn();
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
		break;
	    // RECIPE_HACCP0304 and RECIPE_CCP0102 share one layout. halalType and insertEmptyRows are
	    // shown, together with the recipe selection and print options.
	    case RECIPE_HACCP0304:
	    case RECIPE_CCP0102:
		// halalType is faded in only for the HACCP, CCP and OPRP types handled from here on; all
		// other types hide it.
		if (!halalType.getFader().isFaded())
		    halalType.fadeIn();
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (!recipeCat1.getFader().isFaded())
		    recipeCat1.fadeIn();
		if (!recipeCat2.getFader().isFaded())
		    recipeCat2.fadeIn();
		if (!recipeCat3.getFader().isFaded())
		    recipeCat3.fadeIn();
		if (!recipeCat4.getFader().isFaded())
		    recipeCat4.fadeIn();
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (!useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeIn();
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (!printRecipes.getFader().isFaded())
		    printRecipes.fadeIn();
		if (!recipeSelection.getFader().isFaded())
		    recipeSelection.fadeIn();
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		// insertEmptyRows is faded in only here and for the OPRP05 pair.
		if (!insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeIn();
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);

		break;

	    // HACCP05, COMPONENT_HACCP05 and COMPONENT_OPRP05 share one layout. It shows halalType,
	    // insertProducedFlights, the cabin-class selection, the default-department option and the
	    // production date.
	    case HACCP05:
	    case COMPONENT_HACCP05:
	    case COMPONENT_OPRP05:
		if (!halalType.getFader().isFaded())
		    halalType.fadeIn();

		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (!useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeIn();
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		// cabinClassesSelection is shown here while allCabinClasses is hidden. Only
		// OPRP05_PRE_PROCESS fades allCabinClasses in.
		if (!cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeIn();
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (!insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeIn();
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		// productionDate is faded in only for this group and the OPRP05 pair; every other case
		// hides it.
		if (!productionDate.getFader().isFaded())
		    productionDate.fadeIn();
		break;

	    // OPRP05 and OPRP05_PRE_PROCESS share the layout below, but differ in the default value of
	    // mergeProducts and in the default-department and all-cabin-classes options.
	    case OPRP05:
	    case OPRP05_PRE_PROCESS:
		if (!halalType.getFader().isFaded())
		    halalType.fadeIn();

		if (!insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeIn();
		if (!insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeIn();
		if (!ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeIn();
		// Every switch into one of these two types resets mergeProducts: unchecked for OPRP05 and
		// checked for OPRP05_PRE_PROCESS. Any earlier choice by the user is overwritten. Coming
		// back from another type therefore restores the default for that type.
		if (type == KitchenForecastType.OPRP05) {
		    mergeProducts.getElement().setChecked(false);
		} else {
		    mergeProducts.getElement().setChecked(true);
		}
		// This is the only case that fades mergeProducts in; every other case hides it.
		if (!mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeIn();
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		// For the pre-process variant, the default-department option is hidden and allCabinClasses
		// is shown.
		if (type == KitchenForecastType.OPRP05_PRE_PROCESS) {
		    if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
			useDefaultDepartmentWhenNoneIsSet.fadeOut(false);
		    if (!allCabinClasses.getFader().isFaded())
			allCabinClasses.fadeIn();
		} else {
		    // For OPRP05, the default-department option is faded in. allCabinClasses is faded out
		    // only inside this branch, so it is hidden only when the default-department option was
		    // not already showing.
		    if (!useDefaultDepartmentWhenNoneIsSet.getFader().isFaded()) {
			useDefaultDepartmentWhenNoneIsSet.fadeIn();
			if (allCabinClasses.getFader().isFaded())
			    allCabinClasses.fadeOut(false);
		    }
		}
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (!cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeIn();

		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (!productionDate.getFader().isFaded())
		    productionDate.fadeIn();
		break;

	    // PRODUCTION_MAN_MINUTES is the only type that shows showTimePerItem and
	    // groupSpecialProductsAlwaysToSpecialGroup. It also offers the Excel/PDF choice, the
	    // category filter and the single department combo.
	    case PRODUCTION_MAN_MINUTES:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (!asExcel.getFader().isFaded())
		    asExcel.fadeIn();
		if (!asPdf.getFader().isFaded())
		    asPdf.fadeIn();
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);
		if (!showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeIn();
		if (recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (!groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeIn();
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
		break;
	    // ARTICLE_USAGE shows the Excel/PDF choice, the preparation type, the category filter and
	    // the three article combos. Both department pickers are hidden.
	    case ARTICLE_USAGE:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);

		if (!asExcel.getFader().isFaded())
		    asExcel.fadeIn();
		if (!asPdf.getFader().isFaded())
		    asPdf.fadeIn();
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		// ARTICLE_USAGE hides the single department combo as well as the multi-selection, so no
		// department picker is offered for this type.
		if (departments.getFader().isFaded())
		    departments.fadeOut(false);

		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);

		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);

		if (!articleCategory.getFader().isFaded())
		    articleCategory.fadeIn();
		if (!articleGroups.getFader().isFaded())
		    articleGroups.fadeIn();
		if (!articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeIn();
		if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeOut(false);

		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
                break;
	    // KITCHEN_READY_TIME hides every option on the panel, including categoryFilter and both
	    // department pickers.
	    case KITCHEN_READY_TIME:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (categoryFilter.getFader().isFaded())
		    categoryFilter.fadeOut(false);
		if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeOut(false);
		if (departments.getFader().isFaded())
		    departments.fadeOut(false);
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);

		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		// Only KITCHEN_READY_TIME fades out the include flags. They are faded back in after the
		// switch for every other type, so these lines must stay in step with the check below.
		if (includeSPML.getFader().isFaded())
		    includeSPML.fadeOut(false);
		if (includeALACarte.getFader().isFaded())
		    includeALACarte.fadeOut(false);
		if (includeAdditionalOrders.getFader().isFaded())
		    includeAdditionalOrders.fadeOut(false);
		if (includeRegularProducts.getFader().isFaded())
		    includeRegularProducts.fadeOut(false);
		if (includeStandardProducts.getFader().isFaded())
		    includeStandardProducts.fadeOut(false);
		if (includeReserve.getFader().isFaded())
		    includeReserve.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
		break;
	    // A type not listed above keeps the visibility left by the previous type. The include
	    // flags and the includeReserve rules after the switch still apply to it.
	    default:
		break;
	    }
	    
	    // The five include flags are shown for every type except KITCHEN_READY_TIME. This runs
	    // after the switch, so an option hidden by one of the cases above is faded back in here.
	    if (type != KitchenForecastType.KITCHEN_READY_TIME) {
		if (!includeSPML.getFader().isFaded())
		    includeSPML.fadeIn();
		if (!includeALACarte.getFader().isFaded())
		    includeALACarte.fadeIn();
		if (!includeAdditionalOrders.getFader().isFaded())
		    includeAdditionalOrders.fadeIn();
		if (!includeRegularProducts.getFader().isFaded())
		    includeRegularProducts.fadeIn();
		if (!includeStandardProducts.getFader().isFaded())
		    includeStandardProducts.fadeIn();
	    }

	    // includeReserve stays visible only for RECIPE. It is faded in inside the RECIPE case and
	    // faded out here for all other types.
	    if (type != KitchenForecastType.RECIPE && includeReserve.getFader().isFaded())
		includeReserve.fadeOut(false);
	    // Whether or not includeReserve is visible, it is enabled only when hasReserveAccess is
	    // set. This is applied again on every type change, so access is checked for any type, not
	    // only for RECIPE.
	    includeReserve.setEnabled(hasReserveAccess);
	}
	// selectedType is updated only after the faders have run. During the switch it still holds the
	// previous type, and the early-return check at the top compares against it on the next call.
	selectedType = type;
	// The department filter is reconfigured on every real type change, including when isNoPro
	// skipped the visibility block. Because selectedType is set first, it sees the new type.
	configureDepartmentFilter();
    }

}
