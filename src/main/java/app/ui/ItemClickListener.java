/*
 * Callback through which a fragment hands over the chosen channel's id, name and link.
 */
package app.ui;

public interface ItemClickListener {
    public void onItemSelected(int id, String name, String link);
}
