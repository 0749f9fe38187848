package ch.selsalia.pegasus.server.core.dtos.dashboard;

/**
 * Shape of a plugin's value; FixValueDashboardPluginComplete sets FIX_VALUE in its constructor.
 */
public enum DashboardPluginValueTypeE {

    FIX_VALUE,
    TIME_SERIES,
    LIST

}
