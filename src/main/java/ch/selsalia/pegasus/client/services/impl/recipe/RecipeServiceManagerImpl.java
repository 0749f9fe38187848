/*
 * Forwards each recipe call from the client to the server-side RecipeService and turns any failure
 * into a client exception. Every method looks up the service through the EjbContextFactory
 * singleton at call time, so no state is kept between calls. On failure, each method first reports
 * the exception through ErrorSupport together with the current user, then throws a wrapper. Create
 * and update throw ClientSaveOnServerException, and the four read methods throw
 * ClientGetFromServerException. Results come back unchanged in the server's OptionalWrapper or
 * ListWrapper.
 */
package ch.selsalia.pegasus.client.services.impl.recipe;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.recipe.RecipeService;

/**
 * Has no fields, so an instance carries nothing from one call to the next.
 */
public class RecipeServiceManagerImpl implements RecipeServiceManager {
	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RecipeComplete> createRecipe(RecipeComplete recipe) throws ClientServerCallException {
		try {
			// The service is resolved on every call rather than cached. The server's
			// OptionalWrapper is passed back as is, so an empty result is not treated as an error
			// here.
			return EjbContextFactory.getInstance().getService(RecipeService.class).createRecipe(recipe);
		} catch (Exception e) {
			// Any Exception lands here, including a failure of the factory lookup itself. It is
			// reported with the calling thread, its message and the current user before the
			// wrapper is thrown, so the report happens even if the caller later ignores the
			// exception.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			// Create and update both use the save variant, so a caller can tell a failed write
			// from a failed read by the exception type.
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RecipeComplete> updateRecipe(RecipeComplete recipe, TimestampWrapper validity)
			throws ClientServerCallException {
		try {
			// The validity timestamp is forwarded untouched; this class does no check of it
			// against the recipe.
			return EjbContextFactory.getInstance().getService(RecipeService.class).updateRecipe(
					recipe, validity);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RecipeComplete> getRecipe(RecipeReference recipe) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(RecipeService.class).getRecipe(recipe);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			// Reads throw ClientGetFromServerException instead, built from the original exception.
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RecipeVariantComplete> getRecipeVariant(RecipeVariantReference recipeVariant)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(RecipeService.class)
					.getRecipeVariant(recipeVariant);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public ListWrapper<RecipeVariantLight> getRecipeVariants(ListWrapper<RecipeVariantReference> variants)
			throws ClientServerCallException {
		try {
			// The whole list of references goes to the server in one call. An empty list is passed
			// on like any other.
			return EjbContextFactory.getInstance().getService(RecipeService.class)
					.getRecipeVariants(variants);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RecipeVariantComplete> resolveVariant(RecipeReference recipe, TimestampWrapper validity)
			throws ClientServerCallException {
		try {
			// The recipe reference and validity timestamp go to the service's resolveVariant
			// together. Which variant comes back for that time is decided there, not in this
			// class.
			return EjbContextFactory.getInstance().getService(RecipeService.class).resolveVariant(
					recipe, validity);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

}
