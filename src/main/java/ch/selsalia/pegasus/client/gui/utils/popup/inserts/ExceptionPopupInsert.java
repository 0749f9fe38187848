/*
 * Shows a fatal-error popup: an error icon beside a message asking whether to send a bug report,
 * with the popup's buttons reassigned to Exit and Bug Report. The constructor logs the throwable,
 * keeps it with the user for a later report, and removes the user's default filter chain
 * configuration for the current server and customer code. enterPressed then routes the chosen
 * action: Exit closes the application, Bug Report opens a report dialog whose message is sent with
 * the stored exception, and any other action restarts the application.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.AppSupport;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.icons.defaults.ImageIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class ExceptionPopupInsert extends PopUpInsert {
    
    private static final long serialVersionUID = 1L;
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Fixed width of 200; height is the icon plus a border above and below, e.g. 48 + 20 =
            // 68.
            int h = errorIcon.getPreferredSize().height;
            return new Dimension(200, border + h + border);
        }
        
        @Override
        public void layoutContainer(final Container parent) {
            
            // Centres the icon vertically inside the borders: for a 100 pixel container and a 48
            // pixel icon, y = 10 + (100 - 68) / 2 = 26.
            errorIcon.setLocation(
                    border,
                    (int) (border + (parent.getHeight() - (2 * border + errorIcon.getPreferredSize().getHeight())) / 2d));
            errorIcon.setSize(errorIcon.getPreferredSize());
            
            // The label starts one border right of the icon and fills the remaining width and the
            // height between top and bottom borders.
            infoLabel.setLocation(errorIcon.getX() + errorIcon.getWidth() + border, border);
            infoLabel.setSize(parent.getWidth() - (infoLabel.getX() + border), parent.getHeight() - 2 * border);
        }
        
    }
    
    private final ImageIcon errorIcon;
    
    private final MultiLineTextLabel infoLabel;
    
    private final Throwable exception;
    
    private final UserComplete currentUser;
    
    private final int border = 10;
    
    public ExceptionPopupInsert(final Throwable excThrowable, final UserComplete user) {
        // Writes the trace to standard error first, so it is recorded before the configuration
        // cleanup below runs.
        excThrowable.printStackTrace();
        this.exception = excThrowable;
        this.currentUser = user;
        FilterChainConfiguration.removeDefaultConfiguration(
                user,
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
        this.errorIcon = new ImageIcon(DefaultSkins.PopupErrorIcon);
        
        this.infoLabel = new MultiLineTextLabel();
        
        this.infoLabel
                .setText("<html><b>Unexpected Error occured.<br/>CATIT needs to be restarted.</b><br/><br/>Do you want to send a Bug Report to Examplesoft?</html>");
        
        setLayout(new Layout());
        add(this.errorIcon);
        add(this.infoLabel);
        
    }
    
    @Override
    public void setInnerPopUp(final InnerPopUp2 innerPopUp) {
        super.setInnerPopUp(innerPopUp);
        innerPopUp.enableOKButton(true);
        innerPopUp.enablePreviewButton("Bug Report", TextButton.BUTTON_TYPES.CANCEL);
        innerPopUp.setOkButtonText("Exit");
        innerPopUp.hideCancelButton();
        
    }
    
    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }
    
    /**
     * Collects the printed stack trace in memory and returns it as text.
     */
    public static String stackTraceAsString(final Throwable t) {
        StringWriter result = new StringWriter();
        PrintWriter pw = new PrintWriter(result);
        t.printStackTrace(pw);
        return result.toString();
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }
    
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }
    
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }
    
    @Override
    public Object[] getValues(final PopupAction isOK) {
        // No values are returned; all handling happens in enterPressed.
        return null;
    }
    
    @Override
    public void enterPressed(final PopupAction isOK) {
        if (isOK == PopupAction.OK_FOREGROUND) {
            AppSupport.closeApp();
        } else {
            if (isOK == PopupAction.PREVIEW) {
                InnerPopupFactory.showSendBugReportPopup(new InnerPopUpListener2() {
                    
                    @Override
                    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
                        // A null result from the report dialog sends nothing; an empty result
                        // still sends, with the fallback message.
                        if (xargs == null) {
                            return;
                        }
                        String message = "";
                        if (xargs.length > 0) {
                            message = (String) xargs[0];
                        } else {
                            message = "no message";
                        }
                        AppSupport.sendReport(ExceptionPopupInsert.this.exception,
                                ExceptionPopupInsert.this.currentUser, message);
                    }
                }, this);
            }
            else {
                // Any action other than Exit or Bug Report restarts the application.
                AppSupport.restartApp();
            }
        }
    }
}
