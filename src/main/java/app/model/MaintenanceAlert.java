/*
 * Holds one maintenance alert, which AlertFetchTask fills from the mensaje, version, link, estado
 * and updated_at fields of the server reply.
 */
package app.model;

public class MaintenanceAlert {
public String message;
public String version;
public String link;
public String status;
public String updatedAt;

    public MaintenanceAlert(String mes, String ver, String link, String status, String updated) {
        this.message = mes;
        this.version = ver;
        this.link = link;
        this.status = status;
        this.updatedAt = updated;
    }
}
