/*
 * Builds the table of stock check-in lines under a check-in group, with one row per produce
 * transaction taken from the group's stockCheckins child node. setNode points the table model at
 * that child list, and generateView builds each row from the row's node. A new row gets an
 * editable product search, quantity, expiry date, store and delete button; an existing row gets
 * read-only labels, except for the quantity when the CORRECT right is writable. addButtonPressed
 * inserts a new transaction node at index 0 with a zero quantity and a default expiry date, and it
 * copies the store from the last displayed row.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.product.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.ProductViewConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter0Decimal;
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
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductProduceTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductProduceTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ComponentDetailsPanel extends TableDetailsPanel< ProductStockCheckinGroupLight > {

    private static final long serialVersionUID = 1L;

    public ComponentDetailsPanel( final RowEditor< ProductStockCheckinGroupLight > editor, final RDProvider provider ) {
        // The add flag given to the base class comes from whether the editor's current row is a
        // new one.
        super( editor, provider, editor.getModel().isAddRow() );
        setTitleText( Words.Products );
    }

    @Override
    public List< TableColumnInfo > getColumns( final boolean add ) {
        // The five columns follow the order in which generateView adds row components: product,
        // amount, expiry date, store and delete button. The add parameter is not read, so the
        // header is the same in both modes.
        List< TableColumnInfo > columns = new ArrayList< TableColumnInfo >();
        columns.add( new TableColumnInfo( Words.Product, null, null, null, "", 40 ) );
        // A fixed column is the widget's preferred width plus the cell padding on both sides; for
        // example, a padding of 4 adds 8 pixels to the combo box width.
        columns.add( new TableColumnInfo( Words.CheckinAmount, null, null, null, "", 2 * getTable().getCellPadding() + InputComboBox2
                .getPreferredWidth( this, 7 ) ) );
        columns.add( new TableColumnInfo( Words.ExpiryDate, null, null, null, "", 2 * getTable().getCellPadding() + DateChooser
                .getPreferredWidth( this, false ) ) );
        columns.add( new TableColumnInfo( Words.Store, null, null, null, "", 30 ) );
        columns.add( new TableColumnInfo( Words.EmptyString, null, null, null, "", 2 * getTable().getCellPadding() + DeleteButton
                .getPreferredWidth( SizedSkin1Field.SkinSize.SMALL ) ) );
        // Only the product and store columns take extra width, each with weight 0.5. The amount,
        // date and button columns stay at their computed widths.
        columns.get( 0 ).setxExpand( 0.5 );
        columns.get( 1 ).setxExpand( 0.0 );
        columns.get( 2 ).setxExpand( 0.0 );
        columns.get( 3 ).setxExpand( 0.5 );
        columns.get( 4 ).setxExpand( 0.0 );
        return columns;
    }

    @Override
    public void configTable( final Table2 table ) {
        // A row added to the table asks for focus, so the user can type into a new line at once.
        table.setRequestFocusOnAdd( true );
    }

    @Override
    public void addButtonPressed( final int x, final int y, final Button source ) {
        // Each new transaction gets a fresh client id from ADTO.getNextId before it is wrapped in
        // a node.
        ProductProduceTransactionComplete c = new ProductProduceTransactionComplete();
        c.setClientOId( ADTO.getNextId() );
        // The quantity starts at 0 in the system piece unit. The product listener in generateView
        // later replaces the unit with the product's label unit.
        c.setQuantity( new StoreQuantityComplete( 0l, NodeToolkit.getAffixClass( SystemSettingsComplete.class ).getValue()
                .getPieceUnit() ) );
        // Expiry is the current time plus the configured number of days in milliseconds, computed
        // in long arithmetic; for example, a default of 3 gives 3 × 86,400,000 = 259,200,000 ms
        // from now.
        c.setExpiryDate( new Date( System.currentTimeMillis() + 24l * 60l * 60l * 1000l
                *  NodeToolkit.getAffixClass( WeeklyPlanSettingsComplete.class ).getValue() 
                        .getDefaultProductExpiryDate() ) );
        // When the table already has rows, the target store of the last displayed row is copied,
        // so consecutive entries default to the same store. In an empty table targetStore is left
        // unset.
        if ( table.getModel().getNode().getChildCount() > 0 ) {
            // The cast relies on every row coming from generateView, which always returns a
            // DefaultTable2RowPanel.
            DefaultTable2RowPanel ra = ( DefaultTable2RowPanel ) table.getRowAt( table
                    .getRowCount() - 1 );
            @SuppressWarnings( "unchecked" )
            StorePositionLight sp = ( ( Node< StorePositionLight > ) ra.getModel().getNode()
                    .getChildNamed( ProductProduceTransactionComplete_.targetStore ) ).getValue();
            c.setTargetStore( sp );
        }
        // Index 0 puts the new transaction at the front of the stockCheckins child list.
        table.getModel().getNode().addChild( INodeCreator.getDefaultImpl().getNode4DTO( c, true, false ), 0 );
    }

    @Override
    public void childRemoved() {
        // Revalidating the editor after a row is removed lets its layout reflect the shorter
        // table.
        editor.revalidate();
    }

    @SuppressWarnings( "unchecked" )
    @Override
    public Table2RowPanel generateView( final Table2RowModel model, final boolean isHeader ) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel( model );
        // Add mode decides, for the whole row, whether search fields and choosers or read-only
        // labels are used.
        final boolean add = editor.getModel().isAddRow();
        // The CORRECT right lets the amount of an existing row stay editable even outside add
        // mode.
        final boolean correctable = provider.isWritable( ProductGroupCheckInAccess.CORRECT );
        final Component quantityComponent;
        // The quantity is read-only only when the row is not new and CORRECT is not writable; in
        // that case it is shown through QuantityConverter0Decimal.
        if ( !add && !correctable ) {
            quantityComponent = new TextLabel( model.getNode().getChildNamed( ProductProduceTransactionComplete_.quantity ),
                    ConverterRegistry.getConverter( QuantityConverter0Decimal.class ) );
        } else {
            // The combo box edits the amount and the unit as two separate child nodes of the
            // quantity.
            quantityComponent = new InputComboBox2(
                    model.getNode().getChildNamed( ProductProduceTransactionComplete_.quantity, StoreQuantityComplete_.amount ),
                    model.getNode().getChildNamed( ProductProduceTransactionComplete_.quantity, StoreQuantityComplete_.unit ),
                    InputComboBox.InputComboBoxType.PRICE_LONG );
        }
        final Component component = quantityComponent;
        if ( add ) {
            SearchTextField2< ProductComplete > productSearchField = SearchTextField2Factory.getProductSearchField( true,
                    model.getNode().getChildNamed( ProductProduceTransactionComplete_.product ) );
            // Choosing a product switches the quantity unit to the current variant's label unit,
            // or to the system piece unit if the variant has none. The amount is left unchanged,
            // and a null selection changes nothing.
            productSearchField.addSearchTextFieldListener( ( x, n ) -> {
                ProductComplete product = ( ProductComplete ) n.getValue();
                if ( product != null ) {
                    UnitComplete unit = product.getCurrentVariant().getLabelUnit();
                    if ( unit == null ) {
                        unit = NodeToolkit.getAffixClass( SystemSettingsComplete.class ).getValue().getPieceUnit();
                    }
                    // The unit is written to the node first, so the model holds it whichever
                    // widget shows the quantity.
                    model.getNode().getChildNamed( ProductProduceTransactionComplete_.quantity, StoreQuantityComplete_.unit )
                            .setValue( unit, 0l );
                    // The combo box is limited to the units UnitConversionToolkit returns for the
                    // chosen unit, and the chosen unit is then selected and written to its unit
                    // node.
                    if ( component instanceof InputComboBox2 ) {
                        ( ( InputComboBox2 ) component ).setSelectedUnit( unit );
                        List< UnitComplete > units = UnitConversionToolkit.getAllUnits( unit );
                        @SuppressWarnings( "rawtypes" )
                        Node list = UnitConversionToolkitNodeBased.getUnitList( units );
                        ( ( InputComboBox2 ) component ).setPossibleUnits( list );
                        ( ( InputComboBox2 ) component ).getUnitNode().setValue( unit, 0l );
                    }
                    if ( component instanceof TextLabel ) {
                        ( ( TextLabel ) component ).updateString();
                    }
                }
            } );
            // The product column fills the leftover width of the row.
            row.addLayoutComponent( productSearchField, DefaultTable2RowPanelLayout.LayoutType.FILL );
        } else {
            row.addLayoutComponent(
                    new TextLabel( model.getNode().getChildNamed( ProductProduceTransactionComplete_.product ),
                            ConverterRegistry.getConverter( ProductViewConverter.class ) ),
                    DefaultTable2RowPanelLayout.LayoutType.FILL );
        }
        // The quantity widget is always added second, matching column 1 in getColumns.
        row.addLayoutComponent( component, DefaultTable2RowPanelLayout.LayoutType.FIX );
        if ( add ) {
            row.addLayoutComponent( new DateChooser( model.getNode().getChildNamed( ProductProduceTransactionComplete_.expiryDate ) ),
                    DefaultTable2RowPanelLayout.LayoutType.FIX );
            row.addLayoutComponent( new StorePositionSearchBox( model.getNode().getChildNamed(
                    ProductProduceTransactionComplete_.targetStore ) ), DefaultTable2RowPanelLayout.LayoutType.FILL );
            // The delete button removes this row's own node from its parent list.
            row.addLayoutComponent( new DeleteButton( ( x, xx, y ) -> {
                model.getNode().getParent().removeChild( model.getNode(), 0 );
            } ), DefaultTable2RowPanelLayout.LayoutType.FIX );
        } else {
            row.addLayoutComponent(
                    new TextLabel( model.getNode().getChildNamed( ProductProduceTransactionComplete_.expiryDate ),
                            ConverterRegistry.getConverter( DateConverter.class ) ),
                    DefaultTable2RowPanelLayout.LayoutType.FILL );
            row.addLayoutComponent(
                    new TextLabel( model.getNode().getChildNamed( ProductProduceTransactionComplete_.targetStore ),
                            ConverterRegistry.getConverter( StorePositionShortNameConverter.class ) ),
                    DefaultTable2RowPanelLayout.LayoutType.FILL );
        }

        // Only new rows use control skin ONE; existing rows use NONE.
        if ( add ) {
            row.setUseControlSkin( Table2RowPanel.TableControlsType.ONE );
        } else {
            row.setUseControlSkin( Table2RowPanel.TableControlsType.NONE );
        }
        return row;
    }

    @Override
    public void setNode( final Node node ) {
        // The base class binds the group node first, then the table is pointed at its
        // stockCheckins child, whose children become the rows.
        super.setNode( node );
        table.getModel().setNode( node.getChildNamed( ProductStockCheckinGroupComplete_.stockCheckins ) );
    }
}
