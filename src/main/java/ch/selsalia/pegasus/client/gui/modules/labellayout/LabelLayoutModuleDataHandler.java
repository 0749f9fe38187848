/*
 * Saves label layouts to the server. updateData commits the edited node; if a local report source
 * file is attached, it rewrites one attribute in that file, uploads or replaces it, creates or
 * updates the file record, and has the server compile it into a label report. It then creates or
 * updates the layout itself and writes the returned object back into the node. Each server-facing
 * method wraps its work in a ThreadSafeExecutable handed to ThreadSafeLoader, with the caller's
 * RemoteLoader as invoker. createNewData reuses the update path, and resetData returns the default
 * node from createEmptyNode.
 */
package ch.selsalia.pegasus.client.gui.modules.labellayout;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.file.FileServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.label.LabelLayoutServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.ReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class LabelLayoutModuleDataHandler extends DefaultDataHandler<LabelLayoutComplete, LabelLayoutComplete> {

    public LabelLayoutModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return Words.CheckFiles;
    }

    /**
     * Rewrites the file in place, replacing every textAdjust="StretchHeight" attribute with
     * isStretchWithOverflow="true"; replaceAll takes a regex, but this pattern has no special
     * characters. These FileUtils overloads read and write with the platform default charset.
     */
    private void fixLocalStyleSheet(File fileToFix) throws IOException {
        String fileContent = FileUtils.readFileToString(fileToFix);
        fileContent = fileContent.replaceAll("textAdjust=\"StretchHeight\"", "isStretchWithOverflow=\"true\"");
        FileUtils.writeStringToFile(fileToFix, fileContent);
    }

    @Override
    public void updateData(final Node<LabelLayoutComplete> node, final RemoteLoader model, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Committed before d is read on the next line, so d reflects the node's current
                // edits.
                node.commit(LabelLayoutComplete.class);
                LabelLayoutComplete d = node.getValue(LabelLayoutComplete.class);
                // The file branch runs only when the node has a sourceReportFile child whose
                // localFile child holds a value; otherwise only the layout record is saved below.
                if (node.getChildNamed(LabelLayoutComplete_.sourceReportFile) != null
                        && node.getChildNamed(LabelLayoutComplete_.sourceReportFile)
                                .getChildNamed(PegasusFileComplete_.localFile).getValue() != null) {
                    // upload files if necessary
                    File jrxmlFile = node.getChildNamed(LabelLayoutComplete_.sourceReportFile)
                            .getChildNamed(PegasusFileComplete_.localFile).getValue();
                    // The file on disk is changed before the transfer, so the uploaded content
                    // carries the rewritten attribute.
                    fixLocalStyleSheet(jrxmlFile);

                    String desc = d.getName();
                    PegasusFileComplete sourceFile = d.getSourceReportFile();
                    // A layout without a source record gets a new one; the id checks below decide
                    // whether it is uploaded and created or replaced and updated.
                    if (sourceFile == null) {
                        // create new objects
                        sourceFile = new PegasusFileComplete();
                    }
                    sourceFile.setCategory(FileCategoryE.STYLESHEET);
                    sourceFile.setLocalFile(jrxmlFile);
                    sourceFile.setDescription(desc);

                    ReportFileComplete reportFile = d.getReportFile();
                    if (reportFile == null) {
                        // create new objects
                        reportFile = new ReportFileComplete();
                    }
                    // The compiled report record shares the stylesheet category and is marked as a
                    // LABEL report.
                    reportFile.setCategory(FileCategoryE.STYLESHEET);
                    reportFile.setReportType(ReportTypeE.LABEL);
                    reportFile.setDescription(desc);

                    String fname = jrxmlFile.getName();
                    String sname = "";
                    // Splits at the last dot: "label.v2.jrxml" gives name "label.v2" and suffix
                    // "jrxml"; a name with no dot keeps the whole name and an empty suffix.
                    int i = fname.lastIndexOf(".");
                    if (i != -1) {
                        sname = fname.substring(i + 1, fname.length());
                        fname = fname.substring(0, i);
                    }

                    sourceFile.setFileSuffix(sname);
                    sourceFile.setFileName(fname);
                    reportFile.setFileSuffix(sname);
                    reportFile.setFileName(fname);

                    // A record without an id has no stored content yet, so it is uploaded and the
                    // returned object replaces sourceFile; otherwise the stored content is
                    // replaced by jrxmlFile.
                    if (sourceFile.getId() == null) {
                        sourceFile = FileTransferUtil.upload(sourceFile, new FileTransferListener[0]);
                    } else {
                        FileTransferUtil.replace(sourceFile, jrxmlFile, new FileTransferListener[0]);
                    }
                    // Reapplied because the upload branch may have replaced sourceFile with the
                    // object it returned.
                    sourceFile.setDescription(desc);
                    // The id is checked again after the transfer, so a record that the upload gave
                    // an id is updated rather than created.
                    if (sourceFile.getId() == null) {
                        sourceFile = ServiceManagerRegistry.getService(FileServiceManager.class).create(sourceFile);
                    } else {
                        sourceFile = ServiceManagerRegistry.getService(FileServiceManager.class).update(sourceFile);
                    }
                    // Compilation takes the saved source record, so it must follow the create or
                    // update; the compiled record from getValue replaces reportFile.
                    reportFile = ServiceManagerRegistry.getService(ReportServiceManager.class).compileJasperReport(
                            reportFile, sourceFile).getValue();

                    d.setSourceReportFile(sourceFile);
                    d.setReportFile(reportFile);
                    d.setName(desc);
                }
                // A layout without an id is created, otherwise updated; either way the server's
                // returned object replaces d.
                if (d.getId() != null) {
                    d = ServiceManagerRegistry.getService(LabelLayoutServiceManager.class).update(d).getValue();

                } else {
                    d = ServiceManagerRegistry.getService(LabelLayoutServiceManager.class).create(d).getValue();
                }
                // Old values are cleared before the saved object is set at index 0, and updateNode
                // then refreshes the node from it.
                node.removeExistingValues();
                node.setValue(d, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // This save run reports id 0, unlike loadMasterData, which passes on its id.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void createNewData(final Node<LabelLayoutComplete> node, final RemoteLoader model, final boolean sameNode, final ProgressListener l) {
        // New layouts share the save path, where the layout's id picks create or update; sameNode
        // is not used.
        updateData(node, model, l);
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // There is one progress step: the message shown here before the cached location
                // load.
                setCurrentLoadMaximum(1);
                showNextMessage(progressListener);
                SystemSettingsServiceManager manager = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class);
                // The returned locations are discarded; the method returns an empty node, not
                // loaded master data.
                manager.getAllLocationsCached();
                return new Node<LabelLayoutComplete>();
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<LabelLayoutComplete> resetData(Node<LabelLayoutComplete> node) {
        // Ignores the given node and returns a fresh default node.
        return createEmptyNode();
    }

    @Override
    public Node<LabelLayoutComplete> createEmptyNode() {
        // New layouts start named "New Label", active and not approved, with a client id from
        // ADTO.getNextId.
        LabelLayoutComplete newOne = new LabelLayoutComplete();
        newOne.setName("New Label");
        newOne.setActive(true);
        newOne.setApproved(false);
        newOne.setClientOId(ADTO.getNextId());
        Node<LabelLayoutComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(newOne, false, false);
        INodeCreator.getDefaultImpl().initUpdate(n);
        return n;
    }

    @Override
    public Class<LabelLayoutComplete> getCommittingClass() {
        return LabelLayoutComplete.class;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
        // The message is shown before the run starts; loadData hands back the node unchanged, so
        // nothing is fetched, and the method always returns true.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    @Override
    public void doRemoteValidation(final Node<LabelLayoutComplete> node, final RemoteLoader listener, final ProgressListener l,
            final boolean validateAll) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Returns null without checking anything, so the run only goes through the loader
                // with listener as invoker.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

}
