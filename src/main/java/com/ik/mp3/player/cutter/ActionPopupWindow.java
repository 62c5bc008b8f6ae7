/*
 * Builds a popup of tappable action entries and places it beside an anchor view, with an arrow
 * pointing at the anchor. The constructor always inflates the vertical layout, because it sets
 * layoutStyle to 1 before choosing. addItem inflates one entry per ActionItem and wires it to an
 * ActionItemClickListener that holds the entry's position and action id. showAt measures the
 * content, picks a screen position left or right of and above or below the anchor, aims the arrow
 * at the anchor's center, selects an entry animation and shows the window. Taps reach the
 * OnActionSelectedListener set with setListener.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ActionPopupWindow
extends PopupHelper
implements PopupWindow.OnDismissListener {
    private LayoutInflater inflater;
    private View root;
    private ImageView arrowTop;
    private ImageView arrowBottom;
    private ViewGroup itemContainer;
    /**
     * Next child index in itemContainer. It advances past separators as well as entries, so it
     * runs ahead of itemCount only in the horizontal style.
     */
    private int insertIndex;
    private int animStyle;
    boolean itemSelected;
    private ScrollView scrollView;
    private List items;
    private int popupWidth = 0;
    /**
     * Number of entries added. Each entry's click listener gets the value current when it was
     * added, which equals that entry's index in items.
     */
    private int itemCount;
    private int layoutStyle;
    OnActionSelectedListener listener;

    public ActionPopupWindow(Context context, int n) {
        super(context);
        this.items = new ArrayList();
        this.layoutStyle = 1;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.layoutStyle == 0) {
            this.initView(R.layout.popup_horizontal);
        } else {
            this.initView(R.layout.popup_vertical);
        }
        // Style 5 makes showAt choose the animation from where the anchor sits across the screen.
        this.animStyle = 5;
        this.itemCount = 0;
    }

    private void initView(int layoutId) {
        this.root = this.inflater.inflate(layoutId, null);
        this.itemContainer = (ViewGroup)this.root.findViewById(R.id.tracks);
        this.arrowBottom = (ImageView)this.root.findViewById(R.id.arrow_down);
        this.arrowTop = (ImageView)this.root.findViewById(R.id.arrow_up);
        this.scrollView = (ScrollView)this.root.findViewById(R.id.scroller);
        this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setView(this.root);
    }

    public final ActionItem getItem(int position) {
        return (ActionItem)this.items.get(position);
    }

    public final void addItem(ActionItem item) {
        this.items.add(item);
        String title = item.getTitle();
        Drawable icon = item.getIcon();
        View container = null;
        if (this.layoutStyle == 0) {
            container = this.inflater.inflate(R.layout.action_item_horizontal, null);
        } else {
            container = this.inflater.inflate(R.layout.action_item_vertical, null);
        }
        ImageView iconView = (ImageView)container.findViewById(R.id.action_icon);
        TextView textView = (TextView)container.findViewById(R.id.action_title);
        if (icon != null) {
        	iconView.setImageDrawable(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        if (title != null) {
            textView.setText(title);
        } else {
            textView.setVisibility(View.GONE);
        }
        int actionId = item.getActionId();
        container.setOnClickListener(new ActionItemClickListener(this, this.itemCount, actionId));
        container.setFocusable(true);
        container.setClickable(true);
        // A separator is added only between entries in the horizontal style, so none precedes the
        // first entry. It takes a container index of its own.
        if (this.layoutStyle == 0 && this.itemCount != 0) {
            View separator = this.inflater.inflate(R.layout.popup_separator, null);
            separator.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            separator.setPadding(5, 0, 5, 0);
            this.itemContainer.addView(separator, this.insertIndex);
            ++this.insertIndex;
        }
        this.itemContainer.addView(container, this.insertIndex);
        ++this.itemCount;
        ++this.insertIndex;
    }

    public final void setListener(OnActionSelectedListener actionSelectedListener) {
        this.listener = actionSelectedListener;
    }

    public final void showAt(View anchor) {
        this.configure();
        // Cleared on every showing, so each showing starts with no selection.
        this.itemSelected = false;
        int[] anchorPos = new int[2];
        anchor.getLocationOnScreen(anchorPos);
        Rect anchorBounds = new Rect(anchorPos[0], anchorPos[1], anchorPos[0] + anchor.getWidth(), anchorPos[1] + anchor.getHeight());
        this.root.measure(-2, -2);
        int totalHeight = this.root.getMeasuredHeight();
        // The width is measured only on the first showing; later showings reuse it.
        if (this.popupWidth == 0) {
            this.popupWidth = this.root.getMeasuredWidth();
        }
        int screenWidth = this.windowManager.getDefaultDisplay().getWidth();
        int screenHeight = this.windowManager.getDefaultDisplay().getHeight();
        // If the popup would run past the right screen edge, its right edge is aligned with the
        // anchor's right edge, clamped at 0. Otherwise it is centered on an anchor wider than
        // itself, or left-aligned with the anchor. Example: with a screen of 1080, a popup of 400,
        // and an anchor at left 800 with width 100, 800 + 400 > 1080, so x = max(0, 800 - 300) =
        // 500.
        int popupX = anchorBounds.left + this.popupWidth > screenWidth ? Math.max(0, anchorBounds.left - (this.popupWidth - anchor.getWidth())) : (anchor.getWidth() > this.popupWidth ? anchorBounds.centerX() - this.popupWidth / 2 : anchorBounds.left);
        // Distance from the popup's left edge to the anchor's center. In the example above, center
        // 850 minus 500 gives 350.
        int arrowMargin = anchorBounds.centerX() - popupX;
        // The popup goes above the anchor when there is more room above it than below it.
        boolean above = anchorBounds.top > screenHeight - anchorBounds.bottom;
        int popupY;
        if (above) {
            // When the popup is too tall for the space above, the scroller is shrunk to the
            // anchor's top minus its height, and the popup is pinned near the top of the screen.
            if (totalHeight > anchorBounds.top) {
                this.scrollView.getLayoutParams().height = anchorBounds.top - anchor.getHeight();
                popupY = 15;
            } else {
                popupY = anchorBounds.top - totalHeight;
            }
        } else {
            popupY = anchorBounds.bottom;
            // Below the anchor, the scroller is capped to the space left under it.
            if (totalHeight > screenHeight - anchorBounds.bottom) {
                this.scrollView.getLayoutParams().height = screenHeight - anchorBounds.bottom;
            }
        }
        int arrowResId = above ? R.id.arrow_down : R.id.arrow_up;
        ImageView arrow = arrowResId == R.id.arrow_up ? this.arrowTop : this.arrowBottom;
        ImageView hiddenArrow = arrowResId == R.id.arrow_up ? this.arrowBottom : this.arrowTop;
        int arrowWidth = this.arrowTop.getMeasuredWidth();
        arrow.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams)arrow.getLayoutParams();
        arrowParams.leftMargin = arrowMargin - arrowWidth / 2;
        // INVISIBLE, not GONE, so the unused arrow still takes up its place in the layout.
        hiddenArrow.setVisibility(View.INVISIBLE);
        int popupCenterX = anchorBounds.centerX() - this.arrowTop.getMeasuredWidth() / 2;
        switch (this.animStyle) {
            case 1: {
                this.popupWindow.setAnimationStyle(above ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                break;
            }
            case 2: {
                this.popupWindow.setAnimationStyle(above ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                break;
            }
            case 3: {
                this.popupWindow.setAnimationStyle(above ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                break;
            }
            case 4: {
                this.popupWindow.setAnimationStyle(above ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
                break;
            }
            case 5: {
                // Style 5 splits the screen into quarters by the anchor's center less half the
                // arrow width. With a width of 1080, values up to 270 pick Left, 271 to 809 pick
                // Center, and 810 or more pick Right.
                if (popupCenterX <= screenWidth / 4) {
                    this.popupWindow.setAnimationStyle(above ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                    break;
                }
                if (popupCenterX > screenWidth / 4 && popupCenterX < screenWidth / 4 * 3) {
                    this.popupWindow.setAnimationStyle(above ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                    break;
                }
                this.popupWindow.setAnimationStyle(above ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
            }
        }
        // Gravity 0 places the window's top-left corner at popupX, popupY.
        this.popupWindow.showAtLocation(anchor, 0, popupX, popupY);
    }

    @Override
    public final void onDismiss() {
        boolean wasSelected = this.itemSelected;
    }

}
