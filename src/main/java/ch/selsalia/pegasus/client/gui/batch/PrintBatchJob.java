/*
 * A batch job whose result is a file to preview or print. When the background load returns a
 * PegasusFileComplete, the file is passed to the PrintProcessor before the row switches to DONE.
 */
package ch.selsalia.pegasus.client.gui.batch;

import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PrintBatchJob<T extends IDTO> extends BatchJob<T> {

    private static final Logger log = LoggerFactory.getLogger(PrintBatchJob.class);
    private static final long serialVersionUID = 1L;
    private PrintProcessor printProcessor;
    private boolean isPreview;

    public PrintBatchJob(ThreadSafeExecutable job, Node<T> node, PrintProcessor printProcessor, boolean preview) {
        super(DefaultSkins.SubModulePrintIcon, job, node);
        this.printProcessor = printProcessor;
        this.isPreview = preview;
    }

    @Override
    public void jobDone(Node<?> node) {
        // Any other value skips processing. The job is still marked DONE even if previewing or
        // printing threw an exception, because processFile catches and logs every exception.
        if (node.getValue() instanceof PegasusFileComplete) {
            PegasusFileComplete s = (PegasusFileComplete) node.getValue();
            processFile(s);
        }
        super.jobDone(node);
    }

    @Override
    public String getErrorText() {
        return "Job failed";
    }

    /**
     * The preview flag given at construction decides between a preview and a real print. Any
     * exception is logged and turned into false.
     */
    private boolean processFile(PegasusFileComplete file) {
        try {
            if (isPreview) {
                printProcessor.previewFile(file);
            } else {
                printProcessor.printFile(file);
            }
            return true;
        } catch (Exception e) {
            log.error("Unable to process file", e);
        }
        return false;
    }

}
