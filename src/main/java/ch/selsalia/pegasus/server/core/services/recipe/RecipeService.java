/*
 * Declares the remote contract for recipes and their variants. Recipes are created, updated with a
 * timestamp and read by reference. Variants are read one at a time as Complete, or in batches as
 * Light from a list of references. resolveVariant takes a recipe reference plus a timestamp and
 * returns a single variant.
 */
package ch.selsalia.pegasus.server.core.services.recipe;

import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Exposed as a remote EJB and as an RPC-style SOAP service.
 */
@Remote
@ServiceImplementation(implementation = "RecipeServiceImpl")
@WebService(targetNamespace = "https://selsalia.ch/pegasus/recipeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface RecipeService {

    @WebMethod
    public OptionalWrapper<RecipeComplete> createRecipe(RecipeComplete recipe) throws ServiceException;

    /**
     * Unlike createRecipe, the update also takes a TimestampWrapper that is passed to the
     * implementation alongside the recipe.
     */
    @WebMethod
    public OptionalWrapper<RecipeComplete> updateRecipe(RecipeComplete recipe, TimestampWrapper date) throws ServiceException;

    @WebMethod
    public OptionalWrapper<RecipeComplete> getRecipe(RecipeReference ref) throws ServiceException;

    @WebMethod
    public OptionalWrapper<RecipeVariantComplete> getRecipeVariant(RecipeVariantReference ref) throws ServiceException;

    /**
     * The batch form returns the lighter DTO, one per request, rather than full variants.
     */
    @WebMethod
    public ListWrapper<RecipeVariantLight> getRecipeVariants(ListWrapper<RecipeVariantReference> references) throws ServiceException;

    /**
     * Starts from the recipe, not a variant reference, and uses the timestamp to pick the single
     * variant returned.
     */
    @WebMethod
    public OptionalWrapper<RecipeVariantComplete> resolveVariant(RecipeReference recipeReference, TimestampWrapper date) throws ServiceException;

}
