/*
 * Declares the client-side contract for user accounts, login and logout, passwords, locations and
 * module access rights by extending both the server's UserService and IServiceManager, so one
 * implementing object serves both roles. Most methods redeclare a UserService method with
 * @Override and list ClientServerCallException in their throws clause, so client callers catch
 * that client exception type. The methods without @Override are client-only additions: they return
 * a Node, an InfoBox, a boolean or a bare UserComplete instead of an OptionalWrapper, and some
 * hold the current user and location on the client side.
 */
package ch.selsalia.pegasus.client.services.interfaces.system;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.InfoBox;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.system.UserService;

import java.util.List;

public interface UserServiceManager extends UserService, IServiceManager {

	@Override
	public void applyUser(UserLight user, UserReference obj) throws ClientServerCallException;

	@Override
	public OptionalWrapper<UserComplete> updateLoginVersion(UserReference reference, String version)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createAccessReport(ListWrapper<UserReference> list)
			throws ClientServerCallException;

	/**
	 * Client-only counterpart of getAllRegisteredModules that returns the modules as a plain List
	 * inside a Node instead of a ListWrapper.
	 */
	public Node<List<ModuleDefinitionComplete>> getAllRegisteredModulesCached() throws ClientServerCallException;

	/**
	 * Unlike changePassword, which returns void, this reports the outcome as a boolean. It
	 * declares ClientGetFromServerException instead of ClientServerCallException, so callers must
	 * catch a different exception type.
	 */
	public boolean changePasswordWithReturn(UserReference user, String oldPass, String newPass)
			throws ClientGetFromServerException;

	/**
	 * Returns all locations in a Node. It differs from getEligibleLocations, which returns a
	 * ListWrapper and throws ClientServerCallException.
	 */
	public Node<List<LocationComplete>> getAllLocations() throws ClientGetFromServerException;

	/**
	 * Client-only setter that pairs with getCurrentLocation. Unlike the getter it may throw
	 * ClientGetFromServerException, so setting the location can fail where reading it cannot.
	 */
	public void setCurrentLocation(LocationComplete object) throws ClientGetFromServerException;

	/**
	 * Login path that returns an InfoBox for the caller to handle, whereas login and
	 * loginWithUserPassword return nothing.
	 */
	public InfoBox authenticateUser(String username, String password) throws ClientServerCallException;

	/**
	 * Neither getCurrentUser nor setCurrentUser declares an exception, so callers need no failure
	 * handling. getLoggedInUser, by contrast, returns an OptionalWrapper and may throw
	 * ClientServerCallException.
	 */
	public UserComplete getCurrentUser();

	public void setCurrentUser(UserComplete obj);

	@Override
	public void logout() throws ClientServerCallException;

	@Override
	public OptionalWrapper<LocationComplete> getCurrentLocation();

	@Override
	public boolean isUsernameAssigned(String username) throws ClientServerCallException;

	@Override
	public OptionalWrapper<UserComplete> getUser(UserReference obj) throws ClientServerCallException;

	@Override
	public OptionalWrapper<UserLight> getUserLight(UserReference obj) throws ClientServerCallException;

	@Override
	public OptionalWrapper<UserComplete> getLoggedInUser() throws ClientServerCallException;

	@Override
	public OptionalWrapper<UserComplete> create(UserComplete user, String username) throws ClientServerCallException;

	@Override
	public <U extends UserReference> OptionalWrapper<U> update(U user) throws ClientServerCallException;

	@Override
	public ListWrapper<ModuleDefinitionComplete> getAllRegisteredModules() throws ClientServerCallException;

	@Override
	public OptionalWrapper<ModuleDefinitionComplete> registerModule(ModuleDefinitionComplete module)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<ModuleDefinitionComplete> updateModule(ModuleDefinitionComplete module)
			throws ClientServerCallException;

	@Override
	public void changePassword(UserReference user, String oldPass, String newPass) throws ClientServerCallException;

	@Override
	public void resetPassword(UserLight user) throws ClientServerCallException;

	@Override
	public void updateAdminPassword(String oldPass, String newPass) throws ClientServerCallException;

	@Override
	public OptionalWrapper<UserReference> delete(UserReference object) throws ClientServerCallException;

	@Override
	public void switchLocation(LocationComplete location) throws ClientServerCallException;

	@Override
	public OptionalWrapper<LocationAccessRightComplete> getUserRights(UserReference user, LocationComplete location, boolean mergeRoles)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<LocationAccessRightComplete> saveUserRights(LocationAccessRightComplete rights)
			throws ClientServerCallException;

	@Override
	public ListWrapper<LocationComplete> getEligibleLocations() throws ClientServerCallException;

	@Override
	public void login(String username) throws ClientServerCallException;

	@Override
	public void loginWithUserPassword(String username, String password, String location)
			throws ClientServerCallException;

	/**
	 * updateFavorite and removeFavorite are client-only and take the module right together with an
	 * int i; neither returns a result, so any change has to be read back through another call.
	 */
	public void updateFavorite(ModuleAccessRightComplete complete, int i) throws ClientServerCallException;

	public void removeFavorite(ModuleAccessRightComplete complete, int i) throws ClientServerCallException;

	/**
	 * Returns the UserComplete directly rather than wrapped in an OptionalWrapper, unlike getUser
	 * and getLoggedInUser.
	 */
	public UserComplete authenticateUserByAutoLogin() throws ClientServerCallException;

	@Override
	public OptionalWrapper<UserComplete> copyUser(UserReference complete, String firstName, String lastName)
			throws ClientServerCallException;

	@Override
	public void resetLoginLockout(UserReference object) throws ClientServerCallException;

}
