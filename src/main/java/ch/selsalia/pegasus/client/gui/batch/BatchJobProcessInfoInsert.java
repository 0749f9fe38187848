/*
 * A popup body that shows live details of one BatchJob. It registers itself as a listener of the
 * job in the constructor and removes itself in kill. On each state change it reads the job's
 * current state again and re-renders the text or the loading animation.
 */
package ch.selsalia.pegasus.client.gui.batch;

import ch.selsalia.pegasus.client.gui.utils.popup.inserts.StringPopUpInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;

public class BatchJobProcessInfoInsert extends StringPopUpInsert implements
        BatchJobListener {

    private static final long serialVersionUID = 1L;
    private BatchJob<?> job;

    @SuppressWarnings("unchecked")
    public BatchJobProcessInfoInsert(BatchJob<?> job) {
        super("");
        this.job = job;
        this.job.addBatchJobListener(this);
        // Renders the state the job is in right now, so a popup opened after the job has finished
        // still shows the right result.
        switchState();
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        job.removeBatchJobListener(this);
    }

    private void switchState() {
        String t = "";
        switch (job.getJobState()) {
            case DONE:
                t = job.getSuccessText();
                setText(t);
                hideAnimation();
                break;
            case ERROR:
                // The failure heading is bold, and the validation messages are appended only when
                // the job has collected any.
                t = "<b>" + job.getErrorText() + "</b>";
                if (job.getErrors() != null && !job.getErrors().isEmpty()) {
                    t += ScreenValidationObject.createMessageList(job.getErrors());
                }
                setText(t);
                hideAnimation();
                break;
            case LOADING:
                ensureAnimation(job.getLoadingText(), job.getLoadingText());
                break;
            case WAITING:
                ensureAnimation(job.getWaitingText(), job.getWaitingText());
                break;
        }
    }

    @Override
    public void batchStateChanged(BatchJob batchJob, Node node) {
        switchState();
    }

}
