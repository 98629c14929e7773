/*
 * Backs an ExpandableListView from two structures that must agree by name. The ordered category
 * list gives the group rows, and the map, keyed by category name, gives each group's children.
 * Every lookup goes from a group position to a name to a list. Ids are the positions themselves,
 * which matches hasStableIds returning false. Row views are recycled, and a layout is inflated
 * only when no convertView is offered.
 */
package engage.thesyndicatespace.ui.components.main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import engage.thesyndicatespace.R;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable list of support categories: one group row per category name, and under it the names
 * of its sub-categories; a category mapped to null has no child rows.
 */
public class CategoryAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> categories;
    private HashMap<String, List<String>> subCategories;

    public CategoryAdapter(Context context, List<String> categories, HashMap<String, List<String>> subCategories) {
        this.context = context;
        this.categories = categories;
        this.subCategories = subCategories;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: categories ["Billing", "Account"] with a map holding only "Billing" →
        // ["Refund", "Invoice"] give 2 children for group 0 and 0 for group 1.
        List<String> children = subCategories.get(categories.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Needs no null check because getChildrenCount reports 0 for an unmapped category, so the
        // list never asks for its children.
        return subCategories.get(categories.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within one group; children of different groups share the ids 0, 1 and so on.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket_category, parent, false);
        }
        TextView nameText = convertView.findViewById(R.id.category_name_text_view);
        nameText.setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket_sub_category, parent, false);
        }
        TextView nameText = convertView.findViewById(R.id.sub_category_name_text_view);
        nameText.setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
