// Stand-in for android.view.ext.SatelliteMenuItem (satellite menu library): one menu entry, an id
// reported on click and the drawable it shows.
package android.view.ext;

public class SatelliteMenuItem {

    final int id;
    final int drawableRes;

    public SatelliteMenuItem(int id, int drawableRes) {
        this.id = id;
        this.drawableRes = drawableRes;
    }
}
