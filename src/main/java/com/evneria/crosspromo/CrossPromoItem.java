package com.evneria.crosspromo;

/**
 * One promoted app: its icon, its name and the store page a click opens.
 */
public class CrossPromoItem {
    private int iconResId;
    private String name;
    private String url;

    public CrossPromoItem(int iconResId, String name, String url) {
        this.iconResId = iconResId;
        this.name = name;
        this.url = url;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
