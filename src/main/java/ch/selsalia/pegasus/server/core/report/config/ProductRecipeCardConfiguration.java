/*
 * Stores options for a product recipe card report: on/off flags, an optional sort choice, a list
 * of recipe ids and a count, each reached through a getter and a setter that apply no checks.
 */
package ch.selsalia.pegasus.server.core.report.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All fields are serializable types as declared; recipeIds holds an ArrayList of Longs unless a
 * caller sets a different list.
 */
public class ProductRecipeCardConfiguration implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * Each primitive boolean flag starts false until its setter is called.
     */
    private boolean includeCost;

    private boolean includeAllergens;
    
    private boolean includeTraces;
        
    private boolean includeAdditives;
    
    private boolean includeOthers;
    
    private boolean includeBrutto;

    private boolean includeNetto;

    private boolean includeImage;
    
    private boolean includePurchaseWaste;

    /**
     * Boxed Boolean with three states: null until set, then true or false; unboxing a null result
     * of getSortByName into a boolean throws NullPointerException.
     */
    private Boolean sortByName;
    
    /**
     * Starts as an empty list, so getRecipeIds returns a non-null list on a new instance.
     */
    private List<Long> recipeIds = new ArrayList<Long>();
    
    /**
     * Starts at 0; setCount accepts any int, negative values included.
     */
    private int count;
    
    public boolean getIncludePurchaseWaste() {
        return includePurchaseWaste;
    }
    
    public void setIncludePurchaseWaste(boolean includePurchaseWaste) {
        this.includePurchaseWaste = includePurchaseWaste;
    }
    
    public ProductRecipeCardConfiguration() {
    }

    public boolean getIncludeCost() {
        return includeCost;
    }

    public void setIncludeCost(boolean includeCost) {
        this.includeCost = includeCost;
    }
    
    public boolean getIncludeBrutto() {
        return includeBrutto;
    }

    public void setIncludeBrutto(boolean includeBrutto) {
        this.includeBrutto = includeBrutto;
    }
    
    public boolean getIncludeImage() {
        return includeImage;
    }
    
    public void setIncludeImage(boolean includeImage) {
        this.includeImage = includeImage;
    }
    
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, so ids a caller adds to it change this configuration.
     */
    public List<Long> getRecipeIds() {
        return recipeIds;
    }

    /**
     * Replaces the list reference without copying; passing null makes getRecipeIds return null
     * afterwards.
     */
    public void setRecipeIds(List<Long> recipeIds) {
        this.recipeIds = recipeIds;
    }

	public boolean getIncludeAllergens() {
		
		return includeAllergens;
	}

	public void setIncludeAllergens(boolean includeAllergens) {
		this.includeAllergens=includeAllergens;
	}

	/**
	 * @return the includeTraces
	 */
	public boolean getIncludeTraces() {
		return includeTraces;
	}

	/**
	 * @param includeTraces the includeTraces to set
	 */
	public void setIncludeTraces(boolean includeTraces) {
		this.includeTraces = includeTraces;
	}

	/**
	 * @return the includeAdditives
	 */
	public boolean getIncludeAdditives() {
		return includeAdditives;
	}

	/**
	 * @param includeAdditives the includeAdditives to set
	 */
	public void setIncludeAdditives(boolean includeAdditives) {
		this.includeAdditives = includeAdditives;
	}

	/**
	 * @return the includeOthers
	 */
	public boolean getIncludeOthers() {
		return includeOthers;
	}

	/**
	 * @param includeOthers the includeOthers to set
	 */
	public void setIncludeOthers(boolean includeOthers) {
		this.includeOthers = includeOthers;
	}

	/**
	 * @return the includeNetto
	 */
	public boolean getIncludeNetto() {
		return includeNetto;
	}

	/**
	 * @param includeNetto the includeNetto to set
	 */
	public void setIncludeNetto(boolean includeNetto) {
		this.includeNetto = includeNetto;
	}

	public Boolean getSortByName() {
		return sortByName;
	}

	public void setSortByName(Boolean sortByName) {
		this.sortByName = sortByName;
	}
}
