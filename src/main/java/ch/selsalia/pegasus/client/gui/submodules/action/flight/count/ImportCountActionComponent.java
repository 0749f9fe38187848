/*
 * Uploads a count worksheet for one flight. Before anything is printed, OK, background OK or
 * Preview goes to startLoading instead of printing. startLoading asks for a local file, locks the
 * popup and runs getJob on a ThreadSafeLoader. The job uploads the file in the IMPORT category and
 * passes the uploaded file and the flight reference to the flight service's uploadCounts. The
 * printed flag is shared by enterPressed and the job: once the job sets it, later confirmations go
 * to the superclass. Cancelled or failed imports turn OK into a Close button and hide Cancel.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.count;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelToolkitException;

import java.awt.Container;
import java.awt.Dimension;
import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImportCountActionComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;
    private final Logger log = LoggerFactory.getLogger(ImportCountActionComponent.class);
    /**
     * Flight the counts belong to; its id is sent to the server and its outbound code is the title
     * value.
     */
    private Node<FlightLight> flightNode;

    /**
     * File picked in startLoading and read by the job; null when the file dialog returned nothing.
     */
    private File selectedFile;

    public ImportCountActionComponent(Node<FlightLight> dto) {
        super(false, false, false, false, null);
        this.flightNode = dto;
        // Auto-close starts disabled so the popup stays open to show the result; only the Excel
        // read error path turns it back on.
        setIsAutoCloseDisabled(true);
    }

    private void startLoading() {
        // The inherited components are removed and the animation shown before the file dialog
        // opens.
        removeInheritedComponents();
        ensureAnimation(Words.SelectData);
        // disable preview button
        popup.disablePreviewButton();
        reportTypesLoaded = true;
        // choose file
        MainFrame.isTempRelease = true;
        selectedFile = FileChooserUtil.loadFile();
        MainFrame.isTempRelease = false;
        // prepare Popup
        popup.setEnabled(false);
        popup.enableOKButton(false);
        popup.enableCancelButton(false);
        ThreadSafeLoader.run(getJob());
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // Before printed is set, OK background, OK foreground and Preview all start the upload,
        // and every other action goes to the superclass. After that, every action goes to the
        // superclass.
        if (printed) {
            super.enterPressed(isOK);
        } else {
            if (isOK == PopupAction.OK_BACKGROUND
                    || isOK == PopupAction.OK_FOREGROUND
                    || isOK == PopupAction.PREVIEW) {
                startLoading();
            } else {
                super.enterPressed(isOK);
            }
        }
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String s0 = s[0];
            String s1 = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.Consume;
    }

    @Override
    public String getTitleString() {
        return "Upload Count Data";
    }

    @Override
    public String getTitleValue() {
        return flightNode.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            // The fixed width of 250 applies only when there is no animation. Example: inherited
            // height 80 and no animation gives 250x80; with an animation, its height plus one
            // border is added and the width follows the animation.
            int w = 250;
            if (animation != null) {
                h += animation.getPreferredSize().getHeight();
                h += border;
                return new Dimension((int) (border * 2 + animation.getPreferredSize().getWidth()), h);
            } else {
                return new Dimension(w, h);
            }
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {
        popup.repaint(32);
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                boolean success = true;
                // A null file means no file was chosen, so the job takes the cancelled branch
                // without calling the server.
                if (selectedFile != null) {
                    File f = selectedFile;
                    ensureAnimation(Words.ProcessFile);
                    try {
                        // create files in server context
                        PegasusFileComplete r = new PegasusFileComplete();
                        r.setCategory(FileCategoryE.IMPORT);
                        r.setLocalFile(f);
                        // The file is uploaded with no transfer listeners, and the server-side
                        // file that comes back is the one passed to uploadCounts.
                        PegasusFileComplete uploaded = FileTransferUtil.upload(r, new FileTransferListener[] {});
                        // pass values to backend
                        ServiceManagerRegistry.getService(FlightServiceManager.class)
                                .uploadCounts(
                                        uploaded,
                                        new FlightReference(flightNode.getValue().getId()));
                        // printed is set only after uploadCounts returns, so the next confirmation
                        // goes to the superclass instead of starting another upload.
                        printed = true;
                        removeAnimation(false, true);
                    } catch (ExcelToolkitException e) {
                        log.error(e.getMessage(), e);
                        setIsAutoCloseDisabled(false);
                        InnerPopupFactory.showErrorDialog(Words.CouldNotReadExcelFileEnsureFileIsClosed, ImportCountActionComponent.this);
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                        removeAnimation(false, true);
                        showMessage(Words.UnableToImportData);
                        success = false;
                        // prevent preview
                        if (popup != null) {
                            popup.hideCancelButton();
                            popup.disablePreviewButton();
                            popup.setOkButtonText(Words.Close);
                            popup.enableOKButton(true);
                            printed = true;
                        }
                    }
                } else {
                    removeAnimation(false, true);
                    showMessage(Words.DataImportCancelled);
                    success = false;
                    // prevent preview
                    if (popup != null) {
                        popup.hideCancelButton();
                        popup.disablePreviewButton();
                        popup.setOkButtonText(Words.Close);
                        popup.enableOKButton(true);
                        printed = true;
                    }
                }
                // The result node carries the success flag, which is false on the cancelled path
                // and on the general failure path.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(success, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ImportCountActionComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    protected String getFinishedText() {
        return "Import successful";
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        popup.setOkNullAnyway();
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        // Returns a new node for the same flight DTO, built by the default node creator, rather
        // than flightNode itself.
        return INodeCreator.getDefaultImpl().getNode4DTO(flightNode.getValue(), false, true);
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        // No batch job is offered for this action.
        return null;
    }

}
