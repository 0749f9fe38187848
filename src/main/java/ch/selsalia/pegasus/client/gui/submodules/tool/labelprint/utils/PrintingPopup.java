/*
 * Shows a scrollable print popup for one flight that turns a chosen list of labels into PDF files
 * through the label report service. Each resulting file is handed to processFile. The constructor
 * fixes the flight node, the labels and the mode. getJob supplies the background job whose
 * loadData makes the service calls, and getValues later reports whether it failed, together with
 * the labels sent. The mode flag chooses between meal labels, split into special-meal and à la
 * carte, and item labels, and labels of any other type are left out of the request.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.labelprint.utils;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.LabelReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.AlaCarteMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.ILabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.ItemLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.SpecialMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintingPopup<D extends FlightLight> extends DefaultScrollablePrintPopup2<D> {

    private static final long serialVersionUID = 1L;

    private final Node<D> flightNode;

    private final List<ILabelComplete> idsToPrint;

    /**
     * True for meal labels and false for item labels; it is read only in loadData.
     */
    private final boolean isSPML;

    /**
     * Only withPrintDialog is passed through to the superclass; the other superclass arguments are
     * fixed.
     */
    public PrintingPopup(Node<D> flightNode, List<ILabelComplete> idsToPrint, boolean isSPML, boolean withPrintDialog) {
        super( true, true, withPrintDialog, false, null );
        this.flightNode = flightNode;
        this.idsToPrint = idsToPrint;
        this.isSPML = isSPML;

    }

    @Override
    public void updateConfiguration( FilterChainConfiguration conf ) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout( new PrintingPopup.Layout() );
        createComponents();
    }

    @Override
    public void errorOccurred( ClientException e ) {
        // After a failure the popup offers only a Close action. OK is re-enabled and relabelled,
        // and cancel and preview are turned off before the superclass handles the error.
        popup.enableOKButton( true );
        popup.setOkButtonText( Words.Close );
        popup.enableCancelButton( false );
        popup.disablePreviewButton();
        popup.setCancelButtonText( Words.Cancel );
        super.errorOccurred( e );
    }

    /**
     * Slot 0 tells whether the job ended without error. Slot 1 holds the label list only on
     * success and stays null otherwise. The action argument is not consulted.
     */
    @Override
    public Object[] getValues( PopupAction isOK ) {
        Object[] o = new Object[2];
        if ( isError ) {
            o[0] = false;
        } else {
            o[0] = true;
            o[1] = idsToPrint;
        }
        return o;
    }

    @Override
    protected String getNumberOfSavedCopies() {
        return "1";
    }

    @Override
    public String getTitleString() {
        return Words.PrintLabel;
    }

    @Override
    public String getTitleValue() {
        // The flight's outbound code serves as the title value.
        return flightNode.getChildNamed( FlightLight_.outboundCode ).getValue();
    }

    @Override
    public Node<D> getCurrentNode() {
        return this.flightNode;
    }

    @Override
    public BatchJob<D> createBatchJob( Node<D> value, ThreadSafeExecutable job ) {
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer( Container parent ) {
            layoutInheritedComponents( parent );
        }

        @Override
        public Dimension preferredLayoutSize( Container parent ) {
            // The layout adds a 10-pixel border to the inherited components' height and asks for
            // no width of its own. For example, 200 inherited pixels give a preferred size of 0 by
            // 210.
            int border = 10;
            int h = getInheritedComponentsHeight() + border;
            return new Dimension( 0, h );
        }
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable( this ) {

            @Override
            public Node<?> loadData() throws Exception {
                // Each label goes into the list for its own type, so in meal mode item labels are
                // dropped, and meal labels are dropped in item mode.
                if ( isSPML ) {
                    List<SpecialMealLabelComplete> specialMealLabels = new ArrayList<>();
                    List<AlaCarteMealLabelComplete> alaCarteLabels = new ArrayList<>();
                    for ( ILabelComplete label : idsToPrint ) {
                        if ( label instanceof SpecialMealLabelComplete ) {
                            specialMealLabels.add( ( SpecialMealLabelComplete ) label );
                        } else if ( label instanceof AlaCarteMealLabelComplete ) {
                            alaCarteLabels.add( ( AlaCarteMealLabelComplete ) label );
                        }
                    }

                    // Both meal requests are sent even when one list is empty, and special-meal
                    // files are processed before à la carte files.
                    List<PegasusFileComplete> specialMealFiles =  ServiceManagerRegistry
                            .getService( LabelReportServiceManager.class ) .createSpecialMealLabels( ( FlightReference ) flightNode.getValue(),
                                    new ListWrapper<SpecialMealLabelComplete>( specialMealLabels ), ReportingOutputFormatE.PDF )
                            .getList();
                    List<PegasusFileComplete> alaCarteFiles =  ServiceManagerRegistry
                            .getService( LabelReportServiceManager.class ) .createAlaCarteMealLabels( ( FlightReference ) flightNode.getValue(),
                                    new ListWrapper<AlaCarteMealLabelComplete>( alaCarteLabels ), ReportingOutputFormatE.PDF ).getList();
                    List<PegasusFileComplete> merged = new ArrayList<>( specialMealFiles );
                    merged.addAll( alaCarteFiles );
                    for ( PegasusFileComplete file : merged ) {
                        processFile( file );
                    }
                } else {
                    List<ItemLabelComplete> itemLabels = new ArrayList<>();
                    for ( ILabelComplete label : idsToPrint ) {
                        if ( label instanceof ItemLabelComplete ) {
                            itemLabels.add( ( ItemLabelComplete ) label );
                        }
                    }
                    List<PegasusFileComplete> files =  ServiceManagerRegistry
                            .getService( LabelReportServiceManager.class ) .createItemLabels( ( FlightReference ) flightNode.getValue(),
                                    new ListWrapper<ItemLabelComplete>( itemLabels ), ReportingOutputFormatE.PDF ).getList();
                    for ( PegasusFileComplete file : files ) {
                        processFile( file );
                    }
                }
                // The returned node only signals completion with true, because processFile has
                // already handled every file.
                Node<Boolean> result = new Node<Boolean>();
                result.setValue( true, 0 );
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintingPopup.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

}
