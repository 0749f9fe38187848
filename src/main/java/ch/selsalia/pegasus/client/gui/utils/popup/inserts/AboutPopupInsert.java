/*
 * Shows the about dialog: the application logo on the left and, to its right, a column of text
 * labels. The labels hold the title, the current user, the current location, the server connection
 * and a vendor block. All texts are built once in the constructor from the user service and the
 * EJB context configuration. Attaching the host popup enables OK and hides Cancel. Enter closes
 * the dialog, and no values are returned for any action.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class AboutPopupInsert extends PopUpInsert {

    private static final long serialVersionUID = 1L;
    private final JLabel logoLabel;
    private final MultiLineTextLabel title;
    private final MultiLineTextLabel server;
    private final MultiLineTextLabel location;
    private final MultiLineTextLabel user;
    private final MultiLineTextLabel icit;
    /**
     * Padding used by Layout; this field hides the inherited border of the same value.
     */
    private final int border = 10;

    public AboutPopupInsert() {

        // The logo image comes from the look-and-feel attribute table and is converted to a
        // BufferedImage.
        BufferedImage logo = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("application_icon_256"));
        logoLabel = new JLabel(new ImageIcon(logo));
        title = new MultiLineTextLabel();
        server = new MultiLineTextLabel();
        location = new MultiLineTextLabel();
        user = new MultiLineTextLabel();
        icit = new MultiLineTextLabel();

        title.setText("<html><b>CATIT</b><br/>" + Words.CateringManagementSuite + "</html>");
        // User and location are read from the UserServiceManager at construction, so the texts
        // reflect the session state when the dialog was built.
        user.setText("<html>" + Words.User + ": " + ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser().getUserName() + "</html>");
        location.setText("<html>" + Words.Location + ": " + String.valueOf(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue()) + "</html>");
        // These "-" defaults remain if reading the ORB config throws IOException; the rest of the
        // server line is still built.
        String serverName = "-";
        String serverUrl = "-";
        try {
            EjbContextFactory.EjbContextConfig orbConfig = EjbContextFactory.getInstance().getOrbConfig();
            serverName = orbConfig.getName();
            serverUrl = orbConfig.getHost();
        } catch (IOException e) {
        }
        // The protocol depends on whether web services are in use. For example, with them on, the
        // server line ends with "[<application server> over JAX-WS]".
        String protocol = EjbContextFactory.getInstance().getUseWebServices() ? "JAX-WS" : "EJB";
        String applicationServerAndProtocol = EjbContextFactory.getInstance().getApplicationServer() + " over " + protocol;
        server.setText("<html>Server: " + serverName + "@" + serverUrl + " [" + applicationServerAndProtocol + "]</html>");
        icit.setText("<html>Example Vendor AG<br/>Sample Street 1<br/>CH-0000 Sampletown<br/>www.vendor.example</html>");

        this.setLayout(new Layout());
        this.add(logoLabel);
        this.add(title);
        this.add(user);
        this.add(location);
        this.add(server);
        this.add(icit);

    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        // Calling super first stores the popup; the host's buttons are then set so only OK is
        // offered.
        super.setInnerPopUp(ip);
        ip.enableOKButton(true);
        ip.hideCancelButton();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#isInnerComponent(java.awt.Component)
     */
    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#isClosableWithEnter()
     */
    @Override
    public boolean isClosableWithEnter() {
        // With only the OK button shown, Enter gives a keyboard way to close the dialog through
        // the default enterPressed flow.
        return true;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#tryToGrabFocus()
     */
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#getValues(ch.selsalia.pegasus.client.gui.utils.popup.PopupAction)
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        // The dialog reports nothing, so hidePopUp receives null for every action.
        return null;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height follows the logo alone plus the border above and below, and the width is
            // fixed at 400. For example, a 200-pixel-high logo gives 400x220.
            int h = (int) logoLabel.getPreferredSize().getHeight();
            return new Dimension(400, border + h + border);
        }

        @Override
        public void layoutContainer(Container parent) {
            logoLabel.setLocation(border, border);
            logoLabel.setSize(logoLabel.getPreferredSize());

            // The text column starts border+10 pixels right of the logo, at y=50. For example, a
            // 200-wide logo at x=10 puts it at x=230, so a 400-wide parent leaves 400-(230+10)=160
            // pixels of width.
            title.setLocation(logoLabel.getX() + logoLabel.getWidth() + border + 10, 50);
            title.setSize(parent.getWidth() - (title.getX() + border), title.getPreferredSize().height);
            // Each following label sits 10 pixels below the previous one at its own preferred
            // height, so the order of these steps sets the vertical order.
            user.setLocation(logoLabel.getX() + logoLabel.getWidth() + border + 10, title.getY() + title.getHeight() + 10);
            user.setSize(parent.getWidth() - (user.getX() + border), user.getPreferredSize().height);
            location.setLocation(logoLabel.getX() + logoLabel.getWidth() + border + 10, user.getY() + user.getHeight() + 10);
            location.setSize(parent.getWidth() - (location.getX() + border), location.getPreferredSize().height);
            server.setLocation(logoLabel.getX() + logoLabel.getWidth() + border + 10, location.getY() + location.getHeight() + 10);
            server.setSize(parent.getWidth() - (server.getX() + border), server.getPreferredSize().height);
            // The vendor block comes last; nothing checks that it fits inside the logo-based
            // preferred height.
            icit.setLocation(logoLabel.getX() + logoLabel.getWidth() + border + 10, server.getY() + server.getHeight() + 10);
            icit.setSize(parent.getWidth() - (icit.getX() + border), icit.getPreferredSize().height);
        }
    }

}
