/*
 * Offers four admin mail actions on one screen: a client test bug mail, a server test bug mail, a
 * free-form email, and an export of all user addresses to an Excel workbook. The constructor
 * creates the buttons and fields, registers this insert as listener on every button and installs
 * the inner layout. buttonPressed dispatches on which button fired, calls the matching service,
 * and shows failures it catches in an error dialog. The layout stacks all components in one column
 * down the left edge.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.LoggingServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;
import ch.selsalia.utils.StyledWorkbook;

import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * Not bound to a data node: getNode returns null and validateInsert returns null.
 */
public class EmailInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = -7712145562057077226L;

    private TitledItem<TextField> recipient;

    private TitledItem<TextField> title;

    private TitledItem<ScrollableTextArea> message;

    private Button send;

    /**
     * This button is created at field initialisation, while the constructor creates the others.
     * setEnabled and the layout test this field as a sign that the components exist.
     */
    private Button bugmail = new TextButton("Send Bugmail");

    private Button serverBugmail;

    private Button mailingList;

    /**
     * Every button gets this insert as listener, and all components are added before the layout is
     * set.
     */
    public EmailInsert(AbstractDataInsertModule parent) {
        super(parent);
        bugmail.addButtonListener(this);
        serverBugmail = new TextButton("Send Server Bugmail");
        serverBugmail.addButtonListener(this);
        recipient = new TitledItem<TextField>(new TextField(), Words.Recipient, TitledItem.TitledItemOrientation.NORTH);
        title = new TitledItem<TextField>(new TextField(), Words.Title, TitledItem.TitledItemOrientation.NORTH);
        message = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(), Words.Message, TitledItem.TitledItemOrientation.NORTH);
        // The layout sizes the message area to a fixed 350 by 200.
        message.setIgnorePrefHeight(true);
        send = new TextButton("Send");
        send.addButtonListener(this);
        mailingList = new TextButton("Mailing List");
        mailingList.addButtonListener(this);

        add(bugmail);
        add(serverBugmail);
        add(recipient);
        add(title);
        add(message);
        add(send);
        add(mailingList);
        setLayout(new Layout());
    }

    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void saveIt() {

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Any call that arrives before this class's field initialisers have run, such as one from
        // a superclass constructor, finds bugmail null, and only the base class is updated.
        if (bugmail != null) {
            boolean enabled = isEnabled;
            bugmail.setEnabled(enabled);
            serverBugmail.setEnabled(enabled);
            recipient.setEnabled(enabled);
            title.setEnabled(enabled);
            message.setEnabled(enabled);
            send.setEnabled(enabled);
            mailingList.setEnabled(enabled);
        }
    }

    @Override
    public void insertElements() {
    }

    @Override
    public String getInsertName() {
        return Words.EMail;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == bugmail) {
            try {
                // A null current user shows as <unknown user> in the subject.
                UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getSettings().getValue().getDefaultBugMailAddress();
                String userName = user == null ? "<unknown user>" : user.getUserName();
                String hostName = "<unknown host>";
                try {
                    // If the local host name cannot be resolved, the subject keeps <unknown host>.
                    hostName = InetAddress.getLocalHost().getHostName();
                } catch (UnknownHostException e) {
                    // do nothing
                }
                String server;
                try {
                    // The server part is the ORB configuration name, or unresolved_server when
                    // reading it throws an IOException.
                    server = EjbContextFactory.getInstance().getOrbConfig().getName();
                } catch (IOException e1) {
                    server = "unresolved_server";
                }
                // For user u1 on host h1 against server s1, the first argument is "Test [C: u1@h1,
                // s1]". The next two text arguments are fixed as Test and the last two are null.
                ServiceManagerRegistry.getService(LoggingServiceManager.class).sendBugMail("Test [C: " + userName + "@"
                        + hostName + ", " + server + "]", "Test", "Test", null, null);
            } catch (ClientServerCallException e) {
                // Only ClientServerCallException is caught here; it is shown in an error dialog
                // over this insert.
                InnerPopupFactory.showErrorDialog(e, this);
            }
        } else if (source == serverBugmail) {
            try {
                ServiceManagerRegistry.getService(LoggingServiceManager.class).sendServerBugMail("Test", "Test", "Test");
            } catch (ClientServerCallException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        } else if (source == send) {
            try {
                // The arguments go in the order title, message text, recipient, and the texts are
                // sent as typed with no check here.
                ServiceManagerRegistry.getService(LoggingServiceManager.class).sendEmail(title.getElement().getText(), message
                        .getElement().getText(), recipient.getElement().getText());
            } catch (ClientServerCallException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        } else if (source == mailingList) {
            try {
                // Each address entry must be "first;last;email". Parts missing from an entry are
                // written as empty cells.
                List<String> addresses = ServiceManagerRegistry.getService(UserServiceManager.class).getAllUserEmailAddress()
                        .getList();
                // The workbook has one sheet named Words.Contacts, whose first row is the header.
                StyledWorkbook wb = ExcelToolkit.createFastWorkbook();
                Sheet sheet = ExcelToolkit.insertSheet(wb, Words.Contacts);
                ExcelRow h = new ExcelRow();
                h.addCell(Words.FirstName);
                h.addCell(Words.LastName);
                h.addCell(Words.EmailAddress);
                // cr carries the row position from one writeRow call to the next, starting at 0
                // for the header. The header is written with the flag true and data rows with
                // false.
                int cr = 0;
                cr = h.writeRow(wb, sheet, true, cr);
                for (String s : addresses) {
                    // String.split drops trailing empty parts, so "x;;" gives one part and two
                    // empty cells. An entry "a;b;c;d" writes only a, b and c.
                    String[] splits = s.split(";");
                    ExcelRow r = new ExcelRow();
                    r.addCell(splits.length > 0 ? splits[0] : "");
                    r.addCell(splits.length > 1 ? splits[1] : "");
                    r.addCell(splits.length > 2 ? splits[2] : "");
                    cr = r.writeRow(wb, sheet, false, cr);
                }
                // The workbook is built before the save dialog opens. A cancelled dialog ends the
                // export quietly.
                File file = FileChooserUtil.saveFile(".xlsx");
                if (file == null) {
                    return;
                }
                // The file is written exactly as the chooser returned it.
                ExcelToolkit.writeWorkBook(file, wb);
            } catch (ServiceException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            } catch (ExcelToolkitException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            // Components sit in one column with a 10-pixel margin, each placed 10 pixels below the
            // bottom of the one above. Title is placed above recipient, though it was added after
            // it.
            int border = 10;
            if (bugmail != null) {
                bugmail.setLocation(border, border);
                bugmail.setSize(bugmail.getPreferredSize());

                // Example: a bugmail button 25 pixels high at y 10 puts serverBugmail at y 45.
                serverBugmail.setLocation(border, (int) (bugmail.getLocation().getY() + bugmail.getHeight() + border));
                serverBugmail.setSize(serverBugmail.getPreferredSize());

                title.setLocation(border, (int) (serverBugmail.getLocation().getY() + serverBugmail.getHeight() + border));
                // The text fields are 200 wide at their preferred height.
                title.setSize(200, (int) title.getPreferredSize().getHeight());

                recipient.setLocation(border, (int) (title.getLocation().getY() + title.getHeight() + border));
                recipient.setSize(200, (int) recipient.getPreferredSize().getHeight());

                message.setLocation(border, (int) (recipient.getLocation().getY() + recipient.getHeight() + border));
                message.setSize(350, 200);

                send.setLocation(border, (int) (message.getLocation().getY() + message.getHeight() + border));
                send.setSize(send.getPreferredSize());

                // A double gap of 20 separates the export button from send.
                mailingList.setLocation(border, send.getY() + send.getHeight() + border * 2);
                mailingList.setSize(mailingList.getPreferredSize());
            }
        }
    }

}
