/*
 * Shows a popup where the user fills a product table, picks a validity date and, if allowed, ticks
 * a checkbox to include costs, then asks the server for a product-articles report. insertElements
 * builds the controls, and one date node is shared by the table and the date chooser. The inner
 * Layout stacks the controls under the inherited ones. validateBeforePrint demands at least one
 * product row before getJob runs. The job gathers the variant ids, calls the report service with
 * the chosen date and costs flag, and passes the returned file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.articleexport;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.tables.ProductTable;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExportProductArticlesComponent extends DefaultScrollablePrintPopup2<StoreLight> {

    private static final long serialVersionUID = 1L;

    private ProductTable products;

    private TitledItem<DateChooser> dateChooser;

    private TitledItem<CheckBox> showCosts;

    /**
     * Evaluated once per instance; when false, showCosts is never created, so layout, focus,
     * visibility, kill and the job all treat it as possibly null.
     */
    private boolean canExportCosts = ProductToolkit.canExportProductCosts( false );

    @SuppressWarnings( "unchecked" )
    public ExportProductArticlesComponent() {
        super( false, false, false, false, ReportTypeE.PRODUCT_ARTICLES_REPORT );

    }

    /**
     * Always true, in line with the preview button that setInnerPopUp enables.
     */
    @Override
    public boolean getIsPreviewAnyway() {
        return true;
    }

    @Override
    public void updateConfiguration( FilterChainConfiguration conf ) {
        for ( String[] s : conf.getProperties() ) {
            String n = s[ 0 ];
            String v = s[ 1 ];
            if ( n.equals( "bonded" ) ) {

            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    /**
     * The own controls are appended after the inherited ones, so focus goes to the table, then the
     * date chooser, then the checkbox; any of these fields may be null here, since showCosts may
     * never exist and kill nulls all three.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList( focusList, products );
        CheckedListAdder.addToList( focusList, dateChooser );
        CheckedListAdder.addToList( focusList, showCosts );
        return focusList;
    }

    @Override
    public void insertElements() {
        // The custom layout is installed before anything is added, and it places the components
        // itself, so the order of the add calls below does not decide their positions.
        getViewContainer().setLayout( new Layout() );

        createComponents();

        products = new ProductTable();
        // The empty root's children become the product rows, which validateBeforePrint counts and
        // loadData reads.
        products.getModel().setNode( new ViewNode( "" ) );

        // This one node is both the table's validity node and the date chooser's model, so a date
        // picked in the chooser is the value loadData reads; it starts at today and holds a
        // java.sql.Date, which the later cast depends on.
        Node<Object> n = new Node<Object>();
        n.setValue( new java.sql.Date( System.currentTimeMillis() ), 0 );
        n.setName( DtoFieldConstants.selectedDate );
        products.setValidityNode( n );

        dateChooser = new TitledItem<DateChooser>( new DateChooser( n ), Words.Validity, TitledItem.TitledItemOrientation.NORTH );

        if ( canExportCosts ) {
            showCosts = new TitledItem<CheckBox>( new CheckBox(), Words.IncludeCosts, TitledItem.TitledItemOrientation.EAST );
            getViewContainer().add( showCosts );
        }
        getViewContainer().add( products );
        getViewContainer().add( dateChooser );
    }

    @Override
    public String getTitleString() {
        return Words.Products;
    }

    @Override
    public String getTitleValue() {
        return Words.Export;
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public void setInnerPopUp( InnerPopUp2 ip ) {
        super.setInnerPopUp( ip );
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues( PopupAction isOK ) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Repeat calls return at once, and the fields are nulled afterwards so the layout and
        // visibility methods skip the disposed controls.
        if ( isKilled() ) {
            return;
        }
        super.kill();
        if ( products != null ) {
            products.kill();
        }
        if ( dateChooser != null ) {
            dateChooser.kill();
        }
        if ( showCosts != null ) {
            showCosts.kill();
        }
        products = null;
        dateChooser = null;
        showCosts = null;
    }

    /**
     * Stacks the controls vertically below the inherited components, each placed at the left
     * border: the table fills the leftover height, and the date chooser and checkbox follow at
     * their preferred sizes.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer( Container parent ) {
            // y starts as the first free row beneath the inherited components.
            int y = layoutInheritedComponents( parent );

            if ( products != null ) {
                products.setLocation( border, y );
                // The table takes the height left after the date chooser and, if present, the
                // costs checkbox. Example without the checkbox:
                // height 600, y 40, border 10, chooser 30 gives 600 - (40 + 10 + 30) = 520.
                products.setSize( parent.getWidth() - 2 * border,
                        ( int ) ( parent.getHeight() - ( y + border + dateChooser.getPreferredSize().getHeight()
                                + ( showCosts != null ? showCosts.getPreferredSize().getHeight() + border : 0 ) ) ) );
                y = products.getY() + products.getHeight() + border;
            }
            // The chooser goes directly under the table, one border lower, so the table's computed
            // height leaves exactly room for it.
            if ( dateChooser != null ) {
                dateChooser.setLocation( border, y );
                dateChooser.setSize( dateChooser.getPreferredSize() );
                y = dateChooser.getY() + dateChooser.getHeight() + border;
            }
            if ( showCosts != null ) {
                showCosts.setLocation( border, y );
                showCosts.setSize( showCosts.getPreferredSize() );
                y += showCosts.getY() + showCosts.getHeight() + border;
            }
        }

        /**
         * Reserves a fixed 200 for the table whatever its content; example with inherited 50,
         * border 10, chooser 30 and checkbox 20: 50 + 10 + 200 + 10 + 30 + 10 + 20 + 10 = 340. The
         * width is left at 0.
         */
        @Override
        public Dimension preferredLayoutSize( Container parent ) {
            int h = getInheritedComponentsHeight();
            h += border;
            if ( products != null ) {
                h += 200;
                h += border;
            }
            if ( dateChooser != null ) {
                h += dateChooser.getPreferredSize().getHeight();
                h += border;
            }
            if ( showCosts != null ) {
                h += showCosts.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension( 0, h );
        }

    }

    @Override
    public void addInheritedComponents() {
        // The own controls are shown or hidden together with the inherited ones; the null checks
        // cover an absent checkbox and the state after kill.
        super.addInheritedComponents();
        if ( products != null ) {
            products.setVisible( true );
        }
        if ( dateChooser != null ) {
            dateChooser.setVisible( true );
        }
        if ( showCosts != null ) {
            showCosts.setVisible( true );
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if ( products != null ) {
            products.setVisible( false );
        }
        if ( dateChooser != null ) {
            dateChooser.setVisible( false );
        }
        if ( showCosts != null ) {
            showCosts.setVisible( false );
        }
    }

    @Override
    public java.util.List<ScreenValidationObject> validateBeforePrint() {
        // The own check comes first, so the missing-product message precedes any inherited
        // messages; a null list from super is accepted.
        java.util.List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Only the number of rows is checked here, so a row with a null value passes, but loadData
        // skips it.
        if ( products != null && products.getModel().getNode().getChildCount() == 0 ) {
            validationObjects
                    .add( new ScreenValidationObject( ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAtLeastOneProduct ) );
        }
        java.util.List<ScreenValidationObject> objects = super.validateBeforePrint();
        if ( objects != null ) {
            validationObjects.addAll( objects );
        }
        return validationObjects;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // The anonymous job names this component as its invoker, so the loaded result goes back to
        // it.
        ThreadSafeExecutable run = new ThreadSafeExecutable( this ) {

            @SuppressWarnings( { "unchecked", "rawtypes" } )
            @Override
            public Node<?> loadData() throws Exception {
                Node node = products.getModel().getNode();
                List<ProductVariantReference> variants = new ArrayList<ProductVariantReference>();
                // Only the ids of the variant rows are sent; rows without a value are left out, so
                // the list can be shorter than the table.
                Iterator<Node<?>> it = node.getFailSafeChildIterator();
                while ( it.hasNext() ) {
                    Node<ProductVariantLight> n = ( Node<ProductVariantLight> ) it.next();
                    if ( n.getValue() != null ) {
                        variants.add( new ProductVariantReference( n.getValue().getId() ) );
                    }
                }
                // The value is the java.sql.Date seeded in insertElements or picked in the
                // chooser; its millisecond time becomes the report's timestamp.
                Date d = ( Date ) dateChooser.getElement().getNode().getValue();
                // Costs are requested only when the checkbox exists and is ticked; without it
                // false is sent.
                PegasusFileComplete t =  ServiceManagerRegistry
                        .getService( ProductReportServiceManager.class ) .createProductArticlesReport( new ListWrapper<>( variants ),
                                new TimestampWrapper( d.getTime() ), showCosts != null ? showCosts.getElement().isChecked() : false ).getValue();
                // The report file goes to processFile, and the returned node holding true only
                // marks that the load finished.
                processFile( t );
                Node<Boolean> b = new Node<Boolean>();
                b.setValue( true, 0 );
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportProductArticlesComponent.this;

            }

            @Override
            public long getID() {
                return 0;
            }

        };
        return run;
    }

    @Override
    public BatchJob<StoreLight> createBatchJob( Node<StoreLight> value, ThreadSafeExecutable job ) {
        return null;
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        return null;
    }
}
