/*
 * Shows and edits the recipe check-in rows of a stock check-in group as a table, one row per
 * produce transaction. setNode binds the table model to the group's stockCheckins child list, and
 * generateView builds each row's widgets from that row's node. The components are added in the
 * same order as the columns from getColumns. Whether the editor holds a new (add) row decides
 * between editable widgets and read-only labels. The CORRECT right also lets existing quantities
 * stay editable. addButtonPressed inserts a prefilled transaction node, and childRemoved re-lays
 * out the editor after a row's delete button removes its node.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.recipe.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter0Decimal;
import ch.selsalia.pegasus.client.converter.RecipeConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeProduceTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeProduceTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ComponentDetailsPanel extends TableDetailsPanel<RecipeStockCheckinGroupLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The add flag from the editor's model is passed to the superclass, so the table is set up for
     * adding exactly when the edited group is a new row.
     */
    public ComponentDetailsPanel(final RowEditor<RecipeStockCheckinGroupLight> editor, final RDProvider provider) {
        super(editor, provider, editor.getModel().isAddRow());
        setTitleText(Words.Recipes);
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        // Returns five columns: recipe, check-in amount, expiry date, store and delete button. The
        // amount, date and delete columns get a width from their widget's preferred width plus
        // cell padding, and do not grow. The recipe and store columns each take half of any extra
        // width.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
        columns.add(new TableColumnInfo(Words.CheckinAmount, null, null, null, "",
                InputComboBox2.getPreferredWidth(this, 11) + 2 * getTable().getCellPadding()));
        columns.add(new TableColumnInfo(Words.ExpiryDate, null, null, null, "",
                DateChooser.getPreferredWidth(this, false) + getTable().getCellPadding()));
        columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "",
                DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * getTable().getCellPadding()));
        columns.get(0).setxExpand(0.5d);
        columns.get(1).setxExpand(0.0d);
        columns.get(2).setxExpand(0.0d);
        columns.get(3).setxExpand(0.5d);
        columns.get(4).setxExpand(0.0d);
        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setRequestFocusOnAdd(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        // Builds a new transaction with a fresh client id, a zero amount in the system's default
        // recipe unit, and an expiry date derived from the weekly plan settings.
        RecipeProduceTransactionComplete c = new RecipeProduceTransactionComplete();
        c.setClientOId(ADTO.getNextId());
        c.setQuantity(new StoreQuantityComplete(0l, NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                .getDefaultRecipeUnit()));
        // Expiry is now plus the default number of days in milliseconds; with 3 days it is now + 3
        // × 86,400,000 = 259,200,000 ms. The leading long literal keeps the whole product in long
        // arithmetic.
        c.setExpiryDate(new Date(System.currentTimeMillis() + 1000l * 60 * 60 * 24
                * NodeToolkit.getAffixClass(WeeklyPlanSettingsComplete.class).getValue().getDefaultRecipeExpiryDate()
                        .intValue()));
        // When rows already exist, the new transaction takes the target store of the last
        // displayed row, so consecutive entries go to the same store. This assumes the table's row
        // count matches the node's children.
        if (table.getModel().getNode().getChildCount() > 0) {
            DefaultTable2RowPanel lastRow = (DefaultTable2RowPanel) table.getRowAt(table.getRowCount() - 1);
            StorePositionLight sp = (StorePositionLight) lastRow.getModel().getNode()
                    .getChildNamed(RecipeProduceTransactionComplete_.targetStore).getValue();
            c.setTargetStore(sp);
        }
        // Adding the node to the table model's list is what makes the table create the new row; no
        // widget is built here.
        table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(c, true, false), 0l);
    }

    @Override
    public void childRemoved() {
        // Revalidating lets the editor shrink to the remaining rows after a row's node has been
        // removed.
        editor.revalidate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
        // In add mode every cell is editable and the row has a delete button; otherwise the
        // recipe, date and store are read-only labels.
        boolean add = editor.getModel().isAddRow();
        boolean correctable = provider.isWritable(ProductGroupCheckInAccess.CORRECT);

        Component inputComponent = null;
        // The quantity is editable when adding, or for existing rows when the provider grants the
        // CORRECT check-in right. The amount and unit nodes are bound separately, so the combo box
        // writes both into the quantity.
        if (add || correctable) {
            inputComponent = new InputComboBox2(model.getNode().getChildNamed(new DtoField[] {
                    RecipeProduceTransactionComplete_.quantity,
                    StoreQuantityComplete_.amount }),
                    model.getNode().getChildNamed(new DtoField[] {
                            RecipeProduceTransactionComplete_.quantity,
                            StoreQuantityComplete_.unit }),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
        } else {
            inputComponent = new TextLabel(model.getNode().getChildNamed(RecipeProduceTransactionComplete_.quantity),
                    ConverterRegistry.getConverter(QuantityConverter0Decimal.class));
        }

        // This second, never-reassigned reference exists because the recipe-selection lambda below
        // can only capture an effectively final variable, and inputComponent is assigned in two
        // branches.
        Component component = inputComponent;
        if (add) {
            SearchTextField2<RecipeComplete> recipeSearchField = SearchTextField2Factory.getRecipeSearchField(true,
                    model.getNode().getChildNamed(RecipeProduceTransactionComplete_.recipe));
            recipeSearchField.addSearchTextFieldListener((source, n) -> {
                // On selecting a recipe, the quantity unit is reset to the unit of the current
                // variant's yield. If the quantity widget is the combo box, its unit choices are
                // also limited to the units possible for that variant. A cleared selection (null)
                // leaves the quantity unchanged.
                RecipeComplete recipe = (RecipeComplete) n.getValue();
                if (recipe != null) {
                    UnitComplete unit = recipe.getCurrentVariant().getYield().getUnit();
                    model.getNode().getChildNamed(new DtoField[] {
                            RecipeProduceTransactionComplete_.quantity,
                            StoreQuantityComplete_.unit }).setValue(unit, 0);
                    if (component instanceof InputComboBox2) {
                        InputComboBox2 combo = (InputComboBox2) component;
                        combo.setSelectedUnit(unit);
                        List<UnitComplete> units = UnitConversionToolkit.getPossibleUnits(recipe.getCurrentVariant());
                        combo.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                        ((InputComboBox2) component).getUnitNode().setValue(unit, 0l);
                    }
                    if (component instanceof TextLabel) {
                        ((TextLabel) component).updateString();
                    }
                }
            });
            row.addLayoutComponent(recipeSearchField, DefaultTable2RowPanelLayout.LayoutType.FILL);
        } else {
            row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(RecipeProduceTransactionComplete_.recipe),
                    ConverterRegistry.getConverter(RecipeConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        }
        // The editable combo box keeps a fixed width, while a read-only label fills its column.
        if (add || correctable) {
            row.addLayoutComponent(component, DefaultTable2RowPanelLayout.LayoutType.FIX);
        } else {
            row.addLayoutComponent(component, DefaultTable2RowPanelLayout.LayoutType.FILL);
        }

        // Add mode appends date chooser, store search box and delete button, giving five
        // components in column order. Without add, only date and store labels follow, so there is
        // no delete cell.
        if (add) {
            row.addLayoutComponent(new DateChooser(
                    model.getNode().getChildNamed(RecipeProduceTransactionComplete_.expiryDate)),
                    DefaultTable2RowPanelLayout.LayoutType.FIX);
            row.addLayoutComponent(new StorePositionSearchBox(
                    model.getNode().getChildNamed(RecipeProduceTransactionComplete_.targetStore)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(
                    new DeleteButton((final Button source, final int xx, final int yy) -> {
                        // Deleting removes this row's node from its parent list, which drives the
                        // table to drop the row and later call childRemoved.
                        model.getNode().getParent().removeChild(model.getNode(), 0L);
                    }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        } else {
            row.addLayoutComponent(
                    new TextLabel(model.getNode().getChildNamed(RecipeProduceTransactionComplete_.expiryDate),
                            ConverterRegistry.getConverter(DateConverter.class)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(
                    new TextLabel(model.getNode().getChildNamed(RecipeProduceTransactionComplete_.targetStore),
                            ConverterRegistry.getConverter(StorePositionShortNameConverter.class)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
        }
        if (add) {
            row.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        } else {
            row.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);
        }

        row.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);

        return row;
    }

    @Override
    public void setNode(final Node node) {
        // The superclass gets the group node first; the table is then bound to the group's
        // stockCheckins list, whose children become the rows.
        super.setNode(node);
        table.getModel().setNode(node.getChildNamed(RecipeStockCheckinGroupComplete_.stockCheckins));
    }
}
