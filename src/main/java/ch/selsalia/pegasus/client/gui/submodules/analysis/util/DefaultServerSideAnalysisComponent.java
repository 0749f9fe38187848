/*
 * Base for analysis popups whose report is built on the server rather than on the client.
 * Subclasses supply createReference, which loadItemReferences uses to turn each item from
 * getIterator into a reference. Subclasses also supply createReport. doProcessData runs in the
 * background through ThreadSafeLoader: it writes the option values, creates the report, saves it
 * to the chosen file and previews it when requested. The constructors only forward export options
 * to AnalysisPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.util;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * This analysis creates a report on the server, stores it to the selected file and shows a preview if requested.
 * 
 * 
 * @param <T> defines the DTO type the print analysis is operated on.
 * @param <V> defines the Reference DTO.
 */
public abstract class DefaultServerSideAnalysisComponent<T extends ADTO, V extends ADTO> extends AnalysisPopupInsert<T> {

    private static final long serialVersionUID = 1L;

    public DefaultServerSideAnalysisComponent(final AnalysisSmartExternalOpenTool<T> defaultAnalysis) {
        // Defaults to no format choice and no numbers. Through the three-flag constructor, this
        // also means no report type and a choosable data selection.
        this(defaultAnalysis, false, false);
    }

    public DefaultServerSideAnalysisComponent(final AnalysisSmartExternalOpenTool<T> defaultAnalysis,
            final boolean isExportFormatChoosable) {
        super(defaultAnalysis, isExportFormatChoosable);
    }

    public DefaultServerSideAnalysisComponent(final AnalysisSmartExternalOpenTool<T> defaultAnalysis,
            final boolean isExportFormatChoosable,
            final boolean withNumbers) {
        super(defaultAnalysis, isExportFormatChoosable, withNumbers, null, true);
    }

    public DefaultServerSideAnalysisComponent(final AnalysisSmartExternalOpenTool<T> defaultAnalysis,
            final boolean isExportFormatChoosable,
            final boolean withNumbers,
            final boolean isDataToExportChoosable) {
        super(defaultAnalysis, isExportFormatChoosable, withNumbers, null, isDataToExportChoosable);
    }

    public DefaultServerSideAnalysisComponent(final AnalysisSmartExternalOpenTool<T> defaultAnalysis,
            final boolean isExportFormatChoosable,
            final ReportTypeE reportType) {
        super(defaultAnalysis, isExportFormatChoosable, reportType);
    }

    public DefaultServerSideAnalysisComponent(final AnalysisSmartExternalOpenTool<T> defaultAnalysis,
            final boolean isExportFormatChoosable,
            final boolean withNumbers,
            final ReportTypeE reportType) {
        super(defaultAnalysis, isExportFormatChoosable, withNumbers, reportType);
    }

    @Override
    public boolean validateContent() {
        return true;
    }

    @Override
    protected String getProgressText() {
        return WordsToolkit.toCapitalLetter(Words.CreateReport);
    }

    @Override
    public String getTitleValue() {
        return Words.All;
    }

    /**
     * Returns an empty array for every popup action; this component produces its output as the
     * file written in doProcessData.
     */
    @Override
    public Object[] getValues(final PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    /**
     * Takes over required conversions from DTO to Reference
     * 
     * @return converted references.
     * @throws ServiceException
     */
    @SuppressWarnings("unchecked")
    public List<V> loadItemReferences() throws ServiceException {
        // A null reference from createReference is skipped, so the list may be shorter than the
        // iterated items. It is empty when the iterator yields nothing.
        List<V> references = new ArrayList<V>();
        Iterator<T> s = getIterator();
        while (s.hasNext()) {
            T d = s.next();
            V i = createReference(d);
            if (i != null) {
                references.add(i);
            }
        }
        return references;
    }

    public abstract V createReference(T element);

    /**
     * Creates the report and returns the {@link PegasusFileComplete} which contains the server-generated report.
     * 
     * @return {@link PegasusFileComplete}
     * @throws Exception
     */
    public abstract PegasusFileComplete createReport() throws Exception;

    @Override
    public void doProcessData() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // This runs before createReport, so whatever it writes is in place when the report
                // is requested.
                writeConfigurationValues();
                PegasusFileComplete file = createReport();
                // A null result ends the task without writing or previewing anything.
                if (file != null) {

                    // Only a file with no local copy is downloaded and copied to the selected
                    // file. When a local file is already present, nothing is copied here, but the
                    // preview below still opens the selected file.
                    if (file.getLocalFile() == null) {
                        File f = FileTransferUtil.download(file, new FileTransferListener() {

                            // Progress updates are ignored; download failures are reported in an
                            // error dialog attached to this component.
                            @Override
                            public void statusChanged(final File file, final FileTransferState state) {
                            }

                            @Override
                            public void exceptionOccurred(final Exception exception) {
                                InnerPopupFactory.showErrorDialog(exception,
                                        DefaultServerSideAnalysisComponent.this);
                            }
                        });
                        // FileUtils.copyFile overwrites the chosen target with the downloaded
                        // report, and an IOException from it leaves loadData.
                        FileUtils.copyFile(f, getSelectedFile());
                    }
                    if (popup.isPreview()) {
                        // Preview errors are caught and shown as a dialog, so a failed preview
                        // does not end the task with an exception.
                        try {
                            PrintPopupToolkit.previewFile(getSelectedFile());
                        } catch (Exception e) {
                            InnerPopupFactory.showErrorDialog(e, DefaultServerSideAnalysisComponent.this);
                        }
                    }
                }

                // No node is produced, since the outcome of the task is the written file.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return DefaultServerSideAnalysisComponent.this;
            }

            @Override
            public long getID() {
                // Every run of this task reports the same ID, 0.
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

}
