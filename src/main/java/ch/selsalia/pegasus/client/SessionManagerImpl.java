/*
 * Keeps the client's session state: a validity flag, the current MainFrame and a list of
 * listeners. setSessionValid only raises the flag and notifies no one. logout clears the flag,
 * logs the current user from the user service and then notifies every listener with this manager.
 * isTitleIconAllowed reads the same flag to decide which title bar icons may be shown.
 */
package ch.selsalia.pegasus.client;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.session.SessionListener;
import ch.selsalia.pegasus.client.session.SessionManager;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionManagerImpl implements SessionManager {
    
    /** The logger object. */
    private final static Logger logger = LoggerFactory.getLogger(SessionManagerImpl.class);
    
    private ArrayList<SessionListener> listeners = new ArrayList<SessionListener>();
    
    /**
     * Starts false, so a new manager reports no valid session and restricts title icons until
     * setSessionValid is called.
     */
    private boolean isValid = false;
    
    private MainFrame currentApplication;
    
    public void setApplication(MainFrame application) {
        this.currentApplication = application;
    }
    
    public MainFrame getApplication() {
        return currentApplication;
    }
    
    public void setSessionValid() {
        this.isValid = true;
    }
    
    @Override
    public boolean isSessionValid() {
        return isValid;
    }
    
    public void addSessionListener(SessionListener l) {
        listeners.add(l);
    }
    
    public void removeSessionListener(SessionListener l) {
        listeners.remove(l);
    }
    
    /**
     * Listeners receive this manager and can query the new state from it; in this class only
     * logout triggers the notification.
     */
    private void fireEvent() {
        for (SessionListener l : listeners) {
            l.sessionChanged(this);
        }
    }
    
    public static final int TITLE_ICON_TYPE_EXIT = 3;
    public static final int TITLE_ICON_TYPE_HOME = 5;
    public static final int TITLE_ICON_TYPE_HUD = 7;
    public static final int TITLE_ICON_TYPE_USER = 11;
    public static final int TITLE_ICON_TYPE_HELP = 13;
    
    @Override
    public boolean isTitleIconAllowed(int type) {
        // While no session is valid, exit (3) and help (13) return true and home (5), hud (7) and
        // user (11) return false. Any other value falls through to true, as does every type once
        // the session is valid.
        if (!isValid) {
            switch (type) {
            case TITLE_ICON_TYPE_EXIT:
                return true;
            case TITLE_ICON_TYPE_HELP:
                return true;
            case TITLE_ICON_TYPE_HOME:
                return false;
            case TITLE_ICON_TYPE_HUD:
                return false;
            case TITLE_ICON_TYPE_USER:
                return false;
            }
        }
        return true;
    }
    
    @Override
    public boolean logout() {
        // The flag is cleared before listeners fire, so a listener calling isSessionValid sees
        // false.
        this.isValid = false;
        logger.info("User " + ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
                + " logged out");
        fireEvent();
        return true;
    }
}
