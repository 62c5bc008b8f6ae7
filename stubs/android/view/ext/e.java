// Stand-in for the satellite menu library's item-click listener (android.view.ext, kept under
// the short name the app calls): a(id) receives the id of the tapped SatelliteMenuItem.
package android.view.ext;

public interface e {

    void a(int id);
}
