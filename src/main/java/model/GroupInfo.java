/*
 * Immutable group record that MessageCodec reads. The items list is kept as passed in, not copied,
 * and none of the fields are checked for null.
 */
package model;

import java.util.List;

public final class GroupInfo {
    public final String tag;
    public final String type;
    public final String selected;
    public final List<GroupItem> items;

    public GroupInfo(String tag, String type, String selected, List<GroupItem> items) {
        this.tag = tag;
        this.type = type;
        this.selected = selected;
        this.items = items;
    }
}
