/*
 * A clickable row in a list of background jobs, which runs one ThreadSafeExecutable and shows its
 * progress as a label plus either a spinning loader or a delete button. Each job moves through
 * WAITING, LOADING, and then DONE or ERROR, and every change goes through stateChange. stateChange
 * updates the label and its colour, swaps the loader and the delete button, and notifies the
 * registered BatchJobListeners. startJob runs the work in the background and sends success to
 * jobDone and failure to errorOccurred. The owning BatchList must be set before a job finishes,
 * because both the DONE timer and the delete button call back into it.
 */
package ch.selsalia.pegasus.client.gui.batch;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.AsynchronLoaderAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

public abstract class BatchJob<T> extends SkinButton_NEW implements
        ButtonListener {

    private class Layout extends DefaultLayout {

        public Layout() {

        }

        /**
         * The trailing slot takes the width of the widest side widget, loader or delete button,
         * plus a border on each side, and the label fills what is left after the skin icon. For
         * example, with border 3, a 20px loader, a 16px delete button, a 16px icon and a 200px
         * parent: offset is 26, the loader sits at x=177, the delete button's 22 does not exceed
         * 26, the label starts at x=22, and the label gets 200-(22+3+26)=149px.
         */
        @Override
        public void layoutContainer(Container parent) {
            int offset = 0;
            if (loaderAnimation != null) {
                offset += border + loaderAnimation.getPreferredSize().getWidth() + border;
                loaderAnimation.setLocation((parent.getWidth() - offset + border),
                        (int) ((parent.getHeight() - loaderAnimation.getPreferredSize().getHeight()) / 2));
                loaderAnimation.setSize(loaderAnimation.getPreferredSize());
            }
            if (deleteButton != null) {
                int t = (int) (border + deleteButton.getPreferredSize().getWidth() + border);
                // Taking the larger value keeps the label clear of whichever side widget is wider
                // while both exist, for example during the loader fade-out.
                if (t > offset) {
                    offset = t;
                }
                deleteButton.setLocation((parent.getWidth() - offset + border),
                        (int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2));
                deleteButton.setSize(deleteButton.getPreferredSize());
            }
            label.setLocation(
                    (border + getSkin().getImage(ButtonState.UP).getWidth() + border),
                    (int) ((parent.getHeight() - label.getPreferredSize().getHeight()) / 2));
            label.setSize((parent.getWidth() - (label.getX() + border + offset)),
                    (int) (label.getPreferredSize().getHeight()));
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height is fixed at 25; the width covers the icon, a 25px trailing slot
            // and the borders, which gives 50 with a 16px icon and border 3.
            return new Dimension(
                    border + getSkin().getImage(ButtonState.UP).getWidth() + border +
                            25 + border, 25);
        }
    }

    private static final long serialVersionUID = 1L;
    private TextLabel label;
    /**
     * The delegate whose loadData does the real work; startJob wraps it and kill clears it.
     */
    ThreadSafeExecutable job;
    private List<BatchJobListener<T>> batchJobListeners = new ArrayList<BatchJobListener<T>>();
    protected Node<T> node;
    /**
     * Shown under the error heading by BatchJobProcessInfoInsert when the state is ERROR.
     */
    protected List<ScreenValidationObject> errors = new ArrayList<ScreenValidationObject>();
    private BatchWorkStateE workStateE;
    private BatchList<T, ?> batchList;
    private AsynchronLoaderAnimation loaderAnimation;
    private Timer scheduleTime;
    private DeleteButton deleteButton;

    public BatchJob(DefaultSkins clazz, ThreadSafeExecutable job, Node<T> node) {
        super(clazz, false);
        this.node = node;
        label = new TextLabel();
        this.job = job;
        border = 3;
        // Runs from the constructor, before any listener is added, so only the WAITING branch
        // executes here; that branch creates the delete button and calls none of the abstract text
        // getters.
        stateChange(BatchWorkStateE.WAITING);
        addButtonListener(this);
        setLayout(new Layout());
        add(label);
    }

    /**
     * Removes a finished job from its list 5 seconds after DONE. The Swing timer fires on the
     * event thread and stops itself on its first tick, so the removal happens only once.
     */
    private void removeScheduled() {

        scheduleTime = new Timer(5000, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                scheduleTime.stop();
                scheduleTime = null;
                batchList.removeBatch(BatchJob.this);
            }

        });
        scheduleTime.start();
    }

    public BatchWorkStateE getJobState() {
        return workStateE;
    }

    public Node<T> getNode() {
        return node;
    }

    /**
     * BatchList.isBlocked only considers modal jobs, so a job that returns false here never blocks
     * its node.
     */
    public boolean isModal() {
        return false;
    }

    public List<ScreenValidationObject> getErrors() {
        return errors;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // A click on the row body opens the info popup for this job, and a click on the delete
        // button removes the job from its list.
        if (source == this) {
            InnerPopupFactory.showBatchJobInfo(x, y, this, null, this);
        } else if (source == deleteButton) {
            batchList.removeBatch(this);
        }
    }

    /**
     * The delete button and the loader take turns in the same trailing slot, so the delete button
     * is discarded before the loader is shown. A loader that already exists is restarted instead
     * of added again.
     */
    private void startAnimation() {
        if (deleteButton != null) {
            deleteButton.kill();
            deleteButton = null;
        }
        if (loaderAnimation == null) {
            loaderAnimation = new AsynchronLoaderAnimation();
            loaderAnimation.setProgress(0f);
            add(loaderAnimation, 0);
            invalidate();
            validate();
        }
        loaderAnimation.startAnimation();
    }

    /**
     * The loader is faded out and the reference is dropped, then the delete button is created once
     * and faded in. Both the DONE and the ERROR state therefore end with a removable row.
     */
    private void stopAnimation() {
        if (loaderAnimation != null) {
            loaderAnimation.stopAnimation();
            loaderAnimation.fadeOut(true);
            loaderAnimation = null;
        }
        if (deleteButton == null) {
            deleteButton = new DeleteButton();
            deleteButton.setProgress(0f);
            deleteButton.addButtonListener(this);
            add(deleteButton);
            deleteButton.fadeIn();
            invalidate();
            validate();
        }
    }

    public void setBatchList(BatchList<T, ?> batchList) {
        this.batchList = batchList;
    }

    public abstract String getErrorText();

    public abstract String getLoadingText();

    public abstract String getSuccessText();

    public String getWaitingText() {
        return "Waiting";
    }

    /**
     * Every state change ends in a listener notification and a repaint, whatever the state. Only
     * DONE schedules automatic removal; an ERROR row stays until the user deletes it.
     */
    protected final void stateChange(BatchWorkStateE s) {
        workStateE = s;
        switch (workStateE) {
            case DONE:
                stopAnimation();
                label.setForeground(AttributesConverter
                        .getColor4String(LafLoader.getLafLoader().getAttribute("default_ok_string_color")));
                label.setText(getSuccessText());
                removeScheduled();
                break;
            case ERROR:
                stopAnimation();
                label.setForeground(AttributesConverter
                        .getColor4String(LafLoader.getLafLoader().getAttribute("default_error_string_color")));
                label.setText(getErrorText());
                break;
            case LOADING:
                startAnimation();
                label.setText(getLoadingText());
                break;
            case WAITING:
                stopAnimation();
                label.setText(Words.Waiting);
                break;
        }
        fireBatchStateChanged(node);
        repaint();
    }

    /**
     * The node passed in here is not forwarded: fireBatchStateChanged inside stateChange receives
     * the job's own node field. Subclasses override this method to handle the result before
     * calling super.
     */
    public void jobDone(Node<?> node) {
        stateChange(BatchWorkStateE.DONE);
    }

    /**
     * removeBatch calls kill on this job again, and the isKilled check at the top is what guards
     * that second call. The label and the job are set to null here, so no state change may follow
     * a kill.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        label.kill();
        label = null;
        job = null;
        if (batchList != null) {
            batchList.removeBatch(this);
        }
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {

    }

    /**
     * The job enters LOADING before it is submitted. The wrapper delegates loadData to the stored
     * job, and its invoker routes a loaded node to jobDone, which may be overridden, and a
     * ClientException to this component's errorOccurred.
     */
    public void startJob() {
        stateChange(BatchWorkStateE.LOADING);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                return BatchJob.this.job.loadData();
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        jobDone(node);
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        BatchJob.this.errorOccurred(exception);
                    }

                };
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
        ThreadSafeLoader.runInBackground(run);
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {

    }

    /**
     * The skin icon is drawn at the border inset with the fade alpha applied, then the children
     * (label, loader or delete button) are painted on top.
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        if (getSkin() != null) {
            getSkin().paint(g2, border, border, getState());
        }
        paintChildren(g2);
    }

    public void addBatchJobListener(BatchJobListener<T> job) {
        batchJobListeners.add(job);
    }

    public void removeBatchJobListener(BatchJobListener<T> job) {
        batchJobListeners.remove(job);
    }

    /**
     * Listeners are called in the order they were registered, on whatever thread calls
     * stateChange.
     */
    protected void fireBatchStateChanged(Node<T> node) {
        for (BatchJobListener<T> b : batchJobListeners) {
            b.batchStateChanged(this, node);
        }
    }

}
