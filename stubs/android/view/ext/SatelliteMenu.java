// Stand-in for android.view.ext.SatelliteMenu (satellite menu library): a main button in the
// bottom-left corner that opens and closes the items, which then stand on a quarter circle around
// it at the satellite distance. Tapping an item closes the menu and reports the item's id through
// SateliteClickedListener.eventOccured(id).
package android.view.ext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SatelliteMenu extends FrameLayout {

    /** Receives the id of the tapped SatelliteMenuItem. */
    public interface SateliteClickedListener {

        void eventOccured(int id);
    }

    private final ImageView mainButton;
    private final List<ImageView> itemViews = new ArrayList<ImageView>();
    private int distance;
    private boolean open;
    private SateliteClickedListener listener;

    public SatelliteMenu(Context context) {
        this(context, null);
    }

    public SatelliteMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        distance = size * 2;
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(Color.rgb(0xE0, 0x40, 0x40));
        circle.setIntrinsicWidth(size);
        circle.setIntrinsicHeight(size);
        mainButton = new ImageView(context);
        mainButton.setImageDrawable(circle);
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpen(!open);
            }
        });
        addView(mainButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.LEFT));
    }

    /** Sets the satellite distance: how far (px) the open items stand from the main button. */
    public void setSatelliteDistance(int distance) {
        this.distance = distance;
        setOpen(open);
        requestLayout();
    }

    /** Adds the items; they are shown only while the menu is open. */
    public void addItems(List<SatelliteMenuItem> items) {
        for (final SatelliteMenuItem item : items) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(item.drawableRes);
            view.setVisibility(View.GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOpen(false);
                    if (listener != null) {
                        listener.eventOccured(item.id);
                    }
                }
            });
            itemViews.add(view);
            // Below the main button, which stays on top.
            addView(view, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.LEFT));
        }
        setOpen(open);
    }

    /** Sets the listener told the id of each tapped item. */
    public void setOnItemClickedListener(SateliteClickedListener listener) {
        this.listener = listener;
    }

    private void setOpen(boolean open) {
        this.open = open;
        int n = itemViews.size();
        for (int i = 0; i < n; i++) {
            // Spread over 90 degrees, from straight up to straight right.
            double angle = n == 1 ? Math.PI / 4 : (Math.PI / 2) * i / (n - 1);
            ImageView view = itemViews.get(i);
            view.setTranslationX((float) (distance * Math.sin(angle)));
            view.setTranslationY((float) (-distance * Math.cos(angle)));
            view.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    /** Leaves room for the open items when the size is not fixed by the layout. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int need = distance + 2 * mainButton.getMeasuredWidth();
        setMeasuredDimension(resolveSize(Math.max(getMeasuredWidth(), need), widthMeasureSpec),
                resolveSize(Math.max(getMeasuredHeight(), need), heightMeasureSpec));
    }
}
