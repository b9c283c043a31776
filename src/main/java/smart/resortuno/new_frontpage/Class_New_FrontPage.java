/*
 * Holds a front page's settings as handed to the constructor: the two bubble lists, background and
 * icon appearance, the bubble count and the search-bar flag. The fields are set only there and
 * returned as stored.
 */
package smart.resortuno.new_frontpage;

import java.util.ArrayList;

/**
 * The front page of an establishment: its first-level bubbles, the second-level (bottom) buttons,
 * the background and bubble colours, how many bubbles to show and whether the search bar shows
 * (1 yes, -1 not set).
 */
public class Class_New_FrontPage {
    /**
     * Stored and returned by reference, not copied, so a change made to a list through its getter
     * changes this front page too; the same holds for the second-level list.
     */
    private ArrayList<Class_Level1Priority> arrayListClass_Level1Priority;
    private ArrayList<Class_Level2Priority> arrayListClass_Level2Priority;
    private String backgroundImage;
    private String backgroundColor;
    private String iconColor;
    private String iconImage;
    private int maxBubbles;
    private int searchBar;

    /**
     * Values are taken as given, with no null or range checks, so the getters return exactly what
     * the caller passed, including null lists.
     */
    public Class_New_FrontPage(ArrayList<Class_Level1Priority> arrayListClass_Level1Priority, ArrayList<Class_Level2Priority> arrayListClass_Level2Priority,
                               String backgroundImage, String backgroundColor, String iconColor, String iconImage, int maxBubbles, int searchBar) {
        this.arrayListClass_Level1Priority = arrayListClass_Level1Priority;
        this.arrayListClass_Level2Priority = arrayListClass_Level2Priority;
        this.backgroundImage = backgroundImage;
        this.backgroundColor = backgroundColor;
        this.iconColor = iconColor;
        this.iconImage = iconImage;
        this.maxBubbles = maxBubbles;
        this.searchBar = searchBar;
    }

    public ArrayList<Class_Level1Priority> getArrayListClass_Level1Priority() {
        return arrayListClass_Level1Priority;
    }

    public ArrayList<Class_Level2Priority> getArrayListClass_Level2Priority() {
        return arrayListClass_Level2Priority;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getIconImage() {
        return iconImage;
    }

    public int getMaxBubbles() {
        return maxBubbles;
    }

    public int getSearchBar() {
        return searchBar;
    }
}
