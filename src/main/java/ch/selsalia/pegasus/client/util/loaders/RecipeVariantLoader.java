/*
 * Loads a complete recipe variant from the recipe service and, when the variant names a recipe but
 * does not carry it, fetches that recipe too and attaches it before the variant is stored in the
 * caller's node. The constructor sets the fields and then passes itself to ThreadSafeLoader.run,
 * and getInvoker returns the RemoteLoader. A ClientGetFromServerException yields an "Error" view
 * node holding the exception instead of the target node.
 */
package ch.selsalia.pegasus.client.util.loaders;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;

public class RecipeVariantLoader extends ThreadSafeExecutable {
	
	private RecipeVariantReference artL;
	private RemoteLoader loader;
	private Node cn;

	public RecipeVariantLoader(RecipeVariantReference artL, RemoteLoader loader, Node cn, Object caller) {
		super(caller);
		this.artL = artL;
		this.loader = loader;
		this.cn = cn;
		// Last in the constructor so every field is set before the instance is handed on.
		ThreadSafeLoader.run(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node<?> loadData() throws Exception {
		try {
			RecipeVariantComplete a = loadRecipe(artL);
			cn.setValue(a, 0l);
			return cn;
		} catch (ClientGetFromServerException e) {
			// Other exception types, including any thrown by the second recipe call, propagate out
			// of loadData unless they are ClientGetFromServerException.
			ViewNode<ClientGetFromServerException> r = new ViewNode<ClientGetFromServerException>("Error");
			r.setValue(e, 0l);
			return r;
		}
	}

	@Override
	public RemoteLoader getInvoker() {
		return loader;
	}

	@Override
	public long getID() {
		return 0;
	}

	public static RecipeVariantComplete loadRecipe(RecipeVariantReference l) throws ClientServerCallException {
		RecipeVariantComplete recipeVariant = ServiceManagerRegistry.getService(RecipeServiceManager.class)
				.getRecipeVariant(new RecipeVariantReference(l.getId())).getValue();
		// Example: a variant with recipeId 7 and no recipe triggers a second call for recipe 7,
		// whose result is attached; a variant with a null recipeId, or with its recipe already
		// set, is returned as received after one call.
		if (recipeVariant.getRecipeId() != null && recipeVariant.getRecipe() == null) {
			RecipeComplete recipe = ServiceManagerRegistry.getService(RecipeServiceManager.class)
					.getRecipe(new RecipeReference(recipeVariant.getRecipeId())).getValue();
			recipeVariant.setRecipe(recipe);
		}
		return recipeVariant;
	}
}
