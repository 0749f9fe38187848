/*
 * Declares the remote contract for user accounts, module and submodule definitions, per-location
 * access rights and the caller's session. The session-bound operations act on whoever is logged
 * in. login or loginWithUserPassword sets that user, switchLocation and getCurrentLocation work on
 * the session's location, and keepSessionAlive and logout act on the session, so these calls
 * depend on a prior login. Users go in as UserReference or UserLight and mostly come back as
 * UserComplete in an OptionalWrapper, while collections come back in ListWrapper or SetWrapper.
 */
package ch.selsalia.pegasus.server.core.services.system;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://selsalia.ch/pegasus/userservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "UserServiceImpl")
public interface UserService {

	/**
	 * Get the currently logged in user.
	 *
	 * @return the current {@link UserComplete}.
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<UserComplete> getLoggedInUser() throws ServiceException;

	/**
	 * Create a new User.
	 *
	 * @param userComplete
	 * @param password     the password of the new user
	 * @return the new {@link UserComplete}
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<UserComplete> create(UserComplete userComplete, String password) throws ServiceException;

	/**
	 * Generic update bounded by UserReference: passing any subtype S returns OptionalWrapper<S>,
	 * so the caller gets back the same kind of user DTO it sent.
	 */
	@WebMethod
	<U extends UserReference> OptionalWrapper<U> update(U user) throws ServiceException;

	/**
	 * Check if a username is assigned.
	 *
	 * @param username the username to check.
	 * @return true if the username is assigned, false otherwise.
	 * @throws ServiceException
	 */
	@WebMethod
	boolean isUsernameAssigned(String username) throws ServiceException;

	/**
	 * Get all registered modules.
	 *
	 * @return the list of all registered {@link ModuleDefinitionComplete}
	 * @throws ServiceException
	 */
	@WebMethod
	ListWrapper<ModuleDefinitionComplete> getAllRegisteredModules() throws ServiceException;

	/**
	 * Register a new ModuleDefinition.
	 *
	 * @param mdefComplete {@link ModuleDefinitionComplete}
	 * @return the registered {@link ModuleDefinitionComplete}
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<ModuleDefinitionComplete> registerModule(ModuleDefinitionComplete mdefComplete)
			throws ServiceException;

	/**
	 * Takes and returns the same ModuleDefinitionComplete type as registerModule, which is
	 * documented for registering new definitions.
	 */
	@WebMethod
	OptionalWrapper<ModuleDefinitionComplete> updateModule(ModuleDefinitionComplete mdefComplete)
			throws ServiceException;

	/**
	 * Takes the same kind of loginVersion string that loginWithUserPassword receives, and returns
	 * the full UserComplete of the given user.
	 */
	@WebMethod
	OptionalWrapper<UserComplete> updateLoginVersion(UserReference user, String loginVersion) throws ServiceException;

	/**
	 * Change the password of a user.
	 *
	 * @param user
	 * @param oldPassword
	 * @param newPassword
	 * @throws ServiceException
	 */
	@WebMethod
	void changePassword(UserReference user, String oldPassword, String newPassword) throws ServiceException;

	/**
	 * Get a user by its reference.
	 *
	 * @param user - the {@link UserReference}
	 * @return the matching {@link UserComplete}
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<UserComplete> getUser(UserReference user) throws ServiceException;

	/**
	 * Get a user by its name.
	 *
	 * @param userName - the userName of the user to fetch.
	 * @return the {@link UserComplete} associated to this username.
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<UserComplete> getUserByName(String userName) throws ServiceException;

	/**
	 * Get a user as {@link UserLight}.
	 *
	 * @param user the user to find
	 * @return the {@link UserLight}
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<UserLight> getUserLight(UserReference user) throws ServiceException;

	/**
	 * Delete a user.
	 *
	 * @param user
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<UserReference> delete(UserReference user) throws ServiceException;

	/**
	 * Switch to the given location as the user of the current session.
	 *
	 * @param location
	 * @throws ServiceException
	 */
	@WebMethod
	void switchLocation(LocationComplete location) throws ServiceException;

	/**
	 * Get the virtual SpecialAccessRights coming from the location.
	 *
	 * @return the virtual SpecialAccessRights
	 * @throws ServiceException
	 */
	@WebMethod
	SetWrapper<ModuleAccessRightComplete> getVirtualModuleAccessRights(LocationComplete location, UserReference user)
			throws ServiceException;

	/**
	 * Get the LocationAccessRight for the given user and location.
	 *
	 * @param user
	 * @param location
	 * @return the LocationAccessRight
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<LocationAccessRightComplete> getUserRights(UserReference user, LocationComplete location,
			boolean create) throws ServiceException;

	/**
	 * Save the given LocationAccessRight to the database.
	 *
	 * @param locationAccessRight
	 * @return the saved LocationAccessRight
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<LocationAccessRightComplete> saveUserRights(LocationAccessRightComplete locationAccessRight)
			throws ServiceException;

	/**
	 * Get all the Locations the requesting user can switch/has access to.
	 *
	 * @return the list of locations
	 * @throws ServiceException
	 */
	@WebMethod
	ListWrapper<LocationComplete> getEligibleLocations() throws ServiceException;

	/**
	 * Log in as the user with the given username.
	 *
	 * @param username - the name of the user to set.
	 * @throws ServiceException
	 */
	@WebMethod
	void login(String username) throws ServiceException;

	/**
	 * Log in as the user with the given username using the given password.
	 *
	 * @param username - the name of the user to set.
	 * @param password -the password provided by the user.
	 * @throws ServiceException
	 */
	@WebMethod
	void loginWithUserPassword(String username, String password, String loginVersion) throws ServiceException;

	/**
	 * Log out the current user.
	 *
	 * @throws ServiceException
	 */
	@WebMethod
	void logout() throws ServiceException;

	/**
	 * Keeps the session alive for this user.
	 *
	 * @throws ServiceException
	 */
	@WebMethod
	void keepSessionAlive() throws ServiceException;

	/**
	 * Get the currently selected location.
	 *
	 * @return - the currently selected location.
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<LocationComplete> getCurrentLocation() throws ServiceException;

	/**
	 * Update the favorite modules.
	 *
	 * @param favorites
	 * @return list rights
	 * @throws ServiceException
	 */
	@WebMethod
	ListWrapper<FavoriteModuleAccessRightComplete> updateFavorites(
			ListWrapper<FavoriteModuleAccessRightComplete> favorites) throws ServiceException;

	/**
	 * Gets all registered submodules
	 *
	 * @return all registered submodules
	 *
	 * @throws ServiceException
	 */
	@WebMethod
	ListWrapper<SubModuleDefinitionComplete> getAllRegisteredSubModules() throws ServiceException;

	/**
	 * Returns bare address strings with no link to the user each one belongs to, so the list
	 * cannot be mapped back to users.
	 */
	@WebMethod
	ListWrapper<String> getAllUserEmailAddress() throws ServiceException;

	/**
	 * Unlike changePassword, this takes neither an old nor a new password, only a UserLight, and
	 * it returns nothing to the caller.
	 */
	@WebMethod
	void resetPassword(UserLight light) throws ServiceException;

	/**
	 * Takes no user argument, only the old and new password, so the account it changes is not
	 * chosen by the caller.
	 */
	@WebMethod
	void updateAdminPassword(String oldPw, String newPw) throws ServiceException;

	/**
	 * Copies an existing user, given by reference, into a new account whose name and password are
	 * passed separately. This follows the same split between DTO and password that create uses,
	 * and the new account comes back as UserComplete.
	 */
	@WebMethod
	OptionalWrapper<UserComplete> copyUser(UserReference user, String userName, String password)
			throws ServiceException;

	/**
	 * Takes a list of user references and returns a single file DTO, so the caller receives a
	 * PegasusFileComplete rather than rights data.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createAccessReport(ListWrapper<UserReference> uref) throws ServiceException;

	/**
	 * Acts on one user by reference and returns nothing, so the caller learns of a failure only
	 * through ServiceException.
	 */
	@WebMethod
	void resetLoginLockout(UserReference uref) throws ServiceException;

	/**
	 * Takes both a UserLight and a UserReference and returns nothing, so a caller that needs the
	 * resulting user state must read it again, for example through getUser.
	 */
	@WebMethod
	void applyUser(UserLight light, UserReference reference) throws ServiceException;

}
