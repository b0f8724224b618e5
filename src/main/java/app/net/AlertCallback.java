/*
 * Receives AlertFetchTask's result on the main thread; it may be null.
 */
package app.net;

import app.model.MaintenanceAlert;

public interface AlertCallback {
    void onAlertLoaded (MaintenanceAlert alert);
}
