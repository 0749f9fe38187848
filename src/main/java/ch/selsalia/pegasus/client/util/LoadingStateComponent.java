package ch.selsalia.pegasus.client.util;

/**
 * Component able to show and hide a data-loading indicator.
 */
public interface LoadingStateComponent {

    /**
     * Activates the Loading GUI
     *
     * @param description description
     * @param min minimum number
     * @param max maximum number
     */
    void activateDataLoadingAnimation(String description, Integer min, Integer max);

    /**
     * Hides the indicator shown by activateDataLoadingAnimation.
     */
    void deactivateDataLoadingAnimation();

}
