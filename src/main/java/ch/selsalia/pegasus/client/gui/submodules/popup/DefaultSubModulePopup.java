/*
 * Base class for scrollable popup inserts that load data, wait for the user to confirm, run a job
 * and report the result. showPopup displays the insert and queues a load-before phase on the Swing
 * event queue. Registered runnables run through ThreadSafeLoader behind a loading animation, and
 * then the content panels are added and faded in. The currentAction field tracks the phase and
 * decides whether Enter starts the job, closes the popup or is ignored. The job and
 * processReturnASync run off the event dispatch thread, and the result comes back as an
 * AsyncReturn node to remoteObjectLoaded or errorOccurred. The inner Layout shows the animation,
 * the message or the stacked content, in that order of priority.
 */
package ch.selsalia.pegasus.client.gui.submodules.popup;

import ch.selsalia.pegasus.client.gui.hud.externopentool.SmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.popup.content.StyleSheetContent;
import ch.selsalia.pegasus.client.gui.submodules.popup.feature.SubModuleFeature;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * @param <RETURN_TYPE> the job's return type
 */
public abstract class DefaultSubModulePopup<RETURN_TYPE> extends ScrollablePopupInsert {
    
    /**
     * Used by showPopup as the popup's width and height; it is public, static and mutable, so a
     * change applies to every later showPopup call.
     */
    public static Dimension preferredSmartScreenPopupSize = new Dimension(400, 450);
    
    /* (can be a) animation whilst loading data / or if a job is running */
    private LoadingAnimation animation;
    /* (can be a) message label if a job has ended */
    private MultiLineTextLabel messageLabel;
    
    /**
     * Outer margin in pixels on each side of the message label and of the content stack.
     */
    private int border = 10;
    
    /**
     * Vertical gap in pixels between neighbouring content panels; no gap is added after the last
     * one.
     */
    private int innerBorder = 5;
    
    /**
     * Set by startProcess to true when the job was started with the PREVIEW action.
     */
    private boolean previewMode;
    
    /**
     * Phases move in declaration order. A failed load-before run jumps straight from LOAD_BEFORE
     * to DONE, and Enter only acts in WAIT_FOR_USER and DONE.
     */
    enum SubModuleAction {
        INIT,
        /* right after pop up has been opened */
        LOAD_BEFORE,
        /* data has been loaded, waiting for user to interact */
        WAIT_FOR_USER,
        /* job is processing */
        PROCESSING,
        /* job is done */
        DONE
    }
    
    /* the current action */
    private SubModuleAction currentAction = SubModuleAction.INIT;
    
    /* list of all content items */
    List<SubModulePopupContent> contentList = new ArrayList<SubModulePopupContent>();
    
    private List<SubModuleFeature<?>> features = new ArrayList<SubModuleFeature<?>>();
    
    /**
     * Runnables executed one after another, in insertion order, during the load-before phase;
     * filled by addContent and both addLoadBefore overloads.
     */
    List<Runnable> loadBeforeList = new ArrayList<Runnable>();
    
    /**
     * Add a new feature
     * 
     * @param feature
     */
    public void addFeature(SubModuleFeature<?> feature) {
        features.add(feature);
        
    }
    
    public void showPopup(InnerPopUp2 popUp, Component parent, SmartExternOpenTool tool) {
        // The view is set before the popup is shown, so the insert is already attached when the
        // popup becomes visible.
        popUp.setView(this, tool.getBatchList());
        popUp.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, tool, parent,
            PopupType.NORMAL);
        
        // Content must be added before the queued run executes, because that run decides which
        // runnables execute and which panels are shown.
        invokeLoadBefore();
    }
    
    /**
     * Add a new content item
     * 
     * @param content
     */
    
    public void addContent(SubModulePopupContent content) {
        // Content that needs preloading registers its runnables first; they then run before any
        // panel appears, and its processAfterLoadBeforeInSync is called afterwards.
        if (content instanceof SubModulePopupContentWithLoadBefore) {
            addLoadBefore(((SubModulePopupContentWithLoadBefore) content).getLoadBefore());
        }
        contentList.add(content);
    }
    
    public void addLoadBefore(Runnable run) {
        loadBeforeList.add(run);
    }
    
    public void addLoadBefore(List<Runnable> run) {
        loadBeforeList.addAll(run);
    }
    
    private void invokeLoadBefore() {
        // Deferring the work with invokeLater lets the popup finish showing before the animation
        // or the content is added to its view container.
        SwingUtilities.invokeLater(() -> {
            runLoadBefore();
        });
    }
    
    @Override
    public boolean isInnerComponent(Component c) {
        for (SubModulePopupContent content : contentList) {
        }
        return false;
    }
    
    @Override
    public boolean tryToGrabFocus() {
        return true;
    }
    
    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back through the popup; results flow through AsyncReturn and
        // processReturnInSync instead.
        return new Object[0];
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        
        // Focus order follows contentList, which is also the top-to-bottom order on screen.
        for (SubModulePopupContent content : contentList) {
            CheckedListAdder.addToList(focusList, content);
        }
        return focusList;
    }
    
    /**
     * shows the content screen, this is called after loading data (if any)
     * in {@link #runLoadBefore()}
     */
    final void showContent() {
        // From this point Enter validates the content and can start the job.
        currentAction = SubModuleAction.WAIT_FOR_USER;
        for (SubModulePopupContent content : contentList) {
            // Panels are only added to the container here, so nothing of the content is visible
            // during LOAD_BEFORE.
            getViewContainer().add(content);
            content.fadeIn();
        }
    }
    
    private void runLoadBefore() {
        /* show animation */
        currentAction = SubModuleAction.LOAD_BEFORE;
        // With nothing to load, no animation appears and the content is shown right away.
        if (loadBeforeList.isEmpty()) {
            showContent();
            return;
        }
        // The animation text is the process text immediately followed by the load-data text, with
        // no separator in between.
        showAnimation(getLoadBeforeText());
        
        ThreadSafeExecutable run = new ThreadSafeExecutable() {
            
            @Override
            public Node<?> loadData() throws Exception {
                
                // If a runnable throws, the runnables after it do not run and loadData ends with
                // that exception.
                for (Runnable runnable : DefaultSubModulePopup.this.loadBeforeList) {
                    runnable.run();
                }
                
                // No node is needed here; completing without an exception alone signals that the
                // preloaded data is ready.
                return null;
            }
            
            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    
                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // Each preloading content applies its loaded data before the panels are
                        // added and faded in.
                        for (SubModulePopupContent content : contentList) {
                            if (content instanceof SubModulePopupContentWithLoadBefore) {
                                ((SubModulePopupContentWithLoadBefore) content).processAfterLoadBeforeInSync();
                            }
                        }
                        
                        /* hide animation */
                        hideAnimation();
                        /* show content */
                        showContent();
                    }
                    
                    // On failure the content is never shown; the popup goes straight to DONE with
                    // the error text, so the next Enter closes it.
                    @Override
                    public void errorOccurred(ClientException exception) {
                        /* hide animation */
                        hideAnimation();
                        /* show error */
                        configureFinished(false, exception.getMessage());
                    }
                };
            }
            
            @Override
            public long getID() {
                return 0;
            }
        };
        
        ThreadSafeLoader.run(run);
        
    }
    
    /**
     * Called when processing has finished.
     * 
     * @param success
     */
    final void configureFinished(boolean success, String additionalMessage) {
        /* show result message */
        currentAction = SubModuleAction.DONE;
        
        // The conditional binds looser than the concatenation, so additionalMessage is only
        // appended on failure; for example, with success false and "timeout" the message becomes
        // Words.Failed + ": timeout".
        String message = success ? getSuccessfulText() : getErrorText() + additionalMessage;
        showMessage(message);
        
        /* last step: hide the cancel button */
        popup.hideCancelButton();
        
    }
    
    protected void install() {
        // Without this layout the animation, message and content panels would not be sized or
        // placed by the rules in Layout.
        getViewContainer().setLayout(new Layout());
    }
    
    public String getLoadBeforeText() {
        return Words.LoadData;
    }
    
    public String getProcessText() {
        return Words.Process;
    }
    
    public String getSuccessfulText() {
        return Words.Successful;
    }
    
    public String getErrorText() {
        // The colon and space let configureFinished append the error detail directly.
        return Words.Failed + ": ";
    }
    
    @Override
    public void enterPressed(PopupAction isOK) {
        // Enter is ignored during INIT, LOAD_BEFORE and PROCESSING, so the job cannot be started
        // twice while it is still running.
        switch (currentAction) {
            case WAIT_FOR_USER:
                enterPressedFormWaitForUser(isOK);
                break;
            case DONE:
                enterPressFromDone(isOK);
                break;
            default:
                break;
        }
    }
    
    private void enterPressFromDone(PopupAction isOK) {
        popup.hidePopUp();
    }
    
    private void enterPressedFormWaitForUser(PopupAction isOK) {
        /* validate the content before processing */
        if (validateContent()) {
            
            // Nothing happens for any action unless validateContent accepts the input. PREVIEW
            // starts the job in preview mode; both OK variants start it normally.
            switch (isOK) {
                case PREVIEW:
                    startProcess(true);
                    break;
                case OK_FOREGROUND:
                    startProcess(false);
                    break;
                case OK_BACKGROUND:
                    startProcess(false);
                    break;
                case CANCEL:
                    popup.hidePopUp();
                    break;
                default:
                    break;
            }
        }
        
    }
    
    /**
     * Exactly one of three arrangements applies. The animation wins while it exists, then the
     * message label; only when neither exists are the content panels stacked.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int w;
            int h;
            
            if (animation != null) {
                w = (int) animation.getPreferredSize().getWidth();
                h = (int) animation.getPreferredSize().getHeight();
            } else if (messageLabel != null) {
                w = (int) messageLabel.getPreferredSize().getWidth();
                h = (int) messageLabel.getPreferredSize().getHeight();
            } else {
                
                // Worked example: two panels 30 and 50 high give 10 + 30 + 5 + 50 + 5 = 100, minus
                // the trailing gap 95, plus the bottom border 105; with no panels the result is 10
                // + 10 = 20.
                int y = border;
                for (SubModulePopupContent content : contentList) {
                    y += content.getPreferredSize().getHeight();
                    y += innerBorder;
                }
                
                if (!contentList.isEmpty()) {
                    y -= innerBorder;
                }
                y += border;
                h = y;
                
                // A preferred width of 0 leaves the width to the popup; each panel is later
                // stretched to the parent width.
                w = 0;
                
            }
            
            return new Dimension(w, h);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            
            if (animation != null) {
                // The animation is centred at its preferred size; for example, a 400 by 300 parent
                // and a 100 by 50 animation place it at (150, 125).
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2, (int) (parent
                    .getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            } else if (messageLabel != null) {
                // The label spans the parent width minus both borders; its height is its preferred
                // height for that text.
                messageLabel.setLocation(border, border);
                messageLabel.setSize(parent.getWidth() - (2 * border), (int) messageLabel.getPreferredSize().getHeight());
            } else {
                
                int y = border;
                for (SubModulePopupContent content : contentList) {
                    
                    // Each panel is placed below the previous one, using the height that was
                    // actually assigned plus the inner gap.
                    content.setLocation(border, y);
                    content.setSize(parent.getWidth() - (2 * border), (int) content.getPreferredSize().getHeight());
                    y += content.getHeight() + innerBorder;
                }
            }
            
        }
    }
    
    /**
     * No animation is shown for the job itself; remoteObjectLoaded calls hideAnimation anyway,
     * which does nothing when none exists.
     */
    private void startProcess(boolean previewMode) {
        this.previewMode = previewMode;
        
        currentAction = SubModuleAction.PROCESSING;
        ThreadSafeExecutable run = new ThreadSafeExecutable() {
            
            @Override
            public Node<?> loadData() throws Exception {
                // The job produces the raw node, and processReturnASync turns it on the same
                // thread into the AsyncReturn node that remoteObjectLoaded requires.
                Node<?> returnValue = getJob().loadData();
                return processReturnValueInExecutionThread(returnValue);
            }
            
            @Override
            public RemoteLoader getInvoker() {
                // The popup itself receives the outcome, through remoteObjectLoaded or
                // errorOccurred.
                return DefaultSubModulePopup.this;
            }
            
            @Override
            public long getID() {
                return 0;
            }
        };
        
        ThreadSafeLoader.run(run);
        
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // DONE is set before the node is checked, so Enter closes the popup even when the result
        // is rejected with an exception.
        currentAction = SubModuleAction.DONE;
        hideAnimation();
        // Anything other than a node holding an AsyncReturn is rejected, which makes the unchecked
        // cast below hold.
        if (node == null || node.getValue() == null || !(node.getValue() instanceof AsyncReturn)) {
            throw new IllegalStateException("Invalid async return node");
        }
        
        @SuppressWarnings("unchecked")
        Node<AsyncReturn<RETURN_TYPE>> valueNode = (Node<AsyncReturn<RETURN_TYPE>>) node;
        
        // Ok shows the success text and then lets the subclass apply the value on the event
        // dispatch thread; Error goes through configureFinished with the message carried by the
        // AsyncReturn.
        switch (valueNode.getValue().getState()) {
            case Ok:
                showMessage(getSuccessfulText());
                processReturnValueInUIThread(valueNode.getValue());
                break;
            case Error:
                configureFinished(false, valueNode.getValue().getMessage());
                break;
                
        }
        
    }
    
    @Override
    public void errorOccurred(ClientException exception) {
        // The superclass handling runs first, then the animation is removed and the failure text
        // is shown.
        super.errorOccurred(exception);
        hideAnimation();
        configureFinished(false, exception.getMessage());
    }
    
    private void processReturnValueInUIThread(AsyncReturn<RETURN_TYPE> value) {
        // processReturnInSync must only run on the Swing event dispatch thread; any other thread
        // gets an IllegalStateException.
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("Expected Swing EDT");
        }
        processReturnInSync(value);
    }
    
    private Node<AsyncReturn<RETURN_TYPE>> processReturnValueInExecutionThread(Node<?> node) {
        // The mirror check to the one above: the asynchronous conversion must not run on the event
        // dispatch thread.
        if (SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("Expected background thread");
        }
        return processReturnASync(node);
    }
    
    /**
     * Called on the event dispatch thread with an Ok result, after the success message has been
     * set.
     */
    protected abstract void processReturnInSync(AsyncReturn<RETURN_TYPE> value);
    
    /**
     * Called off the event dispatch thread with the job's raw node; must return a node whose value
     * is an AsyncReturn.
     */
    protected abstract Node<AsyncReturn<RETURN_TYPE>> processReturnASync(Node<?> node);
    
    protected void showMessage(String message) {
        // The label is created once and reused, so later calls only replace its text; revalidate
        // makes the layout switch to it.
        if (messageLabel == null) {
            messageLabel = new MultiLineTextLabel();
            getViewContainer().add(messageLabel);
        }
        messageLabel.setText(message);
        getViewContainer().revalidate();
    }
    
    protected void hideMessage() {
        if (messageLabel != null) {
            // Clearing the field after the fade lets the layout fall back to the animation or the
            // content stack.
            messageLabel.fadeOut(true);
            messageLabel = null;
        }
    }
    
    protected void hideAnimation() {
        if (animation != null) {
            // The animation is stopped before it fades, and the field is cleared so that a later
            // showAnimation creates a fresh one.
            animation.stop();
            animation.fadeOut(true);
            animation = null;
        }
    }
    
    protected void showAnimation(String postFix) {
        // Repeated calls reuse the running animation and only update its text.
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.start();
            getViewContainer().add(animation);
            animation.fadeIn();
        }
        animation.stateChanged(getProcessText() + postFix);
        getViewContainer().revalidate();
    }
    
    public abstract ThreadSafeExecutable getJob();
    
    /**
     * Returns the report of the first StyleSheetContent in contentList, or null when there is
     * none.
     */
    public ReportFileComplete getSelectedReport() {
        for (SubModulePopupContent content : contentList) {
            if (content instanceof StyleSheetContent) {
                return ((StyleSheetContent) content).getSelectedReport();
            }
        }
        return null;
    }
    
    /**
     * Result wrapper passed from the job thread to the event dispatch thread. The state selects
     * the branch in remoteObjectLoaded, and the message carries the error detail for the Error
     * state.
     */
    public static class AsyncReturn<T> {
        
        enum ReturnState {
            Ok,
            Error
        }
        
        private ReturnState state;
        /* message that occurred that hinders the processing */
        private String message;
        /* value returned */
        private T value;
        
        /**
         * Create a new return value
         * 
         * @param value
         */
        public AsyncReturn(T value, ReturnState state, String message) {
            this.value = value;
            this.state = state;
            this.message = message;
        }
        
        public ReturnState getState() {
            return state;
        }
        
        public T getValue() {
            return value;
        }
        
        public String getMessage() {
            return message;
        }
        
    }
}
