/*
 * A pageable, read-only search table of recipe charge batches with a single name-or-number filter.
 * Each filter change rebuilds a `RecipeChargeBatchSearchConfiguration` from the stored store and
 * filter text, and the search algorithm from the registry runs it. `setStore` should come before
 * `setNode`, because `setNode` starts the default search straight away and the configuration reads
 * `store` when it is built. Each result row shows recipe number and name, charge number, position,
 * last inventory and quantity, all through converters.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RecipeChargeBatchSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeChargeBatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public class RecipeChargeBatchSearchTable extends PageableTable2 {

    /**
     * Store that every search configuration is limited to; it is copied into each new
     * configuration, so a later `setStore` takes effect on the next filter change.
     */
    private StoreLight store;
    private static final String FILTER_NAME_NUMBER = "Name/Number";
    /**
     * Last text entered in the name/number filter. It is kept between calls so that each rebuilt
     * configuration still carries it.
     */
    private String filterName;

    public RecipeChargeBatchSearchTable() {
        super("Recipe Charges", true, false, false);

        List<TableColumnInfo> headers = new ArrayList<>();
        headers.add(new TableColumnInfo(Words.Number, null, null, null, "", TableColumnInfo.numberColumnWidth));
        // The name column can shrink to 0 or grow without limit from a preferred 120, and as the
        // only column with `xExpand` 1.0 it takes all the extra width.
        headers.add(new TableColumnInfo(Words.Name, null, null, null, "", 0, Integer.MAX_VALUE, 120));
        headers.add(new TableColumnInfo(Words.Charge, null, null, null, "", TableColumnInfo.numberColumnWidth));
        headers.add(new TableColumnInfo(Words.Position, null, null, null, "", TableColumnInfo.costCenter));
        headers.add(new TableColumnInfo(Words.LastInventory, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
        headers.add(new TableColumnInfo(Words.Quantity, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));

        headers.get(0).setxExpand(0.0d);
        headers.get(1).setxExpand(1.0d);
        headers.get(2).setxExpand(0.0d);
        headers.get(3).setxExpand(0.0d);
        headers.get(4).setxExpand(0.0d);
        headers.get(5).setxExpand(0.0d);

        this.setModel(new Table2Model(headers, model -> {
            return createRow(model);
        }));
    }

    public void setStore(StoreLight store) {
        this.store = store;
    }

    /**
     * Binds the result node and runs the default search at once, so the store must already be set
     * for that first search to be limited to it.
     */
    public void setNode(Node node) {
        getModel().setNode(node);
        invokeDefaultSearch();
    }

    @Override
    public void fillFilterChain() {
        // Registers the only filter field, under `FILTER_NAME_NUMBER`, the key that
        // `filterChainValueChanged` checks for.
        filterChain.addSeachField(RecipeChargeBatchSearchTable.FILTER_NAME_NUMBER, Words.NameOrNumber);
    }

    @Override
    public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String key, Object value) {
        return filterChainValueChanged(key, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterChainValueChanged(String key, Object value) {
        // Keys are compared by reference, so only the very constant instance registered in
        // `fillFilterChain` updates `filterName`; any other key leaves it unchanged but still
        // triggers a rebuilt configuration.
        if (key == FILTER_NAME_NUMBER) {
            filterName = (String) value;
        }
        RecipeChargeBatchSearchConfiguration config = new RecipeChargeBatchSearchConfiguration();
        config.setStore(store);
        // The same text is used both as a number and as a name. "42" sets number 42 and name "42",
        // while "Soup" fails to parse, so the number is null and the name is "Soup". A null filter
        // or a value beyond the int range also lands in the catch and gives a null number.
        try {
            Integer no = Integer.valueOf(filterName);
            config.setNumber(no);
        } catch (Exception e) {
            config.setNumber(null);
        }
        config.setName(filterName);
        // The raw cast returns the concrete configuration under the wildcard return type.
        return (ASearchConfiguration) config;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public SearchAlgorithm getSearchAlgorithm() {
        // The algorithm comes from the registry by class rather than being created here.
        return SearchAlgorithmRegistry.getSearchAlgorithm(RecipeChargeBatchSearchAlgorithm.class);
    }

    private Table2RowPanel createRow(Table2RowModel m) {
        // Labels are added in the same order as the header columns; each label reads a nested path
        // below the batch node and formats it with the given converter, quantity with one decimal.
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);

        // Charge -> RecipeChargeLight, Recipe -> Recipe, Number
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(
                new DtoField[]{RecipeChargeBatchComplete_.charge, RecipeChargeLight_.recipe,
                RecipeComplete_.number}), ConverterRegistry
                        .getConverter(IntegerConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);

        // Charge -> RecipeChargeLight, Recipe -> Recipe, CurrentVariant and then the Name
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(
                new DtoField[]{RecipeChargeBatchComplete_.charge, RecipeChargeLight_.recipe,
                RecipeComplete_.currentVariant, RecipeVariantLight_.name}), ConverterRegistry
                        .getConverter(StringConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);

        // Charge -> RecipeChargeLight and then the Number
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(
                new DtoField[]{RecipeChargeBatchComplete_.charge, RecipeChargeLight_.number}), ConverterRegistry
                        .getConverter(IntegerConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);

        // Position -> StoreLight and then the Name
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(
                new DtoField[]{RecipeChargeBatchComplete_.position, StoreLight_.name}), ConverterRegistry
                        .getConverter(StringConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);

        // LastInventory
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(
                RecipeChargeBatchComplete_.lastInventory), ConverterRegistry
                        .getConverter(DateConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);

        // Quantity
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(
                RecipeChargeBatchComplete_.quantity), ConverterRegistry
                        .getConverter(QuantityConverter1Decimal.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);

        return row;
    }
}
