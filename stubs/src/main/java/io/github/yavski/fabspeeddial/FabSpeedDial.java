// Stand-in for FabSpeedDial (io.github.yavski.fabspeeddial): a floating action button that opens the menu named by
// the layout attribute app:fabMenu as a column of labelled mini buttons above it (aligned to its end), and reports
// the opening, the chosen item and the closing to a MenuListener.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenu;

public class FabSpeedDial extends LinearLayout {

    public interface MenuListener {
        /** Called before the menu opens; returning false keeps it closed. */
        boolean onPrepareMenu(NavigationMenu navigationMenu);

        boolean onMenuItemSelected(MenuItem menuItem);

        void onMenuClosed();
    }

    private final NavigationMenu navigationMenu;
    private final LinearLayout itemsLayout;
    private final FloatingActionButton fab;
    private MenuListener menuListener;
    private boolean menuOpen;

    /**
     * Only fabMenu is read from the layout; the library's other attributes, such as its button
     * icon, tints and gravity, are ignored here, so the main button always shows the platform add
     * icon and the items always line up at the end.
     */
    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        int menuRes = 0;
        // Read by name, so the app only has to declare the attribute (in whatever namespace aapt keeps).
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("fabMenu".equals(attrs.getAttributeName(i))) menuRes = attrs.getAttributeResourceValue(i, 0);
        }

        setOrientation(VERTICAL);
        setGravity(Gravity.END);

        navigationMenu = new NavigationMenu(context);
        if (menuRes != 0) new SupportMenuInflater(context).inflate(menuRes, navigationMenu);

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        itemsLayout.setGravity(Gravity.END);
        itemsLayout.setVisibility(GONE);

        fab = new FloatingActionButton(context);
        fab.setImageResource(android.R.drawable.ic_input_add);
        fab.setOnClickListener(v -> {
            if (menuOpen) closeMenu();
            else openMenu();
        });

        addView(itemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(fab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /** Closes the menu and hides the button. */
    public void hide() {
        closeMenu();
        fab.hide();
    }

    /** Shows the button again. */
    public void show() {
        fab.show();
    }

    private void openMenu() {
        if (menuListener != null && !menuListener.onPrepareMenu(navigationMenu)) return;
        itemsLayout.removeAllViews();
        for (int i = 0; i < navigationMenu.size(); i++) {
            MenuItem item = navigationMenu.getItem(i);
            if (item.isVisible()) itemsLayout.addView(createItemRow(item));
        }
        // The rows appear and the button turns at once, where the library animates them.
        itemsLayout.setVisibility(VISIBLE);
        fab.setRotation(45f);
        menuOpen = true;
    }

    private void closeMenu() {
        if (!menuOpen) return;
        menuOpen = false;
        itemsLayout.setVisibility(GONE);
        itemsLayout.removeAllViews();
        fab.setRotation(0f);
        if (menuListener != null) menuListener.onMenuClosed();
    }

    private View createItemRow(MenuItem item) {
        Context context = getContext();
        int gap = dp(8);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        TextView label = new TextView(context);
        label.setText(item.getTitle());
        label.setTextColor(Color.DKGRAY);
        label.setPadding(gap, gap / 2, gap, gap / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(gap / 2f);
        label.setBackground(background);
        label.setElevation(dp(2));

        FloatingActionButton miniFab = new FloatingActionButton(context);
        miniFab.setSize(FloatingActionButton.SIZE_MINI);
        miniFab.setImageDrawable(item.getIcon());
        miniFab.setContentDescription(item.getTitle());
        miniFab.setEnabled(item.isEnabled());

        View.OnClickListener select = v -> {
            if (menuListener != null) menuListener.onMenuItemSelected(item);
            closeMenu();
        };
        label.setOnClickListener(select);
        miniFab.setOnClickListener(select);

        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.setMarginEnd(gap);
        row.addView(label, labelParams);
        row.addView(miniFab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
