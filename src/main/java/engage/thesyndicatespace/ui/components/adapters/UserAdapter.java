package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import engage.thesyndicatespace.api.usersearch.UserItem;

import java.util.List;

/**
 * Drop-down adapter for the @mention suggestions of a post's text field; each row shows the user
 * name that choosing it inserts.
 */
public class UserAdapter extends ArrayAdapter<UserItem> {

    public UserAdapter(Context context, List<UserItem> users) {
        super(context, android.R.layout.simple_dropdown_item_1line, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The simple_dropdown_item_1line row is a single TextView, so the cast holds; its default
        // toString text is replaced by the user name.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getUserName());
        return row;
    }
}
