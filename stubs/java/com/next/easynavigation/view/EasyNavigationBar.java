// Stand-in for EasyNavigationBar (not served): a tab bar with a centre button, one fragment per tab above it.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    public interface OnCenterTabSelectListener {
        boolean onCenterTabSelectEvent(View view);
    }

    private final FrameLayout content;
    private final LinearLayout bar;
    private final List<LinearLayout> tabs = new ArrayList<>();
    private String[] titles;
    private int[] normalIcons;
    private int[] selectIcons;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private float iconSize;
    private float tabTextSize;
    private float tabTextTop;
    private float navigationHeight;
    private float centerIconSize;
    private int normalTextColor;
    private int selectTextColor;
    private int navigationBackground;
    private int centerImageRes;
    private ImageView.ScaleType scaleType;
    private OnTabClickListener tabClickListener;
    private OnCenterTabSelectListener centerListener;
    private int current = -1;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        defaultSetting();
    }

    public EasyNavigationBar defaultSetting() {
        titles = new String[0];
        normalIcons = new int[0];
        selectIcons = new int[0];
        fragments = new ArrayList<>();
        iconSize = 22;
        tabTextSize = 12;
        tabTextTop = 2;
        navigationHeight = 60;
        centerIconSize = 36;
        normalTextColor = Color.GRAY;
        selectTextColor = Color.BLACK;
        navigationBackground = Color.WHITE;
        centerImageRes = 0;
        scaleType = ImageView.ScaleType.CENTER_INSIDE;
        return this;
    }

    public EasyNavigationBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        this.normalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        this.selectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar iconSize(float size) {
        this.iconSize = size;
        return this;
    }

    public EasyNavigationBar tabTextSize(float size) {
        this.tabTextSize = size;
        return this;
    }

    public EasyNavigationBar tabTextTop(float top) {
        this.tabTextTop = top;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        this.normalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        this.selectTextColor = color;
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        this.navigationBackground = color;
        return this;
    }

    public EasyNavigationBar navigationHeight(float height) {
        this.navigationHeight = height;
        return this;
    }

    public EasyNavigationBar centerImageRes(int res) {
        this.centerImageRes = res;
        return this;
    }

    public EasyNavigationBar centerIconSize(float size) {
        this.centerIconSize = size;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
        return this;
    }

    public EasyNavigationBar setOnCenterTabClickListener(OnCenterTabSelectListener listener) {
        this.centerListener = listener;
        return this;
    }

    /**
     * These setters, down to textSizeType, ignore their argument in this stub, while
     * EasyNavigationBar applies them to its paging, centre button layout and text sizing.
     */
    public EasyNavigationBar smoothScroll(boolean smooth) {
        return this;
    }

    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public EasyNavigationBar centerLayoutHeight(float height) {
        return this;
    }

    public EasyNavigationBar centerLayoutRule(int rule) {
        return this;
    }

    public EasyNavigationBar hasPadding(boolean hasPadding) {
        return this;
    }

    public EasyNavigationBar centerAlignBottom(boolean alignBottom) {
        return this;
    }

    public EasyNavigationBar textSizeType(int type) {
        return this;
    }

    public void build() {
        Context context = getContext();
        bar.removeAllViews();
        tabs.clear();
        bar.setBackgroundColor(navigationBackground);
        bar.getLayoutParams().height = dp(navigationHeight);
        int middle = centerImageRes != 0 ? titles.length / 2 : -1;
        for (int i = 0; i < titles.length; i++) {
            if (i == middle) {
                ImageView center = new ImageView(context);
                center.setImageResource(centerImageRes);
                center.setScaleType(scaleType);
                center.setOnClickListener(v -> {
                    if (centerListener != null) {
                        centerListener.onCenterTabSelectEvent(v);
                    }
                });
                LayoutParams lp = new LayoutParams(0, dp(centerIconSize), 1);
                lp.gravity = Gravity.CENTER_VERTICAL;
                bar.addView(center, lp);
            }
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setScaleType(scaleType);
            tab.addView(icon, new LayoutParams(dp(iconSize), dp(iconSize)));
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(tabTextTop);
            tab.addView(title, lp);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(v, position));
            bar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        current = -1;
        select(0);
    }

    private void onTabClick(View view, int position) {
        if (position == current) {
            if (tabClickListener != null) {
                tabClickListener.onTabReSelectEvent(view, position);
            }
            return;
        }
        if (tabClickListener != null && tabClickListener.onTabSelectEvent(view, position)) {
            return;
        }
        select(position);
    }

    /**
     * Tabs switch here by hiding and showing fragments in one committed transaction, where
     * EasyNavigationBar pages them through its ViewPager.
     */
    private void select(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = fragments.get(position);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(content.getId(), fragment);
        }
        transaction.commitNow();
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == position;
            ((ImageView) tabs.get(i).getChildAt(0)).setImageResource(selected ? selectIcons[i] : normalIcons[i]);
            ((TextView) tabs.get(i).getChildAt(1)).setTextColor(selected ? selectTextColor : normalTextColor);
        }
        current = position;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
