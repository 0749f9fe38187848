/*
 * Client-side manager for user accounts, sessions, login and module access rights. Nearly every
 * public method looks up the server UserService through EjbContextFactory, forwards one call, and
 * on any exception reports it through ErrorSupport with the current user before rethrowing it as a
 * ClientServerCallException subtype. The instance keeps the current user and current location;
 * login fills them, and the rights merge reads the location when it combines stored module rights
 * with virtual ones. Login runs in a fixed order: request a session ID, log in and preload caches,
 * initialise the administration service, and log out again if a later step fails. Some lists are
 * cached as named affix nodes in NodeToolkit so repeated lookups skip the server.
 */
package ch.selsalia.pegasus.client.services.impl.system;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.InfoBox;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.FavoriteModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.SetWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.system.AdministrationService;
import ch.selsalia.pegasus.server.core.services.system.SessionService;
import ch.selsalia.pegasus.server.core.services.system.SystemSettingsService;
import ch.selsalia.pegasus.server.core.services.system.UserService;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the session's user and location in plain instance fields. Login code reaches the location
 * setter through ServiceManagerRegistry rather than through this object directly.
 */
public class UserServiceManagerImpl implements UserServiceManager {

    /**
     * Only the login steps write to this logger; the other methods report errors through
     * ErrorSupport.
     */
    Logger log = LoggerFactory.getLogger(UserServiceManagerImpl.class);

    /**
     * Null until a login step stores the user. The login path replaces it with the rights-merged
     * user. Every error report passes this value, so errors raised before login carry null.
     */
    private UserComplete currentUser;

    /**
     * Read by mergeUserRightsWithVirtual, so merged rights depend on the location that is set when
     * the merge runs. switchLocation, setCurrentLocation and the end of loginUser change it.
     */
    private LocationComplete currentLocation;
    private boolean webservice = true;

    /**
     * Both texts go into the InfoBox in place of the exception message.
     * isLikelyAuthenticationFailure decides which one is used.
     */
    private static final String LOGIN_AUTHENTICATION_ERROR_TEXT = "Invalid username or password.";
    private static final String LOGIN_REMOTE_ERROR_TEXT = "Unable to log in. Please check the server connection or contact support.";

    /**
     * The catch block here follows the shape every wrapper below uses: fireException gets the
     * thread, the exception, its message, two true flags and the current user, and then the
     * exception is rethrown wrapped. Only the subtype changes: Get, Save or Action.
     */
    @Override
    public void applyUser(final UserLight currentUser, final UserReference copyFromUser) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(UserService.class).applyUser(currentUser,
                    copyFromUser);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * A lookup by class returns the node built earlier. On a miss, all modules are fetched, turned
     * into nodes, named with the affix name DefaultServiceManager gives the class, and registered,
     * so later calls skip the server until the affix is removed. A failed fetch propagates the
     * wrapped exception, already reported, and registers nothing.
     */
    @Override
    public Node<List<ModuleDefinitionComplete>> getAllRegisteredModulesCached() throws ClientServerCallException {
        Node<List<ModuleDefinitionComplete>> n = NodeToolkit.getAffixList(ModuleDefinitionComplete.class);
        if (n == null) {
            List<ModuleDefinitionComplete> l = getAllRegisteredModules().getList();
            n = INodeCreator.getDefaultImpl().createNodes(l, false);
            n.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
                    .getAffixNameForClass(ModuleDefinitionComplete.class));
            NodeToolkit.addAffix(n);
        }
        return n;
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createAccessReport(ListWrapper<UserReference> userReferences) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).createAccessReport(userReferences);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public OptionalWrapper<UserComplete> updateLoginVersion(UserReference user, final String latestVersion) throws ClientServerCallException {
        try {
            // Only the id of user is sent, in a fresh UserReference, whatever subtype the caller
            // passed. A null user throws here inside the try, so the error is reported and wrapped
            // like a server failure.
            return EjbContextFactory.getInstance().getService(UserService.class).updateLoginVersion(new UserReference(user.getId()), latestVersion);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public OptionalWrapper<UserComplete> getLoggedInUser() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).getLoggedInUser();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public OptionalWrapper<UserComplete> create(UserComplete user, final String password) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).create(user,
                    password);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public <U extends UserReference> OptionalWrapper<U> update(U user) throws ClientServerCallException {
        try {
            // The server's result is checked against the current user with the returned value's
            // equals. On a match, getEligibleLocations runs again, which rebuilds the
            // "userLocations" node for that user.
            OptionalWrapper<U> d = EjbContextFactory.getInstance().getService(UserService.class).update(user);
            if (d.getValue().equals(getCurrentUser())) {
                getEligibleLocations();
            }
            return d;
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public boolean isUsernameAssigned(final String username) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).isUsernameAssigned(username);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Uncached. getAllRegisteredModulesCached calls it only when the affix node is missing.
     */
    @Override
    public ListWrapper<ModuleDefinitionComplete> getAllRegisteredModules() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).getAllRegisteredModules();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public ListWrapper<SubModuleDefinitionComplete> getAllRegisteredSubModules() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).getAllRegisteredSubModules();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Leaves the node held by getAllRegisteredModulesCached as it is.
     */
    @Override
    public OptionalWrapper<ModuleDefinitionComplete> registerModule(final ModuleDefinitionComplete m) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).registerModule(m);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<ModuleDefinitionComplete> updateModule(ModuleDefinitionComplete m) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).updateModule(m);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public void changePassword(UserReference user, final String currentUserPassword,
            final String newPassword) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(UserService.class).changePassword(user,
                    currentUserPassword, newPassword);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public void updateAdminPassword(final String oldPassword, final String newPassword) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(UserService.class).updateAdminPassword(oldPassword,
                    newPassword);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Turns failure into false instead of an exception. A failure is reported once inside
     * changePassword and then again here before false is returned.
     */
    @Override
    public boolean changePasswordWithReturn(UserReference user, final String currentUserPassword, final String newPassword) {
        try {
            changePassword(user, currentUserPassword, newPassword);
            return true;
        } catch (ClientServerCallException e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            return false;
        }
    }

    @Override
    public OptionalWrapper<UserComplete> getUser(UserReference user) throws ClientServerCallException {
        try {
            // The user fetched here is not the current user. Its module list is still merged
            // against the current location, not a location tied to that user.
            OptionalWrapper<UserComplete> usr = EjbContextFactory.getInstance()
                    .getService(UserService.class).getUser(user);
            // Mutates the fetched UserComplete in place. Errors in the merge are reported inside
            // the helper and not rethrown, so getUser still returns the user, with its module list
            // unmerged if the merge failed.
            mergeUserRightsWithVirtual(usr.getValue());
            return usr;
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public OptionalWrapper<UserLight> getUserLight(UserReference user) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).getUserLight(user);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public OptionalWrapper<UserReference> delete(final UserReference dto) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).delete(dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    @Override
    public void switchLocation(final LocationComplete location) throws ClientServerCallException {
        // Set before the remote call, so the local location stays switched even if the server call
        // or the settings reload fails.
        setCurrentLocation(location);
        try {
            EjbContextFactory.getInstance().getService(UserService.class).switchLocation(location);
            // Reloads settings without the cache once the server has switched, so the settings
            // manager fetches them afresh.
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<LocationAccessRightComplete> getUserRights(UserReference user, final LocationComplete location,
            final boolean addIndirectRights) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).getUserRights(user,
                    location, addIndirectRights);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public OptionalWrapper<LocationAccessRightComplete> saveUserRights(LocationAccessRightComplete larc) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).saveUserRights(larc);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Fetches the locations the server allows for the logged-in user and republishes them as the
     * affix node named "userLocations". The list is also returned in a new ListWrapper.
     */
    @Override
    public ListWrapper<LocationComplete> getEligibleLocations() throws ClientServerCallException {
        try {
            List<LocationComplete> r = EjbContextFactory.getInstance().getService(UserService.class)
                    .getEligibleLocations().getList();
            // Removing the old node by name first keeps a single "userLocations" node after
            // repeated calls, such as the ones from update and loginUser.
            NodeToolkit.removeAffixNamed("userLocations");
            Node<List<LocationComplete>> n = INodeCreator.getDefaultImpl().createNodes(r, true);
            n.setName("userLocations");
            NodeToolkit.addAffix(n);
            return new ListWrapper<LocationComplete>(r);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public Node<List<LocationComplete>> getAllLocations() {
        // Unlike most methods here this does not throw. On a cache miss it asks
        // SystemSettingsService, not UserService. If that fails it reports with a prefixed message
        // and returns null, leaving the cache empty so the next call tries again.
        Node<List<LocationComplete>> affix = NodeToolkit.getAffixList(LocationComplete.class);
        if (affix == null) {
            try {
                List<LocationComplete> r = EjbContextFactory.getInstance()
                        .getService(SystemSettingsService.class).getAllLocations().getList();
                affix = INodeCreator.getDefaultImpl().createNodes(r, false);
                affix.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
                        .getAffixNameForClass(LocationComplete.class));
                NodeToolkit.addAffix(affix);
            } catch (Exception e) {
                ErrorSupport.fireException(Thread.currentThread(), e,
                        "Unable to get all Locations: " + e.getMessage(), true, true, getCurrentUser());
            }
        }
        return affix;
    }

    @Override
    public void login(final String sessionID) throws ClientServerCallException {
        try {
            // The ID is made active before the service lookup, so the login request is made with
            // it active. It is cleared in the catch so a rejected ID does not stay active.
            EjbContextFactory.getInstance().setActiveSessionID(sessionID);
            EjbContextFactory.getInstance().getService(UserService.class).login(sessionID);
        } catch (Exception e) {
            EjbContextFactory.getInstance().clearActiveSessionID();
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    @Override
    public void loginWithUserPassword(final String username, final String password, final String sessionID)
            throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().setActiveSessionID(sessionID);
            EjbContextFactory.getInstance().getService(UserService.class).loginWithUserPassword(username,
                    password, sessionID);
        } catch (Exception e) {
            EjbContextFactory.getInstance().clearActiveSessionID();
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    @Override
    public void logout() throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(UserService.class).logout();
            // Cleared only after the server logout succeeds. If logout throws, the session ID
            // stays active.
            EjbContextFactory.getInstance().clearActiveSessionID();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    @Override
    public void keepSessionAlive() throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(UserService.class).keepSessionAlive();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<LocationComplete> getCurrentLocation() {
        // Builds a new wrapper on each call around the field, which may be null before any
        // location is set.
        return new OptionalWrapper<>(currentLocation);
    }

    @Override
    public void setCurrentLocation(final LocationComplete currentLocation) {
        this.currentLocation = currentLocation;
    }

    @Override
    public InfoBox authenticateUser(final String plainName, final String plainPwd) throws ClientServerCallException {
        return authenticateUserInternal(plainName, plainPwd);
    }

    /**
     * Returns an InfoBox instead of throwing for login failures. Status 0 means every step so far
     * succeeded; each step sets -1 on failure and the later steps are skipped. Only logout can
     * throw out of this method.
     */
    private InfoBox authenticateUserInternal(final String plainName, final String plainPwd) throws ClientServerCallException {
        InfoBox infoBox = new InfoBox();
        String sessionID = null;
        EjbContextFactory instance = EjbContextFactory.getInstance();
        try {
            // Sets up the remote context with the plain credentials. A session ID is requested
            // right after, so bad credentials can already fail here.
            instance.initEjbContext(plainName, plainPwd);
            log.info("Login: Trying to get Session ID");
            SessionService service = instance.getService(SessionService.class);
            sessionID = service.requestSessionID();
        } catch (Exception e) {
            handleSessionRequestFailure(infoBox, e);
            // Returns before anything is logged in, so no logout is needed on this path.
            return infoBox;
        }
        log.info("Login: Session ID received");

        boolean loggedIn = false;
        if (infoBox.getStatus() == 0) {
            infoBox = loginUser(infoBox, plainName, plainPwd, sessionID);
            // Marked true once loginUser has run, even if it failed. A rejected or refused login
            // therefore still reaches the logout below.
            loggedIn = true;
        }
        if (infoBox.getStatus() == 0) {
            infoBox = initHostService(infoBox);
        }
        if (infoBox.getStatus() == 0) {
            infoBox = initAdminService(infoBox);
        }
        if (loggedIn && infoBox.getStatus() != 0) {
            // Ends the server session opened by loginUser when it or initAdminService failed. An
            // exception from logout propagates and the box is not returned.
            logout();
        }
        if (infoBox.getStatus() == 0) {
            // The current user at this point comes from initAdminService if the administration
            // service was found, otherwise from loginUser.
            UserComplete usr = getCurrentUser();
            mergeUserRightsWithVirtual(usr);
            setCurrentUser(usr);
            // The box gets a user only on success. authenticateUserByAutoLogin uses a non-null
            // user to tell a successful attempt.
            infoBox.setUser(getCurrentUser());
        }

        return infoBox;
    }

    /**
     * Combines the user's stored module rights with the virtual rights the server computes for the
     * current location and the user's id. Example: virtual right for module M with sub-module X,
     * stored right for M with X and Y, gives one right for M holding X and Y. Any exception is
     * reported and swallowed, and the module list is replaced only if every step succeeds.
     */
    private void mergeUserRightsWithVirtual(UserComplete usr) {
        try {
            Set<ModuleAccessRightComplete> userRights = EjbContextFactory.getInstance().getService(UserService.class)
                    .getVirtualModuleAccessRights(currentLocation, new UserReference(usr.getId())).getSet();
            // Adds the stored rights into the set returned by the server, so duplicates by the
            // set's equality are dropped before the per-module merge.
            userRights.addAll(usr.getModules());
            Map<ModuleDefinitionComplete, ModuleAccessRightComplete> rights = new HashMap<>();
            for (ModuleAccessRightComplete a : userRights) {
                // The first right seen for a module is kept, and later ones fold into it. Which
                // object survives therefore depends on the set's iteration order.
                if (rights.containsKey(a.getModule())) {
                    ModuleAccessRightComplete old = rights.get(a.getModule());
                    mergeFields(old, a);
                    mergeSubModules(old, a);
                    mergeAccessRight(old, a);
                } else {
                    rights.put(a.getModule(), a);
                }
            }
            // Rebuilt from the map's values, so the resulting list order is not the original
            // order.
            usr.setModules(new ArrayList<ModuleAccessRightComplete>(rights.values()));
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e,
                    "Error occurred while try to accumulate UserRights." + e.getMessage());
        }
    }

    /**
     * Adds each sub-module right of a whose invoking name matches none in old. Because the inner
     * loop reads old's list after earlier additions, two entries of a with the same name add only
     * the first.
     */
    private void mergeSubModules(ModuleAccessRightComplete old, ModuleAccessRightComplete a) {
        for (SubModuleAccessRightComplete right : a.getSubModules()) {
            boolean found = false;
            for (SubModuleAccessRightComplete or : old.getSubModules()) {
                if (or.getModule().getInvokingName().equals(right.getModule().getInvokingName())) {
                    found = true;
                }
            }
            if (!found) {
                old.getSubModules().add(right);
            }
        }
    }

    /**
     * An access right from a is added only when no right in old has the same
     * getDataAccessRight().getAccessRight(), compared with ==.
     */
    private void mergeAccessRight(ModuleAccessRightComplete old, ModuleAccessRightComplete a) {
        for (DataAccessRightComplete right : a.getAccessRights()) {
            boolean found = false;
            for (DataAccessRightComplete or : old.getAccessRights()) {
                if (or.getDataAccessRight().getAccessRight() == right.getDataAccessRight().getAccessRight()) {
                    found = true;
                }
            }
            if (!found) {
                old.getAccessRights().add(right);
            }
        }
    }

    /**
     * Matches on field name and access right together. If old holds field "price" with one access
     * right and a holds "price" with another, both entries end up in old.
     */
    private void mergeFields(ModuleAccessRightComplete old, ModuleAccessRightComplete a) {
        for (DataFieldAccessRightComplete right : a.getFieldAccessRights()) {
            boolean found = false;
            for (DataFieldAccessRightComplete or : old.getFieldAccessRights()) {
                if (or.getField().getName().equals(right.getField().getName())
                        && or.getAccessRight() == right.getAccessRight()) {
                    found = true;
                }
            }
            if (!found) {
                old.getFieldAccessRights().add(right);
            }
        }
    }

    /**
     * Skipped, leaving the box unchanged, when the service lookup returns null. Otherwise
     * initServer runs and the logged-in user is fetched again, replacing the one loginUser stored.
     */
    private InfoBox initAdminService(InfoBox infoBox) {
        try {
            AdministrationService as = EjbContextFactory.getInstance().getService(AdministrationService.class);
            if (as != null) {
                as.initServer();
                UserService s = EjbContextFactory.getInstance().getService(UserService.class);
                UserComplete user = s.getLoggedInUser().getValue();
                setCurrentUser(user);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // Fails the box with code ADMIN_ERROR. Unlike the other login steps it logs the full
            // exception at error level and also fires an ErrorSupport report.
            infoBox.setStatus(-1);
            infoBox.setErrorCode("ADMIN_ERROR");
            infoBox.setErrorText("Error occurred while try to login (Administration Service Exception).");
            ErrorSupport.fireException(Thread.currentThread(), e,
                    "Error occurred while try to login. Administration Service Exception "
                            + e.getMessage());
        }
        return infoBox;
    }

    // Host service initialisation currently passes the box through unchanged.
    private InfoBox initHostService(InfoBox infoBox) {
        return infoBox;
    }

    /**
     * Logs in on the server with the session ID, marks the ID active, and looks the service up
     * again so the next calls run under it. It then loads the user and warms caches. If the lookup
     * returns null the box comes back unchanged with no user stored.
     */
    private InfoBox loginUser(InfoBox infoBox, final String username, final String password, String sessionID) {
        try {
            UserService s = EjbContextFactory.getInstance().getService(UserService.class);
            if (s != null) {
                s.loginWithUserPassword(username, password, sessionID);
                EjbContextFactory.getInstance().setActiveSessionID(sessionID);
                s = EjbContextFactory.getInstance().getService(UserService.class);
                UserComplete user = s.getLoggedInUser().getValue();
                setCurrentUser(user);
                // A user named "monitor" is refused with status -1 and text "Monitor" after it was
                // already stored as current user. authenticateUserInternal then logs it out.
                if ("monitor".equals(user.getUserName())) {
                    infoBox.setStatus(-1);
                    infoBox.setErrorCode("NOT_OK");
                    infoBox.setErrorText("Monitor");
                } else {
                    // Loads the three category caches, starts the heartbeat with the period from
                    // cached settings, and builds the "userLocations" node, all before login is
                    // reported as successful. A failure in any of them fails the login.
                    ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                            .getAllSuperArticleCategoriesCached();
                    ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                            .getAllSuperProductCategoriesCached();
                    ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                            .getAllSuperRecipeCategoriesCached();
                    long p = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                            .getSettingsCached().getValue().getHeartBeatPeriod();
                    ServiceManagerRegistry.getService(DefaultServiceManager.class).startHeartBeat(p);
                    getEligibleLocations();
                    // Takes the location the server session reports and stores it through the
                    // registry's UserServiceManager. mergeUserRightsWithVirtual reads it later in
                    // authenticateUserInternal.
                    ServiceManagerRegistry.getService(UserServiceManager.class)
                            .setCurrentLocation(s.getCurrentLocation().getValue());
                }
            }
        } catch (Exception e) {
            infoBox.setStatus(-1);
            infoBox.setErrorCode("NOT_OK");
            // Any exception fails the box with NOT_OK and one of the two fixed texts. The
            // exception details go only to debug logging.
            if (isLikelyAuthenticationFailure(e)) {
                infoBox.setErrorText(LOGIN_AUTHENTICATION_ERROR_TEXT);
                log.warn("Login: Authentication rejected during user login");
                log.debug("Login authentication rejection details", e);
            } else {
                infoBox.setErrorText(LOGIN_REMOTE_ERROR_TEXT);
                log.warn("Login: User login failed");
                log.debug("Login user step failure details", e);
            }
        }
        return infoBox;
    }

    /**
     * Same classification as the catch in loginUser, for failures while setting up the context or
     * requesting the session ID.
     */
    private void handleSessionRequestFailure(InfoBox infoBox, Exception e) {
        infoBox.setStatus(-1);
        infoBox.setErrorCode("NOT_OK");
        if (isLikelyAuthenticationFailure(e)) {
            infoBox.setErrorText(LOGIN_AUTHENTICATION_ERROR_TEXT);
            log.warn("Login: Authentication rejected while requesting session ID");
            log.debug("Login authentication rejection details", e);
        } else {
            infoBox.setErrorText(LOGIN_REMOTE_ERROR_TEXT);
            log.warn("Login: Unable to request session ID");
            log.debug("Login session request failure details", e);
        }
    }

    /**
     * Walks the cause chain and, recursively, every suppressed exception, lowercasing each
     * non-null message and looking for four fixed phrases. Example: a wrapper with message "remote
     * call failed" whose cause says "Server Rejected Authentication" matches at the second link
     * and returns true.
     */
    private boolean isLikelyAuthenticationFailure(Throwable throwable) {
        Throwable current = throwable;
        while (current != null) {
            String message = current.getMessage();
            if (message != null) {
                String lower = message.toLowerCase();
                if (lower.contains("rejected authentication") || lower.contains("access denied or wrong password")
                        || lower.contains("authentication service rejected credentials")
                        || lower.contains("server rejected authentication")) {
                    return true;
                }
            }
            Throwable[] suppressed = current.getSuppressed();
            for (Throwable suppressedThrowable : suppressed) {
                if (isLikelyAuthenticationFailure(suppressedThrowable)) {
                    return true;
                }
            }
            current = current.getCause();
        }
        return false;
    }

    @Override
    public UserComplete getCurrentUser() {
        return currentUser;
    }

    @Override
    public void setCurrentUser(final UserComplete newUser) {
        currentUser = newUser;
    }

    /**
     * The server's returned list is passed back to the caller and not copied into the current
     * user's favorites.
     */
    @Override
    public ListWrapper<FavoriteModuleAccessRightComplete> updateFavorites(
            ListWrapper<FavoriteModuleAccessRightComplete> favorites) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).updateFavorites(
                    favorites);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Needs a current user. The local favorites list is changed before the server call, so it
     * keeps the change even if updateFavorites fails. If several favorites share the index, the
     * last one found is removed and the others stay.
     */
    @Override
    public void updateFavorite(final ModuleAccessRightComplete accessRight, final int index) throws ClientServerCallException {
        FavoriteModuleAccessRightComplete delete = null;
        for (FavoriteModuleAccessRightComplete fmar : getCurrentUser().getFavorites()) {
            if (fmar.getIndex() == index) {
                delete = fmar;
            }
        }
        if (delete != null) {
            getCurrentUser().getFavorites().remove(delete);
        }
        // The new favorite takes the freed index, and the whole list, not just this entry, is
        // sent.
        FavoriteModuleAccessRightComplete fmar = new FavoriteModuleAccessRightComplete(accessRight,
                index);
        getCurrentUser().getFavorites().add(fmar);
        updateFavorites(new ListWrapper<FavoriteModuleAccessRightComplete>(getCurrentUser().getFavorites()));
    }

    /**
     * Removes by index only and sends the remaining list. The access-right argument is not
     * consulted.
     */
    @Override
    public void removeFavorite(final ModuleAccessRightComplete accessright, final int index) throws ClientServerCallException {
        FavoriteModuleAccessRightComplete delete = null;
        for (FavoriteModuleAccessRightComplete fmar : getCurrentUser().getFavorites()) {
            if (fmar.getIndex() == index) {
                delete = fmar;
            }
        }
        if (delete != null) {
            getCurrentUser().getFavorites().remove(delete);
        }
        updateFavorites(new ListWrapper<FavoriteModuleAccessRightComplete>(getCurrentUser().getFavorites()));
    }

    @Override
    public SetWrapper<ModuleAccessRightComplete> getVirtualModuleAccessRights(
            LocationComplete location, UserReference user) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class)
                    .getVirtualModuleAccessRights(location, user);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    @Override
    public ListWrapper<String> getAllUserEmailAddress() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class)
                    .getAllUserEmailAddress();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Reads a JSON file under the user's home directory and returns user/password pairs whose
     * entries match the configured host. A missing file gives an empty list. Only IO and parse
     * errors are caught; a wrong structure throws out of the method.
     */
    private ArrayList<Tuple<String, String>> getAutoLoginTuples() {
        ArrayList<Tuple<String, String>> tuples = new ArrayList<>();
        String currentPath = System.getProperty("user.home") + File.separator + ".catit"
                + File.separator + "autologin2.catit";
        File f = new File(currentPath);
        if (f.exists()) {
            try {
                JSONParser parser = new JSONParser();
                Object obj = null;
                try (FileReader reader = new FileReader(f)) {
                    obj = parser.parse(reader);
                }
                JSONObject jsonObject = (JSONObject) obj;
                JSONArray results = (JSONArray) jsonObject.get("customers");
                JSONObject result;
                Iterator<JSONObject> iterator = results.iterator();
                while (iterator.hasNext()) {
                    result = iterator.next();
                    if (result.containsKey("host")) {
                        String configHost = EjbContextFactory.getInstance().getOrbConfig().getHost();
                        // Normalises the loopback address so an entry with "host": "localhost"
                        // matches a configured 127.0.0.1.
                        if (configHost.equals("127.0.0.1")) {
                            configHost = "localhost";
                        }
                        if (result.get("host").equals(configHost)) {
                            tuples.add(new Tuple<String, String>((String) result.get("user"),
                                    (String) result.get("password")));
                        }
                    }
                }
                // The second pass matches the "name" key against the host without normalising it.
                // Host matches are therefore tried first, and an entry matching both ways appears
                // twice.
                iterator = results.iterator();
                while (iterator.hasNext()) {
                    result = iterator.next();
                    if (result.containsKey("name") && result.get("name")
                            .equals(EjbContextFactory.getInstance().getOrbConfig().getHost())) {
                        tuples.add(new Tuple<String, String>((String) result.get("user"),
                                (String) result.get("password")));
                    }
                }
            } catch (IOException | ParseException e) {
                e.printStackTrace();
                // Parsing happens before any pair is added, so this returns an empty list.
                return tuples;
            }
        }
        return tuples;
    }

    /**
     * Tries each pair in order through the full login path and stops at the first one that yields
     * a user. It returns null when the file gives no pairs, or when the last attempt failed. Each
     * failed attempt that reached loginUser has already been logged out.
     */
    @Override
    public UserComplete authenticateUserByAutoLogin() throws ClientServerCallException {
        InfoBox infoBox = null;
        ArrayList<Tuple<String, String>> autoLoginTuples = getAutoLoginTuples();
        for (Tuple<String, String> tuple : autoLoginTuples) {
            infoBox = authenticateUserInternal(tuple.getS(), tuple.getT());
            if (infoBox != null && infoBox.getUser() != null) {
                break;
            }
        }
        return infoBox != null ? infoBox.getUser() : null;
    }

    @Override
    public void resetPassword(final UserLight username) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(UserService.class).resetPassword(
                    username);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<UserComplete> copyUser(final UserReference originalUser, final String userName, final String password)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).copyUser(
                    originalUser, userName, password);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Declares ServiceException, but failures are reported and rethrown as
     * ClientGetFromServerException like the other lookups.
     */
    @Override
    public OptionalWrapper<UserComplete> getUserByName(String username) throws ServiceException {
        try {
            return EjbContextFactory.getInstance().getService(UserService.class).getUserByName(username);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public void resetLoginLockout(UserReference user) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(UserService.class).resetLoginLockout(user);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

}
