/*
 * Adds, clears or hides badge views on the items of a Material BottomNavigationView by working
 * directly on its child views. Each method takes the navigation view's first child as the menu
 * view, ignores any position at or past its item count, and works on the item view at that
 * position. Badges are inflated from one layout and appended after the item's own children. The
 * String overload treats "0" as a request to remove those badges, while hideBadgeView only sets
 * them to GONE and leaves them attached.
 */
package com.galvibex.effectsoftware.utils.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvibex.effectsoftware.R;

public class BottomNavigationHelper {

    @SuppressLint("RestrictedApi")
    public static void showBadgeView(Context context, BottomNavigationView bottomNavigationView, int position, int number) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        if (position < menuView.getChildCount()) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(position);
            // Inflating with menuView as parent supplies layout params, but attachToRoot is false,
            // so the badge is attached only to the item view on the next line; every call appends
            // another badge, and two calls leave two badges stacked.
            View badgeView = LayoutInflater.from(context).inflate(R.layout.layout_navigation_badge, menuView, false);
            TextView badgeNumText = badgeView.findViewById(R.id.layout_navigation_badge_tv);
            badgeNumText.setText(String.valueOf(number));
            itemView.addView(badgeView);
        }
    }

    @SuppressLint("RestrictedApi")
    public static void showBadgeView(Context context, BottomNavigationView bottomNavigationView, int position, String numberStr) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        if (position < menuView.getChildCount()) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(position);
            itemView.getChildCount();
            // Only the exact string "0" clears; any other value, including an empty string, adds
            // one more badge. Example: an item with its 2 own children and 3 badges gets
            // removeViews(2, 3).
            if ("0".equals(numberStr)) {
                // the first two children belong to the item itself, the rest are badges
                itemView.removeViews(2, itemView.getChildCount() - 2);
            } else {
                View badgeView = LayoutInflater.from(context).inflate(R.layout.layout_navigation_badge, menuView, false);
                TextView badgeNumText = badgeView.findViewById(R.id.layout_navigation_badge_tv);
                badgeNumText.setText(numberStr);
                itemView.addView(badgeView);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public static void hideBadgeView(Context context, BottomNavigationView bottomNavigationView, int position) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        if (position < menuView.getChildCount()) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(position);
            // Hides every child from index 2 on, which are the badges added,
            // and none are removed.
            for (int i = 2; i < itemView.getChildCount(); i++) {
                View badgeView = itemView.getChildAt(i);
                // Views set to GONE stay children, so a later "0" call still counts and removes
                // them.
                if (badgeView != null) {
                    badgeView.setVisibility(View.GONE);
                }
            }
        }
    }
}
