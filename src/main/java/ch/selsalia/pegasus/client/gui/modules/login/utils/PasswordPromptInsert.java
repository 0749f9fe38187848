/*
 * Popup insert for choosing a new password, either after expiry at login or on request, with
 * re-authentication when the changed account is the logged-in user. If system settings are not
 * cached yet, construction shows a loading animation and fetches them in a background task before
 * building the message and the three password fields; otherwise it builds them at once.
 * enterPressed moves between states held in useBack and isChanged: submit, show a validation error
 * behind a Back button, return to the form, or pass the key to the superclass after success. The
 * change runs as a task whose invoker is this insert, so its two callbacks restore the buttons and
 * replace the animation with a result message.
 */
package ch.selsalia.pegasus.client.gui.modules.login.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.PasswordTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.InfoBox;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.PasswordSecurityToolkit;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PasswordPromptInsert extends PopUpInsert implements RemoteLoader {

    private static final long serialVersionUID = 1L;
    private MultiLineTextLabel text;
    private TitledItem<TextField> oldPassword;
    private TitledItem<TextField> newPassword1;
    private TitledItem<TextField> newPassword2;
    /**
     * The account being changed; replaced by the re-authentication result when it is the logged-in
     * user.
     */
    private UserComplete user;
    /**
     * True while a message is shown and the OK button reads Back; the next Enter restores the form
     * instead of submitting.
     */
    private boolean useBack;
    private LoadingAnimation animation;
    private boolean isLogin;
    /**
     * Set by the background task once the service's changePassword returns; from then on Enter
     * goes to the superclass and errors still report success.
     */
    private boolean isChanged = false;
    private boolean wasError = false;
    /**
     * Written by validateContent on its failure branches and read by createPasswordErrorText.
     */
    private String errorMSG;

    public PasswordPromptInsert(final UserComplete user, final boolean isLogin) {
        // Padding used by the layout around and between the four rows.
        border = 10;
        this.isLogin = isLogin;
        // The cached settings are needed by validateContent, so the fields are only built once
        // they are available.
        if (NodeToolkit.getAffixClass(SystemSettingsComplete.class) != null) {
            insertComponents(user, isLogin);
        } else {
            ensureAnimation();
            final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
                @Override
                public Node<?> loadData() throws Exception {
                    // Called only for its effect; the node result is null and the callbacks ignore
                    // it.
                    ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(final Node<?> node) {
                            // Null is passed because text does not exist until insertComponents
                            // runs on the next line.
                            hideAnimation(null);
                            insertComponents(user, isLogin);
                        }

                        @Override
                        public void errorOccurred(final ClientException exception) {
                            // Components are built first because the outer errorOccurred writes
                            // into text, which would not exist yet otherwise.
                            insertComponents(user, isLogin);
                            PasswordPromptInsert.this.errorOccurred(exception);
                        }
                    };
                }

                @Override
                public long getID() {
                    return 0L;
                }
            };
            ThreadSafeLoader.run(run);
        }
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Components may have been inserted before the popup was attached, so the focus cycle is
        // rebuilt once it is.
        if (popup != null) {
            popup.rebuildFocusCycle();
        }
    }

    final void insertComponents(final UserComplete user, final boolean isLogin) {
        text = new MultiLineTextLabel();
        text.setText(createString(user, isLogin));
        this.user = user;
        String pw = Words.OldPassword;
        // When the account differs from the logged-in user, the first field gets the YourPassword
        // label instead of OldPassword.
        if (!user.equals(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser())) {
            pw = Words.YourPassword;
        }
        oldPassword = new TitledItem<TextField>(new PasswordTextField(), pw, TitledItem.TitledItemOrientation.WEST);
        newPassword1 = new TitledItem<TextField>(new PasswordTextField(), Words.NewPassword, TitledItem.TitledItemOrientation.WEST);
        newPassword2 = new TitledItem<TextField>(new PasswordTextField(), Words.NewPassword, TitledItem.TitledItemOrientation.WEST);
        oldPassword.setIgnorePrefWidth(true);
        newPassword1.setIgnorePrefWidth(true);
        newPassword2.setIgnorePrefWidth(true);
        // Only the two new-password fields are explicitly cleared.
        newPassword1.getElement().setText("");
        newPassword2.getElement().setText("");
        // The Layout is installed only here, after all four components exist, so it needs no null
        // checks.
        setLayout(new Layout());
        add(text);
        add(oldPassword);
        add(newPassword1);
        add(newPassword2);
        // Covers the asynchronous path, where fields appear after the popup was already attached.
        if (popup != null) {
            popup.rebuildFocusCycle();
        }
    }

    private void showMessage(final String t) {
        text.setText(t);
        text.setVisible(true);
        // The fields are hidden rather than removed, so the Back branch of enterPressed can simply
        // show them again.
        oldPassword.setVisible(false);
        newPassword1.setVisible(false);
        newPassword2.setVisible(false);
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    private void ensureAnimation() {
        // Created once. Later calls only hide the fields, which are guarded because during
        // construction they do not exist yet.
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.stateChanged(Words.ChangePassword);
            add(animation);
            animation.start();
            animation.fadeIn();
        }
        if (oldPassword != null) {
            oldPassword.setVisible(false);
            text.setVisible(false);
            newPassword1.setVisible(false);
            newPassword2.setVisible(false);
        }
    }

    final void hideAnimation(final String textToShow) {
        if (animation != null) {
            animation.fadeOut(false);
            // Dropping the reference stops the layout from positioning the fading animation and
            // lets ensureAnimation create a fresh one.
            animation = null;
        }
        if (textToShow != null) {
            text.setText(textToShow);
            text.setVisible(true);
        }
    }

    private String createString(final UserComplete user, final boolean isLogin) {
        if (isLogin) {
            String t = "<html><b>Welcome ";
            // The name is added only when both first and last name are non-null; otherwise the
            // greeting has no name.
            if (user.getContact().getFirstName() != null && user.getContact().getLastName() != null) {
                t += user.getContact().getFirstName() + " " + user.getContact().getLastName();
            }
            t += "</b><br/>";
            t += "Your password has been expired. Please choose a new one.<html>";
            return t;
        }
        return "<html>Please enter your current password and choose a new one.<html>";
    }

    @Override
    public void enterPressed(final PopupAction isOK) {
        // The Back state restores the form: OK text, cancel button, original message and enabled,
        // visible fields.
        if (useBack) {
            useBack = false;
            popup.setOkButtonText(Words.Ok);
            popup.enableCancelButton(true);
            text.setText(createString(user, isLogin));
            oldPassword.setVisible(true);
            newPassword1.setVisible(true);
            newPassword2.setVisible(true);
            oldPassword.setEnabled(true);
            newPassword1.setEnabled(true);
            newPassword2.setEnabled(true);
        } else if (isChanged) {
            super.enterPressed(isOK);
        } else {
            // A valid form shows the animation and starts the change; an invalid one shows
            // errorMSG and switches OK to Back.
            if (validateContent()) {
                ensureAnimation();
                changePassword();
            } else {
                showMessage(createPasswordErrorText());
                useBack = true;
                popup.setOkButtonText(Words.Back);
            }
        }
    }

    private String createPasswordErrorText() {
        // Expects the settings affix to exist, since the lookup result is dereferenced directly.
        final SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        s.getSecurityLevel();
        String t = "<html>";
        t += errorMSG;
        t += "</html>";
        return t;
    }

    private void changePassword() {
        // Buttons and the panel are disabled before the task starts so no second submission can
        // begin; both callbacks re-enable the buttons.
        popup.enableOKButton(false);
        popup.enableCancelButton(false);
        setEnabled(false);
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                ServiceManagerRegistry
                        .getService(UserServiceManager.class)
                        .changePassword(user, oldPassword.getElement().getText(), newPassword1.getElement().getText());
                // Set right after the service call returns, before the re-login, so a later
                // failure in this task still reports success in errorOccurred.
                isChanged = true;
                // For the logged-in user, the session is ended, with any logout exception ignored,
                // and authentication runs again with the new password.
                if (user.equals(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser())) {
                    try {
                        ServiceManagerRegistry.getService(UserServiceManager.class).logout();
                    } catch (Exception e) {
                    }
                    final InfoBox infobox = ServiceManagerRegistry
                            .getService(UserServiceManager.class)
                            .authenticateUser(user.getUserName(), newPassword1.getElement().getText());
                    user = infobox.getUser();
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The task's results go to this insert's own remoteObjectLoaded and errorOccurred.
                return PasswordPromptInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void kill() {
        // Repeated calls return early. Children are killed only if they were built, which may not
        // have happened while settings were still loading.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (oldPassword != null) {
            text.kill();
            oldPassword.kill();
            newPassword1.kill();
            newPassword2.kill();
        }
        text = null;
        oldPassword = null;
        newPassword1 = null;
        newPassword2 = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Null while the fields are not yet built.
        if (oldPassword == null) {
            return null;
        }
        // Focus order is current password, new password, confirmation.
        final List<Component> a = oldPassword.getFocusComponents();
        a.addAll(newPassword1.getFocusComponents());
        a.addAll(newPassword2.getFocusComponents());
        return a;
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Cancel yields null; otherwise the array holds the user, the current password, the new
        // password and its confirmation, in that order.
        if (isOK == PopupAction.CANCEL) {
            return null;
        } else {
            final Object[] o = new Object[4];
            o[0] = user;
            o[1] = oldPassword.getElement().getText();
            o[2] = newPassword1.getElement().getText();
            o[3] = newPassword2.getElement().getText();
            return o;
        }
    }

    @Override
    public boolean validateContent() {
        // The checks run in order: both new entries equal, settings cached, password rules met,
        // new differs from current.
        if (newPassword1.getElement().getText().equals(newPassword2.getElement().getText())) {
            if (NodeToolkit.getAffixClass(SystemSettingsComplete.class) != null) {
                final SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                if (PasswordSecurityToolkit.validatePasswordRules(newPassword1.getElement().getText(), s)) {
                    if (!oldPassword.getElement().getText().equals(newPassword1.getElement().getText())) {
                        return true;
                    }
                    errorMSG = (Words.NewPasswordMustDifferFromOldPassword);
                } else {
                    // Mobile and driver users are accepted even when the password fails the
                    // security rules.
                    if (Boolean.TRUE.equals(user.getMobileUser()) || Boolean.TRUE.equals(user.getDriverUser())) {
                        return true;
                    }
                    // The message is filled with the security level's minimum character count.
                    final String t = Phrase.getPhrase(Words.YourPasswordIsNotStrongEnought,
                            new Object[]{s.getSecurityLevel().getMinChars()});
                    errorMSG = t;
                }
            }
        } else {
            errorMSG = (Words.PleaseEnsurePasswordsAreEquals);
        }
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height is five borders plus the four row heights. For example, with border 10, text
            // 40 and each field 25: 10+40+10+25+10+25+10+25+10 = 165. The width is fixed at 250.
            int h = border;
            h += text.getPreferredSize().getHeight();
            h += border;
            h += oldPassword.getPreferredSize().getHeight();
            h += border;
            h += newPassword1.getPreferredSize().getHeight();
            h += border;
            h += newPassword2.getPreferredSize().getHeight();
            h += border;
            return new Dimension(250, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            if (animation != null) {
                // The animation is centred; a 250-wide parent with a 50-wide animation puts it at
                // x = 100.
                animation.setLocation((int) ((parent.getWidth() - animation.getPreferredSize().getWidth()) / 2),
                        (int) ((parent.getHeight() - animation.getPreferredSize().getHeight()) / 2));
                animation.setSize(animation.getPreferredSize());
            }
            // Rows are stacked top to bottom, each one border below the previous one and spanning
            // the width minus both borders, for example 230 in a 250-wide parent.
            text.setLocation(border, border);
            text.setSize(parent.getWidth() - 2 * border, (int) text.getPreferredSize().getHeight());
            oldPassword.setLocation(border, text.getY() + text.getHeight() + border);
            oldPassword.setSize(parent.getWidth() - 2 * border, (int) oldPassword.getPreferredSize().getHeight());
            newPassword1.setLocation(border, oldPassword.getY() + oldPassword.getHeight() + border);
            newPassword1.setSize(parent.getWidth() - 2 * border, (int) newPassword1.getPreferredSize().getHeight());
            newPassword2.setLocation(border, newPassword1.getY() + newPassword1.getHeight() + border);
            newPassword2.setSize(parent.getWidth() - 2 * border, (int) newPassword2.getPreferredSize().getHeight());
        }
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        final String textToShow = Words.PasswordSuccessfullyChanged;
        isChanged = true;
        // Both buttons are re-enabled because changePassword disabled them before starting.
        popup.enableCancelButton(true);
        popup.enableOKButton(true);
        hideAnimation(textToShow);
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        // Every exception type currently maps to the same "password is wrong" text. Unless the
        // password was already changed, the popup switches to the "back" state so the user can retry.
        String textToShow = Words.PasswordIsWrong;
        if (exception.getSate() == ClientExceptionType.INVALID_LOGIN) {
            textToShow = Words.PasswordIsWrong;
        }
        if (exception.getSate() == ClientExceptionType.INVALID_CERTIFICATE) {
            textToShow = Words.PasswordIsWrong;
        }
        // A true flag here means the password change itself succeeded and only the logout or
        // re-authentication step failed, so success is still shown.
        if (isChanged) {
            textToShow = Words.PasswordSuccessfullyChanged;
        } else {
            popup.setOkButtonText(Words.Back);
            useBack = true;
        }
        popup.enableCancelButton(true);
        popup.enableOKButton(true);
        hideAnimation(textToShow);
    }

}
