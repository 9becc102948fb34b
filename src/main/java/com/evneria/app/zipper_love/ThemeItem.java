package com.evneria.app.zipper_love;

/**
 * One zipper, pendant or background: its position in the resource arrays, the picture drawn on the
 * lock screen and in Settings, the icon shown in the picker grid and the display name.
 */
public class ThemeItem {
    private int id;
    private int drawable;
    private int icon;
    private String name;

    public ThemeItem(int id, int drawable, int icon, String name) {
        this.id = id;
        this.drawable = drawable;
        this.icon = icon;
        this.name = name;
    }

    public int getResourceId() {
        return drawable;
    }

    public int getDrawableResId() {
        return drawable;
    }

    public int getIconId() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
