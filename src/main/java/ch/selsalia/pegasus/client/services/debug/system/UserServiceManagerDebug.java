/*
 * Implements the user service for debug use without doing any server work: login, sessions, users,
 * passwords, modules, locations, rights and favorites all end at once by throwing a client
 * exception built from the inherited `e`, so none of these calls ever yields a value. Only four
 * methods return normally: resetLoginLockout and setCurrentUser do nothing, and getCurrentUser and
 * getCurrentLocation return null. No state is kept between calls, so call order never matters, and
 * setCurrentUser has no effect on a later getCurrentUser.
 */
package ch.selsalia.pegasus.client.services.debug.system;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.InfoBox;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.FavoriteModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.SetWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

/**
 * The Class UserServiceManagerDebug.
 */
public class UserServiceManagerDebug extends AServiceManagerDebug implements UserServiceManager {

	@Override
	public void applyUser(UserLight currentUser, UserReference copyFromUser) throws ClientServerCallException {
		// Nothing is copied from copyFromUser onto currentUser; the method throws
		// ClientGetFromServerException at once, so both arguments are ignored, null included.
		throw new ClientGetFromServerException(e);

	}

	@Override
	public OptionalWrapper<UserComplete> updateLoginVersion(UserReference user, String latestVersion) throws ClientServerCallException {
		// Neither user nor latestVersion is used; no login version is recorded, and the caller
		// gets an exception instead of an OptionalWrapper.
		throw new ClientGetFromServerException(e);

	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createAccessReport(ListWrapper<UserReference> userReferences) throws ClientServerCallException {
		// No report file is produced for any list of users, empty or not; every call throws.
		throw new ClientGetFromServerException(e);

	}

	@Override
	public Node<List<ModuleDefinitionComplete>> getAllRegisteredModulesCached() throws ClientServerCallException {
		// Nothing is cached between calls: each call throws again, so a second call behaves
		// exactly like the first.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#getLoggedInUser()
	 */
	@Override
	public OptionalWrapper<UserComplete> getLoggedInUser() throws ClientServerCallException {
		// The logged-in user is never available from this method, whereas getCurrentUser below
		// returns null instead of throwing.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#create(UserComplete, java.lang.String)
	 */
	@Override
	public OptionalWrapper<UserComplete> create(UserComplete user, String password) throws ClientServerCallException {
		// Neither the user nor the password is read or stored, so creation always ends in the
		// exception.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#update(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference)
	 */
	@Override
	public <U extends UserReference> OptionalWrapper<U> update(U user) throws ClientServerCallException {
		// The type parameter U only shapes the signature; because the body throws, no U is ever
		// returned.
		throw new ClientGetFromServerException(e);
	}

	@Override
	public boolean isUsernameAssigned(String username) throws ClientServerCallException {
		// No boolean is ever produced, so a caller cannot learn from this method whether a
		// username is taken.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#getAllRegisteredModules()
	 */
	@Override
	public ListWrapper<ModuleDefinitionComplete> getAllRegisteredModules() throws ClientServerCallException {
		// Fails the same way as the cached module list above, so neither variant yields modules.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#registerModule(ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete)
	 */
	@Override
	public OptionalWrapper<ModuleDefinitionComplete> registerModule(ModuleDefinitionComplete m) throws ClientServerCallException {
		// The module m is discarded and nothing is registered.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#updateModule(ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete)
	 */
	@Override
	public OptionalWrapper<ModuleDefinitionComplete> updateModule(ModuleDefinitionComplete m) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager#changePassword(ch.selsalia.pegasus.server.core.dtos.masterdata
	 * .UserReference, java.lang.String, java.lang.String)
	 */
	@Override
	public void changePassword(UserReference user, String currentUserPassword, String newPassword) throws ClientServerCallException {
		// None of the three arguments is checked or compared, so the password change always fails.
		throw new ClientGetFromServerException(e);

	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#changePasswordWithReturn(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference, java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public boolean changePasswordWithReturn(UserReference user, String currentUserPassword, String newPassword) throws ClientGetFromServerException {
		// Throws instead of returning false, so a caller testing the boolean sees neither outcome;
		// unlike most methods here, this one declares ClientGetFromServerException directly.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#getUser(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference)
	 */
	@Override
	public OptionalWrapper<UserComplete> getUser(UserReference user) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<UserComplete> getUserByName(String username) throws ClientServerCallException {
		// A lookup by name fails exactly like the lookup by reference above, for any username.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#delete(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference)
	 */
	@Override
	public OptionalWrapper<UserReference> delete(UserReference dto) throws ClientServerCallException {
		// Nothing is deleted, and dto is not handed back in the wrapper.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#switchLocation(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete)
	 */
	@Override
	public void switchLocation(LocationComplete location) throws ClientServerCallException {
		// The location is never switched, and getCurrentLocation keeps returning null whatever is
		// passed here.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#getUserRights(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference,
	 * ch.selsalia.pegasus.server.core.dtos.system.LocationComplete, boolean)
	 */
	@Override
	public OptionalWrapper<LocationAccessRightComplete> getUserRights(UserReference user, LocationComplete location, boolean addIndirectRights) throws ClientServerCallException {
		// addIndirectRights makes no difference, because no rights are gathered in either case.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#saveUserRights(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete)
	 */
	@Override
	public OptionalWrapper<LocationAccessRightComplete> saveUserRights(LocationAccessRightComplete larc) throws ClientServerCallException {
		// The given rights object is not saved or echoed back.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#getEligibleLocations()
	 */
	@Override
	public ListWrapper<LocationComplete> getEligibleLocations() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public Node<List<LocationComplete>> getAllLocations() throws ClientGetFromServerException {
		// Declares ClientGetFromServerException rather than ClientServerCallException, yet behaves
		// like getEligibleLocations above by throwing.
		throw new ClientGetFromServerException(e);
	}

	@Override
	public void login(String sessionID) throws ClientServerCallException {
		// No session is opened for any sessionID.
		throw new ClientGetFromServerException(e);
	}

	@Override
	public void loginWithUserPassword(String username, String password, String sessionID) throws ClientServerCallException {
		// No credentials are checked; the call fails the same way for every username and password
		// pair.
		throw new ClientGetFromServerException(e);
	}

	@Override
	public void logout() throws ClientServerCallException {
		// Logging out throws even though no login could have succeeded here.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Declares no exception and has an empty body, so it returns normally with no effect for any
	 * user, null included.
	 */
	@Override
	public void resetLoginLockout(UserReference user) {

	}

	@Override
	public void keepSessionAlive() throws ClientServerCallException {
		// No session is kept alive; each call throws.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#getCurrentLocation()
	 */
	@Override
	public OptionalWrapper<LocationComplete> getCurrentLocation() {
		// Returns a plain null rather than an OptionalWrapper, so a caller that reads the wrapper
		// without a null check gets a NullPointerException.
		return null;
	}

	@Override
	public void setCurrentLocation(LocationComplete currentLocation) throws ClientGetFromServerException {
		// Unlike setCurrentUser, which quietly does nothing, this setter throws, so the location
		// can never be set.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#updateFavorites(ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper)
	 */
	@Override
	public ListWrapper<FavoriteModuleAccessRightComplete> updateFavorites(ListWrapper<FavoriteModuleAccessRightComplete> favorites)
			throws ClientServerCallException {
		// The favorites list passed in is not returned, not even unchanged.
		throw new ClientGetFromServerException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#authenticateUser(java.lang.String, java.lang.String)
	 */
	@Override
	public InfoBox authenticateUser(String plainName, String plainPwd) throws ClientServerCallException {
		// From here on the methods throw ClientServerCallException instead of the
		// ClientGetFromServerException used above, still built from the same `e`.
		throw new ClientServerCallException(e);
	}

	@Override
	public UserComplete getCurrentUser() {
		// Always returns null, whatever setCurrentUser received before.
		return null;
	}

	/**
	 * newUser is discarded, so this call never changes what getCurrentUser returns.
	 */
	@Override
	public void setCurrentUser(UserComplete newUser) {

	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#updateFavorite(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete,
	 * int)
	 */
	@Override
	public void updateFavorite(ModuleAccessRightComplete accessright, int index) throws ClientServerCallException {
		// The index is never range-checked because neither argument is used before the throw.
		throw new ClientServerCallException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#removeFavorite(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete,
	 * int)
	 */
	@Override
	public void removeFavorite(ModuleAccessRightComplete accessright, int index) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#getVirtualModuleAccessRights(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete,
	 * ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference)
	 */
	@Override
	public SetWrapper<ModuleAccessRightComplete> getVirtualModuleAccessRights(LocationComplete location, UserReference user) throws ServiceException {
		// The throws clause names ServiceException, but the body throws ClientServerCallException
		// like its neighbours.
		throw new ClientServerCallException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#getAllRegisteredSubModules()
	 */
	@Override
	public ListWrapper<SubModuleDefinitionComplete> getAllRegisteredSubModules() throws ServiceException {
		throw new ClientServerCallException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#getUserLight(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference)
	 */
	@Override
	public OptionalWrapper<UserLight> getUserLight(UserReference user) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#getAllUserEmailAddress()
	 */
	@Override
	public ListWrapper<String> getAllUserEmailAddress() throws ServiceException {
		throw new ClientServerCallException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#authenticateUserByAutoLogin()
	 */
	@Override
	public UserComplete authenticateUserByAutoLogin() throws ClientServerCallException {
		// Auto login never produces a user; it fails with the exception instead of returning null.
		throw new ClientServerCallException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see UserServiceManager#updateAdminPassword(java.lang.String, java.lang.String)
	 */
	@Override
	public void updateAdminPassword(String oldPassword, String newPassword) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager#resetPassword(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight)
	 */
	@Override
	public void resetPassword(UserLight username) throws ClientServerCallException {
		// No password is reset for the given user.
		throw new ClientServerCallException(e);
	}

	/*
	 * (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager#copyUser(ch.selsalia.pegasus.server.core.dtos.masterdata
	 * .UserReference, java.lang.String, java.lang.String)
	 */
	@Override
	public OptionalWrapper<UserComplete> copyUser(UserReference originalUser, String userName, String password) throws ClientServerCallException {
		// No copy is made; originalUser, userName and password are all ignored.
		throw new ClientServerCallException(e);
	}

}
