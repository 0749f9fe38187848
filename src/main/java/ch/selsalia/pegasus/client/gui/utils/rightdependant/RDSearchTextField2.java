/*
 * Builds the two views of a search field bound to a Node: an editable SearchTextField2 made by
 * SearchTextField2Factory, and a read-only TextLabel that shows the value through a converter from
 * ConverterRegistry. The search type held in st decides which factory method builds the editor,
 * which config2 method reconfigures it when the type changes, and which converter the renderer
 * gets. Each setter keeps its value in a field so that createEditor can replay it onto every new
 * editor. Each setter also pushes the value at once to an editor already held in the inherited
 * wField. Settings made before or after the editor exists therefore both take effect.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.converter.AircraftConverter;
import ch.selsalia.pegasus.client.converter.AirportConverter;
import ch.selsalia.pegasus.client.converter.ArticleGroupConverter;
import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.FlightConverter;
import ch.selsalia.pegasus.client.converter.IngredientConverter;
import ch.selsalia.pegasus.client.converter.InventoryConverter;
import ch.selsalia.pegasus.client.converter.InventoryTransitionConverter;
import ch.selsalia.pegasus.client.converter.MealPlanConverter;
import ch.selsalia.pegasus.client.converter.ProductCatalogConverter;
import ch.selsalia.pegasus.client.converter.ProductVariantConverter;
import ch.selsalia.pegasus.client.converter.ProductViewConverter;
import ch.selsalia.pegasus.client.converter.PurchaseOrderConverter;
import ch.selsalia.pegasus.client.converter.RecipeConverter;
import ch.selsalia.pegasus.client.converter.ReorderLevelConverter;
import ch.selsalia.pegasus.client.converter.RestaurantConverter;
import ch.selsalia.pegasus.client.converter.SafetyStockConverter;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.StowingListNameConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.TruckConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper.IconMapper;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

/**
 * T is the DTO type the editor handles. createField casts every factory result to
 * SearchTextField2<T> without a runtime check, so the caller must choose a T that matches the
 * search type passed in.
 */
public class RDSearchTextField2<T extends IDTO> extends RDField<SearchTextField2<T>, TextLabel> {

    /**
     * Search types.
     * 
     */
    public enum SearchTypes {
        /**
         * Article Search.
         */
        ARTICLE,
        /**
         * Customer Search.
         */
        CUSTOMER,

        /**
         * Supplier Search.
         */
        SUPPLIER,
        /**
         * Store Search.
         */
        STORE,
        /**
         * Product Search.
         */
        PRODUCT,
        /**
         * Store Position Search.
         */
        STOREPOSITION,

        /**
         * Ingredient Search.
         */
        INGREDIENT,
        /**
         * Aircraft Search.
         */
        AIRCRAFT,
        /**
         * Mealplan Search.
         */
        MEALPLAN,
        /**
         * Stowing List Search.
         */
        STOWINGLIST,
        /**
         * Stowing List Template Search.
         */
        STOWINGLIST_TEMPLATE,
        /**
         * Airport Search.
         */
        AIRPORT,
        /**
         * Default Product Catalog Search.
         */
        DEFAULT_CATALOG,
        /**
         * SPML Product Catalog Search.
         */
        SPML_CATALOG,
        /**
         * A La Carte Product Catalog Search.
         */
        ALACARTE_CATALOG,
        /**
         * Inventory Transitions Search.
         */
        INVENTORY_TRANSITION,
        /**
         * Safety Stock Search.
         */
        SAFETY_STOCK,
        /**
         * Reorder Level Search.
         */
        REORDER_LEVEL,
        /**
         * Article Group search.
         */
        ARTICLE_GROUP,

        /**
         * Product Variant search.
         */
        PRODUCT_VARIANT,
        /**
         * Restaurant search.
         */
        RESTAURANT,

        /**
         * Inventory search.
         */
        INVENTORY,

        /**
         * Flight search.
         */
        FLIGHT,

        /**
         * User search.
         */
        USER,

        /**
         * Truck search.
         */
        TRUCK,

        /**
         * Recipe search.
         */
        RECIPE,

        /**
         * PurchaseOrder search.
         */
        PURCHASE_ORDER,

        /**
         * All MasterData.
         */
        MASTER_DATA;
    }

    private static final long serialVersionUID = 1L;
    /**
     * Optional override converter. When non-null it becomes both the entry and view converter of
     * each new editor and the view converter of each new renderer. For MASTER_DATA it is also the
     * converter the renderer is built with, because that type has no registry converter.
     */
    private Converter converter;
    /**
     * Current search type. It picks the factory method in createField, the config2 method in
     * update and the registry converter in createRenderer; setSearchType can change it after
     * construction.
     */
    private SearchTypes st;
    /**
     * Stored exactly as given, the varargs array included, and handed to every new editor even
     * when null.
     */
    private Object[] additionals;
    /**
     * Stored after an unchecked widening cast in setIconMapperClass, and passed to every new
     * editor even when null.
     */
    private Class<IconMapper> iconMapping;
    /**
     * Handled like iconMapping, but for the editor's second icon mapper.
     */
    private Class<IconMapper> secondIconMapping;
    /**
     * Only the most recently added listener is kept here; new editors get this one listener.
     */
    private SearchTextField2Listener listener;
    /**
     * Applied to a new editor only when non-null; otherwise the editor keeps whatever list it was
     * created with.
     */
    private List<ADTO> doNotMerge;
    /**
     * Fixed at construction and passed to every factory method in createField; no setter changes
     * it.
     */
    private boolean isDeletable;

    /**
     * Create a SearchTextField2.
     * 
     * @param provider
     *            - the provider.
     * @param searchType
     *            - the type.
     * @param isDeletable
     *            - is it deletable.
     */
    public RDSearchTextField2(final RDProvider provider, final SearchTypes searchType, final boolean isDeletable) {
        // The provider goes to RDField; the deletable flag and type are kept for later editor
        // creation.
        super(provider);
        this.isDeletable = isDeletable;
        this.st = searchType;
    }

    /**
     * Create a SearchTextField2.
     * 
     * @param provider
     *            - the provider.
     * @param searchType
     *            - the type.
     */
    public RDSearchTextField2(final RDProvider provider, final SearchTypes searchType) {
        // Fields built through this constructor are never deletable.
        this(provider, searchType, false);
    }

    /**
     * Uses the height of the search-field skin's left image in the UP button state for both width
     * and height, so the result is always square. For example, an image 24 pixels tall gives a
     * size of 24 x 24; a fresh skin is created on each call.
     */
    @Override
    public Dimension getNodeLessPreferredSize() {
        int h = ((Skin3Field) DefaultSkins.SearchFieldTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP)
                .getHeight();
        return new Dimension(h, h);
    }

    /**
     * Builds an editor for the current search type, then replays every stored setting onto it in
     * turn. This lets values set before any editor existed still apply. Returns null only when
     * createField returns null, and in that case no setting is applied.
     */
    @Override
    public SearchTextField2<T> createEditor(final Node<?> node) {
        SearchTextField2<T> w = null;
        w = createField(st, node);
        if (w != null) {
            // A null list is skipped rather than passed on, unlike the icon mappers and additional
            // fields below.
            if (this.doNotMerge != null) {
                w.setDoNotMergeDTOs(doNotMerge);
            }
            w.setIconMapperClass(iconMapping);
            w.setSecondIconMapperClass(secondIconMapping);
            w.setAdditionalSearchField(additionals);
            // Without an override the editor keeps the converters it was created with; with one,
            // the same converter serves both entry and view.
            if (converter != null) {
                w.setDefaultEntryConverter(converter);
                w.setDefaultViewConverter(converter);
            }
            // Only the single stored listener is added, so listeners added earlier to a previous
            // editor do not carry over.
            if (listener != null) {
                w.addSearchTextFieldListener(listener);
            }
            // Copies the enabled state inherited from RDField so that a new editor matches the
            // field.
            w.setEnabled(isEnabled);
        }
        return w;
    }

    /**
     * Maps each search type to its factory method, passing the deletable flag and the node. A null
     * type makes the switch throw NullPointerException. The default branch returns null, which
     * createEditor passes on to its caller.
     */
    @SuppressWarnings("unchecked")
    private SearchTextField2<T> createField(final SearchTypes type, final Node node) {
        switch (type) {
        case ARTICLE:
            return (SearchTextField2<T>) SearchTextField2Factory.getBasicArticleSearchField(isDeletable, node);
        case CUSTOMER:
            return (SearchTextField2<T>) SearchTextField2Factory.getCustomerSearchField(isDeletable, node);
        case SUPPLIER:
            return (SearchTextField2<T>) SearchTextField2Factory.getSupplierSearchField(isDeletable, node);
        case STORE:
            return (SearchTextField2<T>) SearchTextField2Factory.getStoreSearchField(isDeletable, node);
        case PRODUCT:
            return (SearchTextField2<T>) SearchTextField2Factory.getProductSearchField(isDeletable, node);
        case STOREPOSITION:
            return (SearchTextField2<T>) SearchTextField2Factory.getStorePositionSearchField(isDeletable, node);
        case INGREDIENT:
            return (SearchTextField2<T>) SearchTextField2Factory.getIngredientSearchField(isDeletable, node);
        case AIRCRAFT:
            return (SearchTextField2<T>) SearchTextField2Factory.getAircraftSearchField(isDeletable, node);
        case MEALPLAN:
            return (SearchTextField2<T>) SearchTextField2Factory.getMealplanSearchField(isDeletable, node);
        case STOWINGLIST:
            return (SearchTextField2<T>) SearchTextField2Factory.getStowingSearchField(isDeletable, node);
        case STOWINGLIST_TEMPLATE:
            return (SearchTextField2<T>) SearchTextField2Factory.getStowingTemplateSearchField(isDeletable, node);
        case AIRPORT:
            return (SearchTextField2<T>) SearchTextField2Factory.getAirportSearchField(isDeletable, node);
        case DEFAULT_CATALOG:
            return (SearchTextField2<T>) SearchTextField2Factory.getStandardProductCatalogSearchField(isDeletable, node);
        case SPML_CATALOG:
            return (SearchTextField2<T>) SearchTextField2Factory.getSPMLProductCatalogSearchField(isDeletable, node);
        case ALACARTE_CATALOG:
            return (SearchTextField2<T>) SearchTextField2Factory.getALaCarteProductCatalogSearchField(isDeletable, node);
        case INVENTORY_TRANSITION:
            return (SearchTextField2<T>) SearchTextField2Factory.getInventoryTransitionSearchField(isDeletable, node);
        case SAFETY_STOCK:
            return (SearchTextField2<T>) SearchTextField2Factory.getSafetyStockSearch(isDeletable, node);
        case REORDER_LEVEL:
            return (SearchTextField2<T>) SearchTextField2Factory.getReorderLevelSearch(isDeletable, node);
        case ARTICLE_GROUP:
            return (SearchTextField2<T>) SearchTextField2Factory.getArticleGroupSearch(isDeletable, node);
        case PRODUCT_VARIANT:
            return (SearchTextField2<T>) SearchTextField2Factory.getProductVariantSearchField(isDeletable, node);
        case RESTAURANT:
            return (SearchTextField2<T>) SearchTextField2Factory.getRestaurantSearch(isDeletable, node);
        case INVENTORY:
            return (SearchTextField2<T>) SearchTextField2Factory.getInventorySearchField(isDeletable, node);
        case FLIGHT:
            return (SearchTextField2<T>) SearchTextField2Factory.getFlightSearchField(isDeletable, node);
        case USER:
            return (SearchTextField2<T>) SearchTextField2Factory.getUserSearchField(isDeletable, node);
        case TRUCK:
            return (SearchTextField2<T>) SearchTextField2Factory.getTruckSearchField(isDeletable, node);
        case RECIPE:
            return (SearchTextField2<T>) SearchTextField2Factory.getRecipeSearchField(isDeletable, node);
        case PURCHASE_ORDER:
            return (SearchTextField2<T>) SearchTextField2Factory.getPurchaseOrderSearchField(isDeletable, node);
        case MASTER_DATA:
            return (SearchTextField2<T>) SearchTextField2Factory.getMasterDataSearchField(isDeletable, node);
        default:
            return null;
        }
    }

    /**
     * Reconfigures an editor that already exists for a new search type through the matching
     * config2 method. It switches on the field st, which setSearchType assigns just before calling
     * it. The editor object itself is kept.
     */
    @SuppressWarnings("unchecked")
    private void update(final SearchTypes type, final SearchTextField2 textField) {
        switch (st) {
        case ARTICLE:
            // Only the article configuration takes a second argument, given here as false.
            SearchTextField2Factory.config2BasicArticleSearchField(textField, false);
            break;
        case CUSTOMER:
            SearchTextField2Factory.config2CustomerSearchField(textField);
            break;
        case SUPPLIER:
            SearchTextField2Factory.config2SupplierSearchField(textField);
            break;
        case STORE:
            SearchTextField2Factory.config2StoreSearchField(textField);
            break;
        case PRODUCT:
            SearchTextField2Factory.config2ProductSearchField(textField);
            break;
        case STOREPOSITION:
            SearchTextField2Factory.config2StorePositionSearchField(textField);
            break;
        case INGREDIENT:
            SearchTextField2Factory.config2IngredientSearchField(textField);
            break;
        case AIRCRAFT:
            SearchTextField2Factory.config2AircraftSearchField(textField);
            break;
        case MEALPLAN:
            SearchTextField2Factory.config2MealplanSearchField(textField);
            break;
        case STOWINGLIST:
            SearchTextField2Factory.config2StowingSearchField(textField);
            break;
        case STOWINGLIST_TEMPLATE:
            SearchTextField2Factory.config2StowingTemplateSearchField(textField);
            break;
        case AIRPORT:
            SearchTextField2Factory.config2AirportSearchField(textField);
            break;
        case DEFAULT_CATALOG:
            SearchTextField2Factory.config2StandardProductCatalogSearchField(textField);
            break;
        case SPML_CATALOG:
            SearchTextField2Factory.config2SPMLProductCatalogSearchField(textField);
            break;
        case ALACARTE_CATALOG:
            SearchTextField2Factory.config2aLaCarteProductCatalogSearchField(textField);
            break;
        case INVENTORY_TRANSITION:
            SearchTextField2Factory.config2InventoryTransitionSearchField(textField);
            break;
        case SAFETY_STOCK:
            SearchTextField2Factory.config2SafetyStockSearchField(textField);
            break;
        case REORDER_LEVEL:
            SearchTextField2Factory.config2ReorderLevelSearchField(textField);
            break;
        case ARTICLE_GROUP:
            SearchTextField2Factory.config2ArticleGroupSearchField(textField);
            break;
        case PRODUCT_VARIANT:
            SearchTextField2Factory.config2ProductVariantSearchField(textField);
            break;
        case RESTAURANT:
            SearchTextField2Factory.config2RestaurantSearchField(textField);
            break;
        case INVENTORY:
            SearchTextField2Factory.config2InventorySearchField(textField);
            break;
        case FLIGHT:
            SearchTextField2Factory.config2FlightSearchField(textField);
            break;
        case USER:
            SearchTextField2Factory.config2UserSearchField(textField);
            break;
        case TRUCK:
            SearchTextField2Factory.config2TruckSearchField(textField);
            break;
        case RECIPE:
            SearchTextField2Factory.config2RecipeSearchField(textField);
            break;
        case PURCHASE_ORDER:
            SearchTextField2Factory.config2PurchaseOrderSearchField(textField);
            break;
        case MASTER_DATA:
            SearchTextField2Factory.config2MasterDataSearchField(textField);
            break;
        default:
            break;
        }
    }

    /**
     * Builds a read-only TextLabel for the current type, using the registry converter for that
     * type. STOWINGLIST and STOWINGLIST_TEMPLATE share StowingListNameConverter, and the three
     * catalog types share ProductCatalogConverter. An override converter, if set, replaces the
     * chosen one afterwards.
     */
    @Override
    public TextLabel createRenderer(final Node<?> node) {
        TextLabel t = null;
        switch (st) {
        case ARTICLE:
            t = new TextLabel(node, ConverterRegistry.getConverter(BasicArticleConverter.class));
            break;
        case CUSTOMER:
            t = new TextLabel(node, ConverterRegistry.getConverter(CustomerConverter.class));
            break;
        case SUPPLIER:
            t = new TextLabel(node, ConverterRegistry.getConverter(SupplierConverter.class));
            break;
        case STORE:
            t = new TextLabel(node, ConverterRegistry.getConverter(StoreViewConverter.class));
            break;
        case PRODUCT:
            t = new TextLabel(node, ConverterRegistry.getConverter(ProductViewConverter.class));
            break;
        case STOREPOSITION:
            t = new TextLabel(node, ConverterRegistry.getConverter(StorePositionConverter.class));
            break;
        case INGREDIENT:
            t = new TextLabel(node, ConverterRegistry.getConverter(IngredientConverter.class));
            break;
        case AIRCRAFT:
            t = new TextLabel(node, ConverterRegistry.getConverter(AircraftConverter.class));
            break;
        case MEALPLAN:
            t = new TextLabel(node, ConverterRegistry.getConverter(MealPlanConverter.class));
            break;
        case STOWINGLIST:
            t = new TextLabel(node, ConverterRegistry.getConverter(StowingListNameConverter.class));
            break;
        case STOWINGLIST_TEMPLATE:
            t = new TextLabel(node, ConverterRegistry.getConverter(StowingListNameConverter.class));
            break;
        case AIRPORT:
            t = new TextLabel(node, ConverterRegistry.getConverter(AirportConverter.class));
            break;
        case DEFAULT_CATALOG:
        case SPML_CATALOG:
        case ALACARTE_CATALOG:
            t = new TextLabel(node, ConverterRegistry.getConverter(ProductCatalogConverter.class));
            break;
        case INVENTORY_TRANSITION:
            t = new TextLabel(node, ConverterRegistry.getConverter(InventoryTransitionConverter.class));
            break;
        case SAFETY_STOCK:
            t = new TextLabel(node, ConverterRegistry.getConverter(SafetyStockConverter.class));
            break;
        case REORDER_LEVEL:
            t = new TextLabel(node, ConverterRegistry.getConverter(ReorderLevelConverter.class));
            break;
        case ARTICLE_GROUP:
            t = new TextLabel(node, ConverterRegistry.getConverter(ArticleGroupConverter.class));
            break;
        case PRODUCT_VARIANT:
            t = new TextLabel(node, ConverterRegistry.getConverter(ProductVariantConverter.class));
            break;
        case RESTAURANT:
            t = new TextLabel(node, ConverterRegistry.getConverter(RestaurantConverter.class));
            break;
        case INVENTORY:
            t = new TextLabel(node, ConverterRegistry.getConverter(InventoryConverter.class));
            break;
        case FLIGHT:
            t = new TextLabel(node, ConverterRegistry.getConverter(FlightConverter.class));
            break;
        case USER:
            t = new TextLabel(node, ConverterRegistry.getConverter(UserConverter.class));
            break;
        case TRUCK:
            t = new TextLabel(node, ConverterRegistry.getConverter(TruckConverter.class));
            break;
        case RECIPE:
            t = new TextLabel(node, ConverterRegistry.getConverter(RecipeConverter.class));
            break;
        case PURCHASE_ORDER:
            t = new TextLabel(node, ConverterRegistry.getConverter(PurchaseOrderConverter.class));
            break;
        case MASTER_DATA:
            // MASTER_DATA has no registry converter, so the label is built with the override
            // converter field, which may still be null at this point.
            t = new TextLabel(node, converter);
            break;
        // Reached by no current constant, since each has a case above; a null st fails earlier
        // with NullPointerException.
        default:
            throw new IllegalStateException("Unknown Search Field Type found");
        }
        // A converter set through setConverter overrides the type's default view converter.
        // setConverter does not update a renderer that already exists.
        if (converter != null) {
            t.setViewConverter(converter);
        }
        // The renderer's text is always read-only, whatever the enabled state.
        t.setReadOnlyTextField(true);
        t.setEnabled(isEnabled);
        return t;
    }

    /**
     * Add a SearchTextField2Listener
     * 
     * @param listener
     *            - the listener.
     */
    public void addSearchTextFieldListener(final SearchTextField2Listener listener) {
        // An existing editor gets the listener at once. It is also stored for editors created
        // later, replacing any earlier one: after adding A then B, a new editor receives only B.
        if (wField != null) {
            wField.addSearchTextFieldListener(listener);
        }
        this.listener = listener;
    }

    /**
     * Is an item selected?.
     * 
     * @return - true, if an item was selected.
     */
    public boolean isItemSelected() {
        // Asks the editor when one exists. Otherwise any non-empty renderer text counts as a
        // selection. With neither component present the answer is false.
        if (wField != null) {
            return wField.isItemSelected();
        }
        if (rField != null) {
            return !rField.getText().isEmpty();
        }
        return false;
    }

    /**
     * Set a {@link Selectable} to delegate selection to.
     * 
     * @param selectable
     *            - the object.
     */
    public void setSelectiveDelegation(final Selectable selectable) {
        // Not stored, so it reaches only an editor that already exists; call it after the editor
        // is created.
        if (wField != null) {
            wField.setSelectiveDelegation(selectable);
        }
    }

    /**
     * Get the field.
     * 
     * @return - the field.
     */
    public Component getTextField() {
        // Returns null while no editor exists.
        if (wField != null) {
            return wField.getTextField();
        }
        return null;
    }

    /**
     * Set additional search fields.
     * 
     * @param additional
     *            - the fields.
     */
    public void setAdditionalSearchField(final Object... additional) {
        // Stored first so that createEditor can replay it, then pushed to an existing editor.
        this.additionals = additional;
        if (wField != null) {
            wField.setAdditionalSearchField(additionals);
        }
    }

    /**
     * Setter for search types.
     * 
     * @param searchType
     *            - the type.
     */
    @SuppressWarnings("unchecked")
    public void setSearchType(final SearchTypes searchType) {
        // Later createEditor and createRenderer calls use the new type, and an existing editor is
        // reconfigured through update. An existing renderer keeps the converter it was built with.
        this.st = searchType;
        if (wField != null) {
            update(st, wField);
        }
    }

    /**
     * Try to select one?.
     * 
     * @param isProxy
     *            - isProxy?.
     */
    public void tryToSelectOne(final boolean isProxy) {
        // Does nothing while no editor exists.
        if (wField != null) {
            wField.tryToSelectOne(isProxy);
        }
    }

    /**
     * Is the component of a {@link SearchTextField2}?.
     * 
     * @param c
     *            - the component.
     * @return - true, if this component is a field.
     */
    public boolean isInnerComponent(final Component c) {
        // Without an editor no component counts as inner, so the result is false.
        if (wField != null) {
            return wField.isInnerComponent(c);
        }
        return false;
    }

    /**
     * Set the view and entry converter.
     * 
     * @param converter
     *            - the converter.
     */
    public void setConverter(final Converter converter) {
        // A null converter is stored, which clears the override for editors and renderers created
        // later. It is not pushed to an existing editor, so that editor keeps its previous
        // converters.
        this.converter = converter;
        if (wField != null && converter != null) {
            wField.setDefaultEntryConverter(converter);
            wField.setDefaultViewConverter(converter);
        }
    }

    /**
     * Set the IconMapperClass.
     * 
     * @param iconMapperClass
     *            - the class.
     */
    @SuppressWarnings("unchecked")
    public void setIconMapperClass(final Class<? extends IconMapper> iconMapperClass) {
        // Pushes the class to an existing editor, then stores it, widened by an unchecked cast,
        // for later editors. Null is stored and passed on like any other value.
        if (wField != null) {
            wField.setIconMapperClass(iconMapperClass);
        }
        this.iconMapping = (Class<IconMapper>) iconMapperClass;
    }

    /**
     * Set the second IconMapperClass.
     * 
     * @param secondIconMapperClass
     *            - the class.
     */
    @SuppressWarnings("unchecked")
    public void setSecondIconMapperClass(final Class<? extends IconMapper> secondIconMapperClass) {
        // Same order and handling as setIconMapperClass, for the second icon mapper.
        if (wField != null) {
            wField.setSecondIconMapperClass(secondIconMapperClass);
        }
        this.secondIconMapping = (Class<IconMapper>) secondIconMapperClass;
    }

    /**
     * Set a list of objects that do not have to be merged.
     * 
     * @param doNotMerges
     *            - not-to-merge data transfer objects.
     */
    public void setDoNotMerges(final List<ADTO> doNotMerges) {
        // A null list is stored and pushed to an existing editor, but createEditor skips it for
        // editors created later.
        this.doNotMerge = doNotMerges;
        if (wField != null) {
            wField.setDoNotMergeDTOs(doNotMerge);
        }
    }
}
