/*
 * Builds one editable row of a stock-movement table: it shows an article's stock, either per
 * charge batch or per store position content, and takes an amount, a unit and a destination
 * position to move it to. The constructor reads every displayed value from the row model's node
 * tree by child name. It creates the "customsDocs", "recRemark", "recStore" and "orderQuant"
 * children when they are absent, so the editors have nodes to write into. The inner Layout places
 * the components from the parent model's column widths. A destination change recomputes the
 * allowed units and the shown stock, and isValidRow and validateRow check what the user entered.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.movementnew;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DeletedBooleanConverter;
import ch.selsalia.pegasus.client.converter.InUseBooleanConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UnConverterQuantityConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewBooleanRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CustomsButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanToolkit;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBoxListener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ARequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the button listener for its own add/delete and customs buttons, and as the search
 * listener for the destination position box, so both kinds of user action come back into this row.
 */
public class TableRowImplNEW2 extends Table2RowPanel implements ButtonListener, StorePositionSearchBoxListener {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Rights of the current user for the store module; only its MOVE_FROM_TO_ANY_STORE write right
     * is read here, to decide whether the destination search is limited to IN entry types.
     */
    private final RDProvider provider;
    private TextLabel articleNumber;
    private TextLabel customerArticleNumber;
    private TextLabel articleName;
    private TextLabel positionName;
    private TextLabel chargeName;
    private TextLabel expiry;
    private CellViewBooleanRenderer inUseCol;
    private CellViewBooleanRenderer deletedCol;
    /**
     * Shows the available stock as a QuantityComplete already converted into the main-store or
     * float-store unit; updateAvailable replaces its node, and isValidRow compares the entered
     * amount against it.
     */
    private QuantityRenderer inStock;
    private ArrowConnectorIcon connect;
    /**
     * Typed as Component, but both constructor branches assign an InputComboBox2, which is why
     * getMove and isValidRow cast it back.
     */
    private Component move;
    private StockTransactionRemarkButton remarkButton;
    private InfoButton packTable;
    private CustomsButton documents;
    private StorePositionSearchBox storeCombo;
    /**
     * Add or delete button in the control column; the constructor picks the kind, and
     * buttonPressed tells them apart with instanceof.
     */
    private Button button;
    
    /**
     * The "orderQuant" child of the row node, holding the amount and unit the user wants to move;
     * its "amount" and "unit" children back the move editor.
     */
    private Node<StoreQuantityComplete> storeQuant;
    private final MovementCBSubModuleNEW movementScreen;
    
    private SystemSettingsComplete settings;
    private UserComplete currentUser;
    
    /**
     * True when the row sits in the upper table; removeAndAddToLowerTable does nothing for rows
     * where this is false.
     */
    private boolean upperTable;
    
    /**
     * When true, setEnabled disables every component whatever argument it gets; setBlocked changes
     * it.
     */
    private boolean blocked;
    
    
    /**
     * Builds all components from the row model's node. The screen's isChargeBased decides which
     * node layout is read: "charge-…" paths on an ArticleChargeBatchComplete value, or "article-…"
     * paths on a StorePositionContentComplete value. The flag must not change during the row's
     * life, because layout, setEnabled and kill read it again to decide whether chargeName exists.
     */
    public TableRowImplNEW2( Table2RowModel m, MovementCBSubModuleNEW mh, boolean upperTable ) {
        super( m );
        this.setUseControlSkin( Table2RowPanel.TableControlsType.ONE );
        this.upperTable = upperTable;
        this.movementScreen = mh;
        // Global system settings, read once; the restriction flag for manual transactions and the
        // unit lookup in StoreToolkit.getPossibleUnits both use them.
        this.settings = NodeToolkit.getAffixClass( SystemSettingsComplete.class ).getValue();
        this.currentUser =  ServiceManagerRegistry.getService( UserServiceManager.class ) .getCurrentUser();
        // Access right of the current user for the store module, wrapped so isWritable can be
        // asked per right further down.
        this.provider = new RDProvider( HUDToolkit.getCurrentAccessRight( StoreAccess.MODULE_STORE,
                this.currentUser ), false );
        
        // An inventory check-in row always gets a delete button. Any other row gets an add button
        // in the upper table and a delete button in the lower one, so buttonPressed either copies
        // it down or removes it.
        if ( m.getNode().getValue() instanceof InventoryCheckinComplete ) {
            this.button = new DeleteButton();
        } else {
            if ( upperTable ) {
                this.button = new AddButton();
            } else {
                this.button = new DeleteButton();
            }
        }
        // Makes sure a "customsDocs" list exists before anything reads it; the customs popup in
        // buttonPressed and both document checks in validateRow look the child up by that name.
        if ( m.getNode().getChildNamed( new String[] { "customsDocs" } ) == null ) {
            ListNode docs = new ListNode();
            docs.setName( "customsDocs" );
            m.getNode().addChild( docs, 0L );
        }
        button.addButtonListener( this );
        add( button );
        this.documents = new CustomsButton();
        this.documents.setToolTipText( Words.CustomsDocuments );
        this.documents.addButtonListener( this );
        Converter c = null;
        // Charge-based branch: the row node's value is an ArticleChargeBatchComplete, and article
        // data is reached through its "charge-basicArticle" children.
        if ( mh.isChargeBased() ) {
            BasicArticleComplete artC = ( BasicArticleComplete ) m.getNode()
                    .getChildNamed( new String[] { "charge-basicArticle" } )
                    .getValue( BasicArticleComplete.class );
            
            this.articleNumber = new TextLabel( m.getNode()
                    .getChildNamed( new String[] { "charge-basicArticle-number" } ), ConverterRegistry
                    .getConverter( IntegerConverter.class ) );
            
            this.customerArticleNumber = new TextLabel( m.getNode()
                    .getChildNamed( new String[] { "charge-basicArticle-customerArticleNumber" } ), ConverterRegistry
                    .getConverter( StringConverter.class ) );
            
            this.articleName = new TextLabel( m.getNode()
                    .getChildNamed( new String[] { "charge-basicArticle-name" } ), ConverterRegistry
                    .getConverter( StringConverter.class ) );
            
            // The in-use renderer shows the raw flag, while the deleted renderer gets the negated
            // flag, so a set mark means "not deleted": isDeleted true is drawn as false. Both
            // tooltips use the converter text of the original, un-negated value.
            this.inUseCol = new CellViewBooleanRenderer( ( Boolean ) m.getNode()
                    .getChildNamed( new String[] { "charge-basicArticle-isInUse" } ).getValue(), false );
            this.inUseCol
                    .setToolTipText(  ConverterRegistry
                            .getConverter( InUseBooleanConverter.class ) .convert( ( Boolean ) m
                            .getNode().getChildNamed( new String[] { "charge-basicArticle-isInUse" } ).getValue(),
                            null, new Object[0] ) );
            this.deletedCol = new CellViewBooleanRenderer( !( ( Boolean ) m.getNode()
                    .getChildNamed( new String[] { "charge-basicArticle-isDeleted" } ).getValue() ), false );
            this.deletedCol.setToolTipText(  ConverterRegistry
                    .getConverter( DeletedBooleanConverter.class ) .convert(
                            ( Boolean ) m.getNode().getChildNamed( new String[] { "charge-basicArticle-isDeleted" } )
                                    .getValue(),
                            null, new Object[0] ) );
            
            // Charge number and expiry exist only in this branch; in position mode chargeName
            // stays null and expiry comes from getNextExpiryDate.
            this.chargeName = new TextLabel( m.getNode().getChildNamed( new String[] { "charge-number" } ),
                    ConverterRegistry.getConverter( IntegerConverter.class ) );
            
            this.expiry = new TextLabel( m.getNode().getChildNamed( new String[] { "charge-expiryDate" } ),
                    ConverterRegistry.getConverter( DateConverter.class ) );
            
            ArticleChargeBatchComplete content = ( ArticleChargeBatchComplete ) this.model.getNode().getValue();
            
            StoreLight store = content.getPosition().getStore();
            BasicArticleLight article = content.getCharge().getBasicArticle();
            
            // Stock is shown in the unit of the store the batch lies in: the article's main-store
            // unit when that store is a main store, otherwise its float-store unit.
            // updateAvailable repeats this choice and also takes the destination store into
            // account.
            UnitComplete targetUnit;
            if ( store.getMainStore() ) {
                targetUnit = article.getMainStoreUnit();
            } else {
                targetUnit = article.getFloatStoreUnit();
            }
            
            // The stored amount is converted into the target unit at the current time. For
            // example, 50 pieces in a store whose unit is a box of 10 come out as 5.0 boxes. The
            // result goes into a detached ViewNode, so the renderer never writes back into the
            // row's quantity node.
            Node storeQuantity = m.getNode().getChildNamed( new String[] { "quantity" } );
            StoreQuantityComplete sqc = ( StoreQuantityComplete ) storeQuantity
                    .getValue();
            double a = UnitConversionToolkit.convertUnit( sqc.getUnit(), targetUnit, sqc.getAmount().longValue(), artC,
                    new Timestamp( System.currentTimeMillis() ) );
            QuantityComplete qc = new QuantityComplete( a, targetUnit );
            ViewNode v = new ViewNode( "" );
            v.setValue( qc, 0L );
            this.inStock = new QuantityRenderer( v );
            
            this.connect = new ArrowConnectorIcon();
            
            this.positionName = new TextLabel( m.getNode().getChildNamed( new String[] { "position" } ),
                    ConverterRegistry.getConverter( StorePositionConverter.class ) );
            
            // The info button shows a text built by TransactionToolkit from the whole batch value.
            this.packTable = new InfoButton( SizedSkin1Field.SkinSize.MEDIUM );
            ArticleChargeBatchComplete charge = ( ArticleChargeBatchComplete ) m.getNode().getValue();
            String t = TransactionToolkit.getArticleChargeBatchInfo( charge );
            packTable.installStringViewer( t );
            
            // Remark node the remark button edits. It is created permanent and named "recRemark"
            // when missing, so an existing remark on the row node is reused rather than replaced.
            Node< ManualStockMovementRemarkComplete > remarkNode = m.getNode().getChildNamed( new String[] {
                    "recRemark" } );
            if ( remarkNode == null ) {
                remarkNode = new DTOProxyNode();
                remarkNode.setPermanent( true );
                remarkNode.setName( "recRemark" );
                m.getNode().addChild( remarkNode, 0L );
            }
            this.remarkButton = new StockTransactionRemarkButton< ManualStockMovementRemarkComplete >( remarkNode,
                    ManualStockMovementRemarkComplete.class );
            
            // "recStore" holds the chosen destination position. A new node starts without a value,
            // so a fresh row has no destination until the user picks one, and isValidRow reports
            // it invalid.
            Node recStore = m.getNode().getChildNamed( new String[] { "recStore" } );
            if ( recStore == null ) {
                recStore = new DTOProxyNode();
                recStore.setPermanent( true );
                recStore.setName( "recStore" );
                m.getNode().addChild( recStore, 0L );
            }
            
            this.storeCombo = new StorePositionSearchBox();
            this.storeCombo.setNode( recStore );
            // Only positions that allow moving stock in are offered as destinations.
            this.storeCombo.setFilter( TransactionType.MOVE_IN );
            
            // Destination search is narrowed to IN entry types only when the system setting is
            // exactly TRUE (null counts as false) and the user lacks the right to move to any
            // store.
            final boolean restrictions = Boolean.TRUE
                    .equals( this.settings.getUseStoreEntryTypeRestrictionForManualTransactions() )
                    && !this.provider.isWritable( ARequisitionOrderAccess.MOVE_FROM_TO_ANY_STORE );
            if ( restrictions ) {
                this.storeCombo.setStoreSearchType( StoreEntryTypeE.IN );
            }
            
            this.storeCombo.addSearchListener( this );
            
            // Reuses an "orderQuant" node already on the row, so an entered amount survives
            // re-creating the row panel. A new one starts at 0 in the float-store unit; because
            // isValidRow requires an amount above 0, a fresh row fails validation until the user
            // types a quantity.
            this.storeQuant = m.getNode().getChildNamed( new String[] { "orderQuant" } );
            
            if ( this.storeQuant == null ) {
                this.storeQuant = ( Node ) new EmbeddedDTONode();
                storeQuant.setPermanent( true );
                StoreQuantityComplete q = new StoreQuantityComplete();
                q.setAmount( 0L );
                q.setUnit( artC.getFloatStoreUnit() );
                storeQuant.setValue( q, 0L );
                storeQuant.setName( "orderQuant" );
                m.getNode().addChild( storeQuant, 0L );
            }
            
            // The amount editor is bound directly to the "amount" and "unit" children of
            // orderQuant, so what the user types lands in the row model without further copying.
            this.move = new InputComboBox2( storeQuant.getChildNamed( new String[] { "amount" } ),
                    storeQuant.getChildNamed( new String[] { "unit" } ),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG );
            
            // Origin and destination stores are passed to the unit lookup. Either may be null: the
            // destination is null at this point unless recStore already held a position.
            StorePositionLight originPosition = ( StorePositionLight ) this.model.getNode()
                    .getChildNamed( new String[] { "position" } ).getValue();
            StoreLight origin = originPosition != null ? originPosition.getStore() : null;
            StorePositionLight destinationPosition = ( StorePositionLight ) this.storeCombo.getNode().getValue();
            StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
            // Allowed units for a movement of this article at the current time for this user and
            // these stores. They are turned into the editor's unit list, and UnitSelectionUtil
            // picks one of them for the editor.
            List< UnitComplete > list = StoreToolkit.getPossibleUnits( artC, null,
                    new Timestamp( System.currentTimeMillis() ), TransactionType.MOVEMENT,
                    this.currentUser, origin, destination, this.settings );
            ( ( InputComboBox2 ) this.move ).setPossibleUnits(
                    UnitConversionToolkitNodeBased.getUnitList( list ) );
            UnitSelectionUtil.selectUnit( list, ( InputComboBox2 ) this.move, article );
            ( ( InputComboBox2 ) this.move ).setProgress( 1.0f );
            this.storeCombo.setProgress( 1.0f );
            
            ( ( InputComboBox2 ) this.move ).setProgress( 1.0f );
            this.storeCombo.setProgress( 1.0f );
            
        } else {
            
            // Position-based branch: the row node's value is a StorePositionContentComplete, and
            // article data comes from its "article-…" children.
            BasicArticleComplete artC = ( BasicArticleComplete ) m.getNode().getChildNamed( new String[] {
                    "article" } ).getValue( BasicArticleComplete.class );
            
            this.articleNumber = new TextLabel(
                    m.getNode().getChildNamed( new String[] { "article-number" } ),
                    ConverterRegistry.getConverter( IntegerConverter.class ) );
            
            this.customerArticleNumber = new TextLabel( m.getNode()
                    .getChildNamed( new String[] { "article-customerArticleNumber" } ),
                    ConverterRegistry.getConverter( StringConverter.class ) );
            
            this.articleName = new TextLabel(
                    m.getNode().getChildNamed( new String[] { "article-name" } ),
                    ConverterRegistry.getConverter( StringConverter.class ) );
            
            this.inUseCol = new CellViewBooleanRenderer( ( Boolean ) m.getNode().getChildNamed( new String[] {
                    "article-isInUse" } ).getValue(), false );
            this.inUseCol.setToolTipText(  ConverterRegistry
                    .getConverter( InUseBooleanConverter.class ) .convert( ( Boolean ) m.getNode().getChildNamed( new String[] {
                            "article-isInUse" } ).getValue(),
                            null, new Object[0] ) );
            
            this.deletedCol = new CellViewBooleanRenderer( !( ( Boolean ) m.getNode().getChildNamed( new String[] {
                    "article-isDeleted" } ).getValue() ),
                    false );
            this.deletedCol.setToolTipText(  ConverterRegistry
                    .getConverter( DeletedBooleanConverter.class ) .convert( ( Boolean ) m.getNode().getChildNamed( new String[] {
                            "article-isDeleted" } ).getValue(),
                            null, new Object[0] ) );
            
            // Shows the earliest expiry among the content's batches; see getNextExpiryDate. The
            // label gets the charge's own expiryDate node, not a copy.
            this.expiry = new TextLabel( getNextExpiryDate( m.getNode() ),
                    ConverterRegistry.getConverter( DateConverter.class ) );
            
            // The target unit follows the same main-store/float-store rule as the charge branch,
            // here based on the store of the content's position.
            StorePositionContentComplete content = ( StorePositionContentComplete ) this.model.getNode().getValue();
            StoreLight store = content.getStorePosition().getStore();
            BasicArticleComplete article = content.getArticle();
            
            UnitComplete targetUnit;
            if ( store.getMainStore() ) {
                targetUnit = article.getMainStoreUnit();
            } else {
                targetUnit = article.getFloatStoreUnit();
            }
            
            // Stock comes from the "storeQuantity" child here instead of "quantity", and is
            // converted into the target unit at the current time, as in the charge branch.
            Node storeQuantity = m.getNode().getChildNamed( new String[] { "storeQuantity" } );
            StoreQuantityComplete sqc = ( StoreQuantityComplete ) storeQuantity
                    .getValue();
            double a = UnitConversionToolkit.convertUnit( sqc.getUnit(), targetUnit, sqc.getAmount().longValue(), artC,
                    new Timestamp( System.currentTimeMillis() ) );
            QuantityComplete qc = new QuantityComplete( a, targetUnit );
            ViewNode v = new ViewNode( "" );
            v.setValue( qc, 0L );
            this.inStock = new QuantityRenderer( v );
            
            this.connect = new ArrowConnectorIcon();
            
            this.positionName = new TextLabel( m.getNode().getChildNamed( new String[] { "storePosition" } ),
                    ConverterRegistry.getConverter( StorePositionConverter.class ) );
            
            this.packTable = new InfoButton( SizedSkin1Field.SkinSize.MEDIUM );
            c = ConverterRegistry.getConverter( UnConverterQuantityConverter.class );
            
            // The info text is built from the whole position content value.
            String t = TransactionToolkit.getStorePositionContentInfo( ( StorePositionContentComplete ) m
                    .getNode().getValue() );
            packTable.installStringViewer( t );
            
            
            Node< ManualStockMovementRemarkComplete > remarkNode = m.getNode()
                    .getChildNamed( new String[] { "recRemark" } );
            if ( remarkNode == null ) {
                remarkNode = new DTOProxyNode();
                remarkNode.setPermanent( true );
                remarkNode.setName( "recRemark" );
                m.getNode().addChild( remarkNode, 0L );
            }
            this.remarkButton = new StockTransactionRemarkButton< ManualStockMovementRemarkComplete >( remarkNode,
                    ManualStockMovementRemarkComplete.class );
            
            Node recStore = m.getNode().getChildNamed( new String[] { "recStore" } );
            if ( recStore == null ) {
                recStore = new DTOProxyNode();
                recStore.setPermanent( true );
                recStore.setName( "recStore" );
                m.getNode().addChild( recStore, 0L );
            }
            
            this.storeCombo = new StorePositionSearchBox();
            this.storeCombo.setNode( recStore );
            this.storeCombo.setFilter( TransactionType.MOVE_IN );
            
            final boolean restrictions = Boolean.TRUE
                    .equals( this.settings.getUseStoreEntryTypeRestrictionForManualTransactions() )
                    && !this.provider.isWritable( ARequisitionOrderAccess.MOVE_FROM_TO_ANY_STORE );
            if ( restrictions ) {
                this.storeCombo.setStoreSearchType( StoreEntryTypeE.IN );
            }
            
            this.storeCombo.addSearchListener( this );
            
            // Same "orderQuant" handling as the charge branch: reused when present, otherwise
            // created at amount 0 in the float-store unit.
            this.storeQuant = m.getNode().getChildNamed( new String[] { "orderQuant" } );
            
            if ( this.storeQuant == null ) {
                this.storeQuant = ( Node ) new EmbeddedDTONode();
                storeQuant.setPermanent( true );
                StoreQuantityComplete q = new StoreQuantityComplete();
                q.setAmount( 0L );
                q.setUnit( artC.getFloatStoreUnit() );
                storeQuant.setValue( q, 0L );
                storeQuant.setName( "orderQuant" );
                m.getNode().addChild( storeQuant, 0L );
            }
            
            this.move = new InputComboBox2( storeQuant.getChildNamed( new String[] { "amount" } ),
                    storeQuant.getChildNamed( new String[] { "unit" } ),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG );
            
            // The origin position is looked up through the metamodel field storePosition rather
            // than a string path; selectionChanged uses the same lookup in this mode.
            StorePositionLight originPosition = ( StorePositionLight ) this.model.getNode()
                    .getChildNamed( StorePositionContentComplete_.storePosition ).getValue();
            StoreLight origin = originPosition != null ? originPosition.getStore() : null;
            StorePositionLight destinationPosition = ( StorePositionLight ) this.storeCombo.getNode().getValue();
            StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
            List< UnitComplete > list = StoreToolkit.getPossibleUnits( artC, null,
                    new Timestamp( System.currentTimeMillis() ), TransactionType.MOVEMENT,
                    this.currentUser, origin, destination, this.settings );
            ( ( InputComboBox2 ) this.move ).setPossibleUnits(
                    UnitConversionToolkitNodeBased.getUnitList( list ) );
            UnitSelectionUtil.selectUnit( list, ( InputComboBox2 ) this.move, article );
            ( ( InputComboBox2 ) this.move ).setProgress( 1.0f );
            this.storeCombo.setProgress( 1.0f );
        }
        
        // The custom Layout places every child explicitly, so the add order below only decides
        // which components exist, not where they appear.
        this.setLayout( new Layout() );
        
        add( this.articleNumber );
        add( this.customerArticleNumber );
        add( this.articleName );
        add( this.deletedCol );
        add( this.inUseCol );
        add( this.positionName );
        // chargeName exists only in charge-based mode; adding it otherwise would add a null
        // component.
        if ( this.movementScreen.isChargeBased() ) {
            add( this.chargeName );
        }
        add( this.expiry );
        add( this.inStock );
        add( this.connect );
        add( this.move );
        add( this.remarkButton );
        add( this.packTable );
        add( this.documents );
        add( this.storeCombo );
    }
    
    
    /**
     * Walks the "batches" children and returns the expiryDate node of the charge with the earliest
     * non-null date. The first batch is taken as the starting point even when its date is null,
     * and any later non-null date replaces a null one. With dates day 5, null, day 3, the result
     * is the day-3 node. With no batches, the method returns null.
     */
    private Node getNextExpiryDate( Node n ) {
        @SuppressWarnings("unchecked")
        Iterator< Node > it = n.getChildNamed( new String[] { "batches" } ).getChilds();
        
        Node< Date > expiryDate = null;
        while ( it.hasNext() ) {
            Node< ArticleChargeBatchComplete > batch = it.next();
            // Each batch's charge node holds the expiryDate compared here; the charge is reached
            // through the metamodel field charge.
            Node charge = batch.getChildNamed( ArticleChargeBatchComplete_.charge );
            if ( expiryDate == null ) {
                expiryDate = charge.getChildNamed( new String[] { "expiryDate" } );
            } else {
                java.sql.Date d1 = expiryDate.getValue();
                java.sql.Date d2 = ( java.sql.Date ) charge.getChildNamed( new String[] { "expiryDate" } )
                        .getValue();
                if ( d2 != null ) {
                    if ( d1 == null || d2.before( d1 ) ) {
                        expiryDate = charge.getChildNamed( new String[] { "expiryDate" } );
                    }
                }
            }
        }
        return expiryDate;
    }
    
    
    /**
     * Adds up the quantities of every batch, over all charges, that lies on the position held by
     * the "pos" child. Each quantity is converted into the article's float-store unit at its
     * charge's creation date. If a box is 10 pieces, batches of 2 boxes and 5 pieces give 25.0
     * pieces. The returned ViewNode has no value when no batch matches.
     */
    @SuppressWarnings("unchecked")
    private Node getInStock( Node node ) {
        Node pos = node.getChildNamed( new String[] { "pos" } );
        ViewNode< QuantityComplete > q = new ViewNode< QuantityComplete >( "" );
        Iterator< Node > it = node.getChildNamed( new String[] { "charges" } ).getChilds();
        while ( it.hasNext() ) {
            Node< ArticleChargeComplete > charge = it.next();
            Iterator< Node< ? > > it3 = charge.getChildNamed( new String[] { "batches" } ).getChilds();
            while ( it3.hasNext() ) {
                Node< ArticleChargeBatchComplete > batch = ( Node< ArticleChargeBatchComplete > ) it3.next();
                ArticleChargeBatchComplete b = batch.getValue( ArticleChargeBatchComplete.class );
                if ( b.getPosition().equals( pos.getValue() ) ) {
                    QuantityComplete oq = q.getValue();
                    if ( oq == null ) {
                        // The first matching batch creates the running total at 0 in the
                        // float-store unit; later batches add to that same object.
                        oq = new QuantityComplete( 0d, b.getCharge().getBasicArticle().getFloatStoreUnit() );
                    }
                    double d = UnitConversionToolkit.convertUnit( b.getQuantity().getUnit(),
                            b.getCharge().getBasicArticle().getFloatStoreUnit(), b.getQuantity().getAmount().longValue(),
                            b.getCharge().getBasicArticle(), b.getCharge().getCreationDate() );
                    oq.setQuantity( oq.getQuantity() + d );
                    q.setValue( oq, 0L );
                    
                }
            }
        }
        return q;
    }
    
    
    /**
     * Returns null for every column, because this row draws its cells with its own components
     * instead of per-column values.
     */
    @Override
    public Object getObject4Column( int column ) {
        return null;
    }
    
    
    /**
     * A blocked row always ends up disabled, even when true is passed. chargeName is only touched
     * in charge-based mode, where it exists.
     */
    @Override
    public void setEnabled( boolean isEnabled ) {
        if ( blocked ) {
            isEnabled = false;
        }
        this.articleNumber.setEnabled( isEnabled );
        this.customerArticleNumber.setEnabled( isEnabled );
        this.articleName.setEnabled( isEnabled );
        this.positionName.setEnabled( isEnabled );
        if ( this.movementScreen.isChargeBased() ) {
            this.chargeName.setEnabled( isEnabled );
        }
        this.expiry.setEnabled( isEnabled );
        this.inStock.setEnabled( isEnabled );
        this.connect.setEnabled( isEnabled );
        this.move.setEnabled( isEnabled );
        this.remarkButton.setEnabled( isEnabled );
        this.packTable.setEnabled( isEnabled );
        this.documents.setEnabled( isEnabled );
        this.storeCombo.setEnabled( isEnabled );
        this.button.setEnabled( isEnabled );
    }
    
    
    /**
     * Returns a new empty list on each call.
     */
    @Override
    public List< Component > getFocusComponents() {
        return new ArrayList< Component >();
    }
    
    
    /**
     * Returns early on a second call, so kill is safe to repeat. chargeName is killed only in
     * charge-based mode because it is null otherwise. All references are then cleared, so no
     * method that uses components may be called after kill.
     */
    @Override
    public void kill() {
        if ( isKilled() ) {
            return;
        }
        super.kill();
        this.articleNumber.kill();
        this.customerArticleNumber.kill();
        this.articleName.kill();
        this.positionName.kill();
        if ( this.movementScreen.isChargeBased() ) {
            this.chargeName.kill();
        }
        this.expiry.kill();
        this.inStock.kill();
        this.connect.kill();
        this.remarkButton.kill();
        this.packTable.kill();
        this.documents.kill();
        this.storeCombo.kill();
        this.button.kill();
        this.deletedCol.kill();
        this.inUseCol.kill();
        this.articleNumber = null;
        this.customerArticleNumber = null;
        this.articleName = null;
        this.positionName = null;
        this.chargeName = null;
        this.expiry = null;
        this.inStock = null;
        this.connect = null;
        this.move = null;
        this.remarkButton = null;
        this.packTable = null;
        this.documents = null;
        this.storeCombo = null;
        this.button = null;
        this.deletedCol = null;
        this.inUseCol = null;
    }
    
    
    /**
     * Only upper-table rows hand their model to the screen's lower table; for a lower-table row
     * this does nothing.
     */
    public void removeAndAddToLowerTable() {
        if ( this.upperTable ) {
            this.movementScreen.addToLowerTable( this.model );
        }
    }
    
    
    /**
     * Checks the entered amount and the destination. It marks the move editor and the store box
     * valid or invalid, and returns false if any check failed. The amount check depends on the
     * runtime type of the entered value (Long, Integer or Double). The amount must be above 0, and
     * once converted into the stock's unit it must not exceed the stock.
     */
    public boolean isValidRow() {
        boolean isValid = true;
        
        // Long values: first the positive check, then the stock check. The editor's marker shows
        // the outcome of the last check, but isValid keeps any earlier failure. An amount of 0
        // fails here even though 0 is within stock.
        if ( ( ( InputComboBox2 ) this.move ).getValueNode().getValue() instanceof Long ) {
            if ( ( Long ) ( ( InputComboBox2 ) this.move ).getValueNode().getValue() > 0 ) {
                ( ( InputComboBox2 ) this.move ).setValid();
            } else {
                ( ( InputComboBox2 ) this.move ).setInvalid();
                isValid = false;
            }
            // The stock is read as either a StoreQuantityComplete or a QuantityComplete and
            // normalised to a QuantityComplete, so the comparison below always uses getQuantity
            // and getUnit.
            double a = ( Long ) ( ( InputComboBox2 ) this.move ).getValueNode().getValue();
            UnitComplete unitA = ( UnitComplete ) ( ( InputComboBox2 ) this.move ).getUnitNode().getValue();
            QuantityComplete qq = null;
            if ( this.movementScreen.isChargeBased() ) {
                if ( this.inStock.getNode().getValue() instanceof StoreQuantityComplete ) {
                    StoreQuantityComplete q = ( StoreQuantityComplete ) this.inStock.getNode().getValue();
                    qq = new QuantityComplete( q.getAmount().doubleValue(), q.getUnit() );
                } else {
                    qq = ( QuantityComplete ) this.inStock.getNode().getValue();
                }
            } else {
                if ( this.inStock.getNode().getValue() instanceof StoreQuantityComplete ) {
                    StoreQuantityComplete q = ( StoreQuantityComplete ) this.inStock.getNode().getValue();
                    qq = new QuantityComplete( q.getAmount().doubleValue(), q.getUnit() );
                } else {
                    qq = ( QuantityComplete ) this.inStock.getNode().getValue();
                }
            }
            // The article and the conversion date come from the charge in charge-based mode. In
            // position mode they come from the first batch, so that mode expects the "batches"
            // list to have at least one child.
            BasicArticleComplete artC = null;
            Timestamp validity;
            if ( this.movementScreen.isChargeBased() ) {
                artC = ( BasicArticleComplete ) this.model.getNode().getChildNamed(
                        new String[] { "charge-basicArticle" } )
                        .getValue( BasicArticleComplete.class );
                ArticleChargeComplete charge = ( ArticleChargeComplete ) this.model
                        .getNode()
                        .getChildNamed(
                                new String[] { "charge" } ).getValue(
                                        ArticleChargeComplete.class );
                validity = charge.getCreationDate();
            } else {
                artC = ( BasicArticleComplete ) this.model.getNode().getChildNamed( new String[] { "batches" } )
                        .getChildAt( 0 )
                        .getChildNamed( new String[] { "charge-basicArticle" } ).getValue( BasicArticleComplete.class );
                ArticleChargeBatchComplete batch = ( ArticleChargeBatchComplete ) this.model
                        .getNode()
                        .getChildNamed(
                                new String[] { "batches" } )
                        .getChildAt( 0 ).getValue();
                validity = batch.getCharge().getCreationDate();
            }
            // The entered amount is converted into the stock's unit before comparing. For example,
            // 3 boxes of 10 against a stock of 25 pieces gives 30 > 25, so the row is invalid.
            a = UnitConversionToolkit.convertUnit( unitA, qq.getUnit(), a, artC, validity );
            
            if ( a > qq.getQuantity() ) {
                ( ( InputComboBox2 ) this.move ).setInvalid();
                isValid = false;
            } else {
                ( ( InputComboBox2 ) this.move ).setValid();
            }
        }
        
        // Integer values go through the same positive and stock checks as Long values; this chain
        // is separate from the Long check above.
        if ( ( ( InputComboBox2 ) this.move ).getValueNode().getValue() instanceof Integer ) {
            if ( ( Integer ) ( ( InputComboBox2 ) this.move ).getValueNode().getValue() > 0 ) {
                ( ( InputComboBox2 ) this.move ).setValid();
            } else {
                ( ( InputComboBox2 ) this.move ).setInvalid();
                isValid = false;
            }
            double a = ( Integer ) ( ( InputComboBox2 ) this.move ).getValueNode().getValue();
            UnitComplete unitA = ( UnitComplete ) ( ( InputComboBox2 ) this.move ).getUnitNode().getValue();
            QuantityComplete qq = null;
            if ( this.movementScreen.isChargeBased() ) {
                StoreQuantityComplete q = ( StoreQuantityComplete ) this.inStock.getNode().getValue();
                qq = new QuantityComplete( q.getAmount().doubleValue(), q.getUnit() );
            } else {
                StoreQuantityComplete q = ( StoreQuantityComplete ) this.inStock.getNode().getValue();
                qq = new QuantityComplete( q.getAmount().doubleValue(), q.getUnit() );
            }
            BasicArticleComplete artC = null;
            Timestamp validity;
            if ( this.movementScreen.isChargeBased() ) {
                artC = ( BasicArticleComplete ) this.model.getNode().getChildNamed(
                        new String[] { "charge-basicArticle" } )
                        .getValue( BasicArticleComplete.class );
                ArticleChargeComplete charge = ( ArticleChargeComplete ) this.model.getNode()
                        .getChildNamed(
                                new String[] { "charge" } ).getValue();
                validity = charge.getCreationDate();
            } else {
                artC = ( BasicArticleComplete ) this.model.getNode().getChildNamed( new String[] { "batches" } )
                        .getChildAt( 0 )
                        .getChildNamed( new String[] { "charge-basicArticle" } ).getValue( BasicArticleComplete.class );
                ArticleChargeBatchComplete batch = ( ArticleChargeBatchComplete ) this.model
                        .getNode()
                        .getChildNamed(
                                new String[] { "batches" } )
                        .getChildAt( 0 ).getValue();
                validity = batch.getCharge().getCreationDate();
            }
            // As for Long values, the entered amount is compared in the stock's unit, converted at
            // the charge creation date.
            a = UnitConversionToolkit.convertUnit( unitA, qq.getUnit(), a, artC, validity );
            
            if ( a > qq.getQuantity() ) {
                ( ( InputComboBox2 ) this.move ).setInvalid();
                isValid = false;
            } else {
                ( ( InputComboBox2 ) this.move ).setValid();
            }
        } else if ( ( ( InputComboBox2 ) this.move ).getValueNode().getValue() instanceof Double ) {
            if ( ( Double ) ( ( InputComboBox2 ) this.move ).getValueNode().getValue() > 0 ) {
                ( ( InputComboBox2 ) this.move ).setValid();
            } else {
                ( ( InputComboBox2 ) this.move ).setInvalid();
                isValid = false;
            }
            double a = ( Double ) ( ( InputComboBox2 ) this.move ).getValueNode().getValue();
            UnitComplete unitA = ( UnitComplete ) ( ( InputComboBox2 ) this.move ).getUnitNode().getValue();
            StoreQuantityComplete q = ( ( StoreQuantityComplete ) this.inStock.getNode().getValue() );
            BasicArticleComplete artC = ( BasicArticleComplete ) this.model.getNode().getChildNamed(
                    new String[] { "charge-basicArticle" } )
                    .getValue( BasicArticleComplete.class );
            ArticleChargeComplete charge = ( ArticleChargeComplete ) this.model
                    .getNode()
                    .getChildNamed(
                            new String[] { "charge" } ).getValue();
            a = UnitConversionToolkit.convertUnit( unitA, q.getUnit(), a, artC, charge.getCreationDate() );
            
            if ( a > q.getAmount().longValue() ) {
                ( ( InputComboBox2 ) this.move ).setInvalid();
                isValid = false;
            } else {
                ( ( InputComboBox2 ) this.move ).setValid();
            }
        }
        
        // Destination rules, in order. No position chosen means invalid. A destination store with
        // an inventory in progress is invalid unless the screen allows moving during inventory. A
        // destination equal to the origin position is invalid. Only when none of these apply is
        // the box marked valid.
        if ( this.storeCombo.getNode().getValue() == null ) {
            isValid = false;
            this.storeCombo.setInValid();
        } else {
            StorePositionLight sp = ( StorePositionLight ) this.storeCombo.getNode().getValue();
            if ( sp.getStore().getInventoryInProgress() != null && !this.movementScreen.isMoveWhileInventory() ) {
                isValid = false;
                this.storeCombo.setInValid();
            } else if ( this.positionName.getNode().getValue().equals( this.storeCombo.getNode().getValue() ) ) {
                isValid = false;
                this.storeCombo.setInValid();
            } else {
                this.storeCombo.setValid();
            }
        }
        return isValid;
    }
    
    /**
     * Places the components left to right along the parent model's column widths and centres each
     * one vertically: y = (row height − preferred height) / 2, so a 20-pixel label in a 30-pixel
     * row sits at y 5. Most cells get their column width minus twice the cell padding. In
     * charge-based mode the charge column is inserted at index 6, so every later column index is
     * one higher than in position mode.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer( Container parent ) {
            int w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 0 );
            int currentX = 0;
            TableRowImplNEW2.this.articleNumber.setLocation( currentX + TableRowImplNEW2.this.getCellPadding(),
                    ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.articleNumber.getPreferredSize().getHeight() ) / 2.0 ) );
            TableRowImplNEW2.this.articleNumber.setSize( w - 2 * TableRowImplNEW2.this.getCellPadding(),
                    ( int ) TableRowImplNEW2.this.articleNumber.getPreferredSize().getHeight() );
            
            currentX += w;
            w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 1 );
            TableRowImplNEW2.this.customerArticleNumber.setLocation( currentX + TableRowImplNEW2.this.getCellPadding(),
                    ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.customerArticleNumber
                            .getPreferredSize().getHeight() ) / 2.0 ) );
            TableRowImplNEW2.this.customerArticleNumber.setSize( w - 2 * TableRowImplNEW2.this.getCellPadding(),
                    ( int ) TableRowImplNEW2.this.customerArticleNumber.getPreferredSize().getHeight() );
            
            currentX += w;
            w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 2 );
            TableRowImplNEW2.this.articleName.setLocation( currentX + TableRowImplNEW2.this.getCellPadding(),
                    ( ( int ) ( parent.getHeight() - TableRowImplNEW2.this.articleName.getPreferredSize().getHeight() ) / 2 ) );
            TableRowImplNEW2.this.articleName.setSize( w - 2 * TableRowImplNEW2.this.getCellPadding(),
                    ( int ) TableRowImplNEW2.this.articleName.getPreferredSize().getHeight() );
            
            currentX += w;
            w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 3 );
            TableRowImplNEW2.this.positionName.setLocation( currentX + TableRowImplNEW2.this.getCellPadding(),
                    ( ( int ) ( parent.getHeight() - TableRowImplNEW2.this.positionName.getPreferredSize()
                            .getHeight() ) / 2 ) );
            // The position label keeps its preferred size instead of filling its column; the next
            // column still starts one full column width later.
            TableRowImplNEW2.this.positionName.setSize( TableRowImplNEW2.this.positionName.getPreferredSize() );
            
            currentX += w;
            w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 4 );
            // The two flag renderers are null-checked here because kill clears them.
            if ( TableRowImplNEW2.this.inUseCol != null ) {
                TableRowImplNEW2.this.inUseCol.setLocation(
                        currentX + TableRowImplNEW2.this.getCellPadding(),
                        ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.inUseCol
                                .getPreferredSize().getHeight() ) / 2.0 ) );
                TableRowImplNEW2.this.inUseCol.setSize( w - 2 * TableRowImplNEW2.this.getCellPadding(),
                        ( int ) TableRowImplNEW2.this.inUseCol.getPreferredSize().getHeight() );
            }
            currentX += w;
            w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 5 );
            if ( TableRowImplNEW2.this.deletedCol != null ) {
                TableRowImplNEW2.this.deletedCol.setLocation( currentX + TableRowImplNEW2.this.getCellPadding(),
                        ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.deletedCol
                                .getPreferredSize().getHeight() ) / 2.0 ) );
                TableRowImplNEW2.this.deletedCol.setSize( w - 2 * TableRowImplNEW2.this.getCellPadding(),
                        ( int ) TableRowImplNEW2.this.deletedCol.getPreferredSize().getHeight() );
            }
            
            currentX += w;
            w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 6 );
            // The charge column uses the table's cell padding, read through the parent model,
            // rather than this row's getCellPadding. It shifts everything after it by one column.
            if ( TableRowImplNEW2.this.movementScreen.isChargeBased() ) {
                TableRowImplNEW2.this.chargeName.setLocation(
                        currentX + TableRowImplNEW2.this.model.getParentModel().getTable().getCellPadding(),
                        ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.chargeName.getPreferredSize().getHeight() ) / 2.0 ) );
                TableRowImplNEW2.this.chargeName.setSize( w
                        - 2 * TableRowImplNEW2.this.model.getParentModel().getTable().getCellPadding(),
                        ( int ) TableRowImplNEW2.this.chargeName.getPreferredSize().getHeight() );
                
                currentX += w;
                w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 7 );
            }
            // Expiry takes column 7 in charge-based mode and column 6 otherwise, because of the
            // shift set up above.
            TableRowImplNEW2.this.expiry.setLocation( currentX + TableRowImplNEW2.this.getCellPadding(),
                    ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.expiry.getPreferredSize().getHeight() ) / 2.0 ) );
            TableRowImplNEW2.this.expiry.setSize( w - 2 * TableRowImplNEW2.this.getCellPadding(),
                    ( int ) TableRowImplNEW2.this.expiry.getPreferredSize().getHeight() );
            
            currentX += w;
            if ( TableRowImplNEW2.this.movementScreen.isChargeBased() ) {
                w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 8 );
            } else {
                w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 7 );
            }
            TableRowImplNEW2.this.inStock.setLocation( currentX + TableRowImplNEW2.this.getCellPadding(),
                    ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.inStock.getPreferredSize().getHeight() ) / 2.0 ) );
            TableRowImplNEW2.this.inStock.setSize( w - 2 * TableRowImplNEW2.this.getCellPadding(),
                    ( int ) TableRowImplNEW2.this.inStock.getPreferredSize().getHeight() );
            
            currentX += w;
            if ( TableRowImplNEW2.this.movementScreen.isChargeBased() ) {
                w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 9 );
            } else {
                w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 8 );
            }
            TableRowImplNEW2.this.connect.setLocation( currentX + TableRowImplNEW2.this.getCellPadding(),
                    ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.connect.getPreferredSize().getHeight() ) / 2.0 ) );
            TableRowImplNEW2.this.connect.setSize( TableRowImplNEW2.this.connect.getPreferredSize() );
            
            currentX += w;
            if ( TableRowImplNEW2.this.movementScreen.isChargeBased() ) {
                w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 10 );
            } else {
                w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 9 );
            }
            // The move editor, remark button, info button and customs button share one column. The
            // editor starts at the column's left edge at its preferred size, and each button
            // follows the previous one's right edge with the inner cell padding between them. A
            // wide editor can therefore push the buttons past the column's end.
            TableRowImplNEW2.this.getMove()
                    .setLocation(
                            currentX + TableRowImplNEW2.this.getCellPadding(),
                            ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.getMove().getPreferredSize()
                                    .getHeight() ) / 2.0 ) );
            TableRowImplNEW2.this.getMove().setSize(
                    ( int ) TableRowImplNEW2.this.getMove().getPreferredSize().getWidth(), ( int ) TableRowImplNEW2.this
                            .getMove().getPreferredSize().getHeight() );
            
            TableRowImplNEW2.this.remarkButton
                    .setLocation( TableRowImplNEW2.this.getMove().getX()
                            + TableRowImplNEW2.this.getMove().getWidth() + TableRowImplNEW2.this.getInnerCellPadding(),
                            ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.remarkButton.getPreferredSize()
                                    .getHeight() ) / 2.0 ) );
            TableRowImplNEW2.this.remarkButton.setSize( TableRowImplNEW2.this.remarkButton.getPreferredSize() );
            
            TableRowImplNEW2.this.packTable
                    .setLocation( TableRowImplNEW2.this.remarkButton.getX()
                            + TableRowImplNEW2.this.remarkButton.getWidth() + TableRowImplNEW2.this.getInnerCellPadding(),
                            ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.packTable.getPreferredSize()
                                    .getHeight() ) / 2.0 ) );
            TableRowImplNEW2.this.packTable.setSize( TableRowImplNEW2.this.packTable.getPreferredSize() );
            TableRowImplNEW2.this.documents
            .setLocation( TableRowImplNEW2.this.packTable.getX()
                    + TableRowImplNEW2.this.packTable.getWidth() + TableRowImplNEW2.this.getInnerCellPadding(),
                    ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.documents.getPreferredSize()
                            .getHeight() ) / 2.0 ) );
            TableRowImplNEW2.this.documents.setSize( TableRowImplNEW2.this.documents.getPreferredSize() );
            
            // The destination search box fills the next column. The remaining column is handed to
            // the base class through setControlsX, and the add/delete button starts there.
            currentX += w;
            if ( TableRowImplNEW2.this.movementScreen.isChargeBased() ) {
                w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 11 );
            } else {
                w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 10 );
            }
            TableRowImplNEW2.this.getStoreCombo()
                    .setLocation(
                            currentX + TableRowImplNEW2.this.getCellPadding(),
                            ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.getStoreCombo().getPreferredSize()
                                    .getHeight() ) / 2.0 ) );
            TableRowImplNEW2.this.getStoreCombo().setSize( w - 2 * TableRowImplNEW2.this.getCellPadding(),
                    ( int ) TableRowImplNEW2.this.getStoreCombo().getPreferredSize().getHeight() );
            
            currentX += w;
            if ( TableRowImplNEW2.this.movementScreen.isChargeBased() ) {
                w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 12 );
            } else {
                w = TableRowImplNEW2.this.model.getParentModel().getColumnWidth( 11 );
            }
            TableRowImplNEW2.this.setControlsX( currentX );
            TableRowImplNEW2.this.button.setLocation( currentX + TableRowImplNEW2.this.getCellPadding(),
                    ( int ) ( ( parent.getHeight() - TableRowImplNEW2.this.button.getPreferredSize().getHeight() ) / 2.0 ) );
            TableRowImplNEW2.this.button.setSize( TableRowImplNEW2.this.button.getPreferredSize() );
        }
        
        /**
         * Only the height is given, as the default row height; the width is 0 because columns come
         * from the parent model rather than from the children.
         */
        @Override
        public Dimension preferredLayoutSize( Container parent ) {
            return new Dimension( 0, TableRowImplNEW2.this.getDefaultRowHeight() );
        }
    }
    
    
    /**
     * Add moves this row's model into the lower table, then rebuilds the screen's focus cycle and
     * revalidates so the new row shows. Delete asks the screen to drop this row. The customs
     * button opens the document editor on the row's "customsDocs" list at the click point. Add and
     * delete are recognised by type and the customs button by identity.
     */
    @Override
    public void buttonPressed( Button source, int x, int y ) {
        if ( source instanceof AddButton ) {
            
            removeAndAddToLowerTable();
            
            this.movementScreen.createFocusCycle();
            this.movementScreen.revalidate();
        } else if ( source instanceof DeleteButton ) {
            this.movementScreen.removeFromLowerTable( this );
            
        } else if ( source == this.documents ) {
            InnerPopupFactory.showCustomsDocumentsEditPopup( source,
                    getModel().getNode().getChildNamed( new String[] { "customsDocs" } ), null,
                    true, x, y, "customsDocs" );
        }
    }
    
    /**
     * Called when the destination changes, because the allowed units and the shown stock depend on
     * the destination store. It rebuilds the unit list, lets UnitSelectionUtil choose a unit, and
     * then refreshes the stock display through updateAvailable.
     */
    @Override
    public void selectionChanged( SearchComboBox store, SearchTextField2 position ) {
        StorePositionLight originPosition;
        if ( this.movementScreen.isChargeBased() ) {
            originPosition = ( StorePositionLight ) this.model.getNode()
                    .getChildNamed( new String[] { "position" } ).getValue();
        } else {
            originPosition = ( StorePositionLight ) this.model.getNode()
                    .getChildNamed( StorePositionContentComplete_.storePosition ).getValue();
        }
        
        StoreLight origin = originPosition != null ? originPosition.getStore() : null;
        StorePositionLight destinationPosition = ( StorePositionLight ) this.storeCombo.getNode().getValue();
        StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
        
        List< UnitComplete > list;
        BasicArticleLight artC;
        // In charge-based mode the units come from the charge overload of getPossibleUnits.
        // Otherwise they come from the article of the first batch, with that batch's charge
        // creation date as the validity date.
        if ( this.movementScreen.isChargeBased() ) {
            ArticleChargeComplete charge = ( ArticleChargeComplete ) this.model.getNode()
                    .getChildNamed( new String[] { "charge" } )
                    .getValue( ArticleChargeComplete.class );
            Timestamp validity = charge.getCreationDate();
            list = StoreToolkit.getPossibleUnits( charge, TransactionType.MOVEMENT,
                    this.currentUser, origin, destination,
                    this.settings );
            artC = charge.getBasicArticle();
        } else {
            artC = ( BasicArticleComplete ) this.model.getNode().getChildNamed( new String[] { "batches" } )
                    .getChildAt( 0 )
                    .getChildNamed( new String[] { "charge-basicArticle" } ).getValue( BasicArticleComplete.class );
            
            ArticleChargeBatchComplete batch = ( ArticleChargeBatchComplete ) this.model.getNode()
                    .getChildNamed( new String[] { "batches" } )
                    .getChildAt( 0 ).getValue();
            Timestamp validity = batch.getCharge().getCreationDate();
            list = StoreToolkit.getPossibleUnits( artC, null, validity,
                    TransactionType.MOVEMENT, this.currentUser,
                    origin, destination, this.settings );
        }
        ( ( InputComboBox2 ) this.move ).setPossibleUnits( UnitConversionToolkitNodeBased.getUnitList( list ) );
        UnitSelectionUtil.selectUnit( list, ( InputComboBox2 ) this.move, artC );
        ( ( InputComboBox2 ) this.move ).setProgress( 1.0f );
        this.storeCombo.setProgress( 1.0f );
        updateAvailable( this.movementScreen );
        
    }
    
    
    /**
     * Recomputes the shown stock after a destination change. The main-store unit is used when the
     * origin or the destination store is a main store, otherwise the float-store unit. For
     * example, moving from a float store into a main store now shows the stock in main-store
     * units. A new ViewNode is set on the renderer each time.
     */
    private void updateAvailable( MovementCBSubModuleNEW movementScreen ) {
        if ( movementScreen.isChargeBased() ) {
            ArticleChargeBatchComplete content = ( ArticleChargeBatchComplete ) this.model.getNode().getValue();
            StoreLight store = content.getPosition().getStore();
            
            StorePositionLight destinationPosition = ( StorePositionLight ) this.storeCombo.getNode().getValue();
            StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
            
            BasicArticleLight article = content.getCharge().getBasicArticle();
            UnitComplete targetUnit;
            if ( store.getMainStore() || ( destination != null && destination.getMainStore() ) ) {
                targetUnit = article.getMainStoreUnit();
            } else {
                targetUnit = article.getFloatStoreUnit();
            }
            
            Node storeQuantity = this.model.getNode().getChildNamed( new String[] { "quantity" } );
            StoreQuantityComplete sqc = ( StoreQuantityComplete ) storeQuantity
                    .getValue();
            double a = UnitConversionToolkit.convertUnit( sqc.getUnit(), targetUnit, sqc.getAmount().longValue(), article,
                    new Timestamp( System.currentTimeMillis() ) );
            QuantityComplete qc = new QuantityComplete( a, targetUnit );
            ViewNode v = new ViewNode( "" );
            v.setValue( qc, 0L );
            this.inStock.setNode( v );
        } else {
            StorePositionContentComplete content = ( StorePositionContentComplete ) this.model.getNode().getValue();
            StoreLight store = content.getStorePosition().getStore();
            BasicArticleComplete article = content.getArticle();
            
            StorePositionLight destinationPosition = ( StorePositionLight ) this.storeCombo.getNode().getValue();
            StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
            
            UnitComplete targetUnit;
            // In position mode a destination whose main-store flag is null counts as not a main
            // store.
            if ( store.getMainStore() || ( destination != null && Boolean.TRUE.equals( destination.getMainStore() ) ) ) {
                targetUnit = article.getMainStoreUnit();
            } else {
                targetUnit = article.getFloatStoreUnit();
            }
            
            Node storeQuantity = this.model.getNode().getChildNamed( new String[] { "storeQuantity" } );
            StoreQuantityComplete sqc = ( StoreQuantityComplete ) storeQuantity
                    .getValue();
            double a = UnitConversionToolkit.convertUnit( sqc.getUnit(), targetUnit, sqc.getAmount().longValue(), article,
                    new Timestamp( System.currentTimeMillis() ) );
            QuantityComplete qc = new QuantityComplete( a, targetUnit );
            ViewNode v = new ViewNode( "" );
            v.setValue( qc, 0L );
            this.inStock.setNode( v );
        }
    }
    
    /**
     * Stores the flag and reapplies enabling at once: blocking disables every component, and
     * unblocking enables all of them, whatever state they had before.
     */
    public void setBlocked( boolean b ) {
        this.blocked = b;
        setEnabled( true );
    }
    
    public boolean getBlocked() {
        return this.blocked;
    }
    
    public StorePositionSearchBox getStoreCombo() {
        return this.storeCombo;
    }
    
    /**
     * The move component is always an InputComboBox2 in the shown constructor branches, so this
     * cast holds for any row that has not been killed.
     */
    public InputComboBox2 getMove() {
        return ( InputComboBox2 ) this.move;
    }
    
    
    /**
     * Checks the customs documents; null means nothing to report. A row whose node value is an
     * ArticleChargeBatchComplete gets the charge-based check, which also validates document
     * numbers. Every other row gets the position-based check, which only requires each document id
     * to be set.
     */
    public ScreenValidationObject validateRow() {
        if ( getModel().getNode().getValue() instanceof ArticleChargeBatchComplete ) {
            return checkDocChargebased();
        } else {
            return checkDocPositionbased();
        }
    }
    
    /**
     * Reads the article through the charge→basicArticle metamodel path, so its number and name can
     * be added to the error text.
     */
    @SuppressWarnings("unchecked")
    private ScreenValidationObject checkDocChargebased() {
        BasicArticleLight artL = ( BasicArticleLight ) getModel().getNode().getChildNamed(
                new DtoField[] { ArticleChargeBatchComplete_.charge,
                ArticleChargeLight_.basicArticle } ).getValue();
        try {
            Iterator< Node< ? > > it = getModel().getNode().getChildNamed( ManualStockMovementComplete_.customsDocs )
                    .getFailSafeChildIterator();
            // Stops at the first customs document without an id and returns a FATAL result whose
            // text is the localised message plus " for ", the article number and its name.
            // Otherwise each id goes to DocumentScanToolkit, and its first non-null result is
            // returned as is.
            while ( it.hasNext() ) {
                Node< CustomsDocumentComplete > n = ( Node< CustomsDocumentComplete > ) it.next();
                String docId = n.getChildNamed(
                        CustomsDocumentComplete_.customsDocumentId ).getValue();
                if ( docId == null || docId.isEmpty() ) {
                    this.documents.setInvalid();
                    String errorText = Words.EnsureCustomsDocsIdIsSet;
                    errorText = errorText + " for " + artL.getNumber() + " " + artL.getName();
                    return new ScreenValidationObject( ScreenValidationObject.ValidationStateE.FATAL, errorText );
                }
                this.documents.setInvalid();
                ScreenValidationObject or = DocumentScanToolkit.validateDocumentNumber( docId, artL );
                if ( or != null ) {
                    return or;
                }
            }
            return null;
        } catch ( Exception e ) {
            e.printStackTrace();
            return null;
        }
    }
    
    
    /**
     * Same missing-id check as the charge-based version, with the article read from the content's
     * article field. Document numbers are not passed to DocumentScanToolkit here.
     */
    @SuppressWarnings("unchecked")
    private ScreenValidationObject checkDocPositionbased() {
        
        BasicArticleLight artL = ( BasicArticleLight ) getModel().getNode().getChildNamed(
                StorePositionContentComplete_.article ).getValue();
        try {
            Iterator< Node< ? > > it = getModel().getNode().getChildNamed( ManualStockMovementComplete_.customsDocs )
                    .getFailSafeChildIterator();
            while ( it.hasNext() ) {
                Node< CustomsDocumentComplete > n = ( Node< CustomsDocumentComplete > ) it.next();
                String docId = n.getChildNamed(
                        CustomsDocumentComplete_.customsDocumentId ).getValue();
                if ( docId == null || docId.isEmpty() ) {
                    this.documents.setInvalid();
                    String errorText = Words.EnsureCustomsDocsIdIsSet;
                    errorText = errorText + " for " + artL.getNumber() + " " + artL.getName();
                    return new ScreenValidationObject( ScreenValidationObject.ValidationStateE.FATAL, errorText );
                }
            }
            return null;
        } catch ( Exception e ) {
            e.printStackTrace();
            return null;
        }
    }
    
}
