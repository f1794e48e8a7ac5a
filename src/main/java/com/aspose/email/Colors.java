package com.aspose.email;

/** A colour pair of a calendar service: background and foreground, as "#rrggbb" text. */
public final class Colors {
    /**
     * Values are kept as given; set checks no format.
     */
    private String background;
    private String foreground;

    public String getBackground() {
        return background;
    }

    public void setBackground(String value) {
        background = value;
    }

    public String getForeground() {
        return foreground;
    }

    public void setForeground(String value) {
        foreground = value;
    }
}
