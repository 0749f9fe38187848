/*
 * Base popup content for a print job. It checks the print configuration, replaces the subclass's
 * own components with a loading animation while the job runs, and then shows a success text or an
 * error message in a label. The popup's Enter handling drives the flow: the first accepted press
 * calls validateBeforePrint and then startPrinting, which sets printed. The RemoteLoader callbacks
 * remoteObjectLoaded and errorOccurred then end the animation and relabel OK as Close. tryToClose
 * reads the system settings, loading them in the background when they are not cached, and can hide
 * the popup one second after a print that did not fail.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.io.FileNotFoundException;
import java.util.List;

import javax.swing.JLabel;

public abstract class PrintPopupInsert extends PopUpInsert implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    /**
     * Animation shown while printing. It is null when nothing is shown, and removeAnimation and
     * kill set it back to null.
     */
    public LoadingAnimation animation;

    /**
     * Label for the finish or error text. showMessage or setText creates it on first use and adds
     * it to the view container.
     */
    protected JLabel msg;

    /**
     * Set by startPrinting. Once true, Enter is passed to the superclass and tryToClose may hide
     * the popup.
     */
    protected boolean printed = false;

    /**
     * Container that receives the animation and the label. Unless the constructor gets itSelf
     * true, a subclass must set it before ensureAnimation, showMessage or setText runs, because
     * those call add on it.
     */
    protected Container viewPort;

    /**
     * Set by errorOccurred. It makes the finish text show errorMSG, makes a pre-print Enter close
     * the popup, and blocks auto-close.
     */
    public boolean isError;

    public String errorMSG;

    protected boolean isAutoCloseDisabled = false;

    /**
     * Margin in pixels that subclass layouts place around their components.
     */
    protected int border = 10;

    public PrintPopupInsert(boolean itSelf) {
        this.printed = false;
        if (itSelf) {
            this.setViewContainer(this);
        }
    }

    /**
     * @return the isAutoCloseDisabled
     */
    public boolean getIsAutoCloseDisabled() {
        return this.isAutoCloseDisabled;
    }

    /**
     * @param isAutoCloseDisabled the isAutoCloseDisabled to set
     */
    public void setIsAutoCloseDisabled(boolean isAutoCloseDisabled) {
        this.isAutoCloseDisabled = isAutoCloseDisabled;
    }

    /**
     * Does nothing until printing has started and auto-close is allowed. It uses the
     * SystemSettingsComplete node cached in NodeToolkit if there is one. Otherwise it fetches the
     * settings through ThreadSafeLoader and handles them in the callback, and any error from that
     * fetch is ignored.
     */
    protected void tryToClose() {
        if (this.printed && !this.isAutoCloseDisabled) {
            // is the system settings object there?
            Node<?> setN = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
            if (setN == null) {
                ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                    @Override
                    public Node<?> loadData() throws Exception {
                        SystemSettingsServiceManager service = ServiceManagerRegistry
                            .getService(SystemSettingsServiceManager.class);
                        return service.getSettingsCached();
                    }

                    @Override
                    public RemoteLoader getInvoker() {
                        // A separate RemoteLoader receives the settings so they do not reach this
                        // insert's own remoteObjectLoaded, which would remove the animation again
                        // and reset the finish text.
                        return new RemoteLoader() {

                            @Override
                            public void remoteObjectLoaded(Node<?> node) {
                                processSystemSettings((SystemSettingsComplete) node.getValue());
                            }

                            @Override
                            public void errorOccurred(ClientException exception) {
                            }
                        };
                    }

                    @Override
                    public long getID() {
                        return 0;
                    }
                };

                ThreadSafeLoader.run(run);
            } else {
                processSystemSettings((SystemSettingsComplete) setN.getValue());
            }
        }
    }

    /**
     * Hides the popup after 1000 ms only when the auto-close setting is on, no error was recorded,
     * and a popup is attached.
     */
    final void processSystemSettings(SystemSettingsComplete settings) {
        if (settings.getAutoClosePrintPopup() && !this.isError && this.popup != null) {
            this.popup.hideScheduled(1000, "Printing finished, Auto close");
        }
    }

    /**
     * Called by startPrinting before the animation is added. Subclasses remove or hide their
     * configuration components here so the animation and message have the view to themselves.
     */
    public abstract void removeInheritedComponents();

    public void setViewContainer(Container comp) {
        this.viewPort = comp;
    }

    public Container getViewContainer() {
        return this.viewPort;
    }

    protected String getProgressText() {
        return Words.Print;
    }

    /**
     * Chooses the text shown when the job ends. It returns the error message wrapped in html if
     * isError is set, and otherwise the subclass-overridable success text.
     */
    protected String dogetFinishText() {
        if (this.isError) {
            return "<html>" + this.errorMSG + "</html>";
        }
        return getFinishedText();
    }

    protected String getFinishedText() {
        return "<html>" + Words.Successful + "</html>";
    }

    public void ensureAnimation() {
        ensureAnimation(null);
    }

    /**
     * A null text falls back to getProgressText. The first call creates the animation permanently
     * faded in and adds it at child index 0, so Swing paints it above the other children. Later
     * calls only update the state text.
     */
    public void ensureAnimation(String t) {
        String tt = t;
        if (tt == null) {
            tt = getProgressText();
        }
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.setProgress(0.0f);
            this.animation.getFader().setPermanent(true);
            this.animation.stateChanged(tt);
            getViewContainer().add(this.animation, 0);
            this.animation.fadeIn();
            this.animation.start();
        } else {
            this.animation.stateChanged(tt);
        }
        validate();
    }

    /**
     * Wraps the text in html and styles a new label with the look-and-feel foreground colour and
     * default font. An existing label only gets its text replaced. Either way the label is made
     * visible and the insert is revalidated.
     */
    protected void showMessage(String t) {
        if (this.msg == null) {
            this.msg = new JLabel("<html>" + t + "</html>");
            this.msg.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color")));
            this.msg.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
                    .getAttribute("default_font_type")));
            getViewContainer().add(this.msg);
        } else {
            this.msg.setText("<html>" + t + "</html>");
        }
        this.msg.setVisible(true);
        validate();
    }

    /**
     * Subclass layouts call this to centre the animation and the message label in parent. A label
     * wider than parent gets a 5 px margin on each side instead. For example, with a parent 300
     * wide, a 200-wide label goes to x 50 with width 200, and a 400-wide label goes to x 5 with
     * width 290. Height is handled the same way. It always returns 0.
     */
    protected int layoutInheritedComponents(Component parent) {
        if (this.animation != null) {
            this.animation.setLocation((int) (parent.getWidth() - this.animation.getPreferredSize().getWidth()) / 2,
                (int) ((parent.getHeight() - this.animation.getPreferredSize().getHeight()) / 2.0));
            this.animation.setSize(this.animation.getPreferredSize());
        }
        if (this.msg != null) {
            int ax = 0;
            int aw = 0;
            if (this.msg.getPreferredSize().getWidth() > parent.getWidth()) {
                ax = 5;
                aw = parent.getWidth() - 10;
            } else {
                ax = (int) (parent.getWidth() - this.msg.getPreferredSize().getWidth()) / 2;
                aw = (int) this.msg.getPreferredSize().getWidth();
            }
            int ay = 0;
            int ah = 0;
            if (this.msg.getPreferredSize().getHeight() > parent.getHeight()) {
                ay = 5;
                ah = parent.getHeight() - 10;
            } else {
                ay = (int) ((parent.getHeight() - this.msg.getPreferredSize().getHeight()) / 2.0);
                ah = (int) this.msg.getPreferredSize().getHeight();
            }
            this.msg.setLocation(ax, ay);
            this.msg.setSize(aw, ah);
        }
        return 0;
    }

    /**
     * After printing has started, Enter goes to the superclass. Before that, a recorded error just
     * closes the popup. Otherwise validation errors open an error dialog, and only OK_FOREGROUND
     * or PREVIEW start printing, so other actions do nothing here.
     */
    @Override
    public void enterPressed(PopupAction isOK) {
        if (this.printed) {
            super.enterPressed(isOK);
        } else {
            if (this.isError) {
                this.popup.hidePopUp();
            } else {
                List<ScreenValidationObject> v = validateBeforePrint();
                if (v != null && !v.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(v, "Review Print Config",
                        "Print Configuration has some Errors", this);
                } else {
                    if (isOK == PopupAction.OK_FOREGROUND || isOK == PopupAction.PREVIEW) {
                        startPrinting();
                    }
                }
            }
        }
    }

    protected void removeAnimation() {
        removeAnimation(true);
    }

    /**
     * Stops and fades out the animation if there is one. With withMSG it also shows the finish or
     * error text and relabels OK as Close. In every case OK is re-enabled and preview and
     * background are disabled, leaving Close as the only way forward.
     */
    public void removeAnimation(boolean withMSG) {
        if (this.animation != null) {
            this.animation.stop();
            this.animation.fadeOut(false);
            this.animation = null;
        }
        if (withMSG) {
            setText(dogetFinishText());
            this.popup.setOkButtonText(Words.Close);
        }
        validate();
        this.popup.enableOKButton(true);
        this.popup.enablePreviewButton(false);
        this.popup.enableBackgroundButton(false);
    }

    /**
     * Unlike showMessage, it uses the text as given without adding html and does not revalidate.
     * dogetFinishText already supplies the html, and removeAnimation validates afterwards.
     */
    protected void setText(String t) {
        if (this.msg == null) {
            this.msg = new JLabel();
            this.msg.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color")));
            this.msg.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
                    .getAttribute("default_font_type")));
            getViewContainer().add(this.msg);
        }
        this.msg.setText(t);
        this.msg.setVisible(true);
    }

    /**
     * Returns early if already killed, so a repeated kill does not act twice. After the superclass
     * teardown it releases the animation and the label.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.animation != null) {
            this.animation.kill();
            this.animation = null;
        }
        if (this.msg != null) {
            getViewContainer().remove(this.msg);
            this.msg = null;
        }
    }

    /**
     * Picks the message in this order: a FileNotFoundException cause gives a fixed file text, and
     * any other cause gives that cause's message, or the generic sheet text if that message is
     * null. Without a cause, a report or server-call exception gives its own message when it is
     * not null, and everything else gives the generic sheet text. removeAnimation(true) then sets
     * the same message, wrapped in html, on the label again.
     */
    @Override
    public void errorOccurred(ClientException exception) {
        this.isError = true;
        if (exception.getCause() instanceof FileNotFoundException) {
            this.errorMSG = "Unable to write to File";
        } else if (exception.getCause() != null) {
            this.errorMSG = exception.getCause().getMessage() != null ? exception.getCause().getMessage()
                : "Unable to create Sheet";
        } else if (exception instanceof ClientCreateReportException) {
            if (exception.getMessage() != null) {
                this.errorMSG = exception.getMessage();
            } else {
                this.errorMSG = "Unable to create Sheet";
            }
        } else if (exception instanceof ClientServerCallException) {
            if (exception.getMessage() != null) {
                this.errorMSG = exception.getMessage();
            } else {
                this.errorMSG = "Unable to create Sheet";
            }
        } else {
            this.errorMSG = "Unable to create Sheet";
        }
        showMessage(this.errorMSG);
        removeAnimation(true);
    }

    /**
     * Any loaded result is treated as a finished print. The node itself is not inspected.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        removeAnimation();
    }

    /**
     * Disables OK and Cancel so the popup cannot be closed mid-job. removeAnimation later
     * re-enables only OK.
     */
    protected void startPrinting() {
        this.popup.enableOKButton(false);
        this.popup.enableCancelButton(false);
        removeInheritedComponents();
        ensureAnimation();
        this.printed = true;
    }

    /**
     * Returning null or an empty list means there is nothing to report, so printing may start.
     * Subclasses override this to return their errors.
     */
    public List<ScreenValidationObject> validateBeforePrint() {
        return null;
    }
}
