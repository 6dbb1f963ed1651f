/*
 * Supplies spinner rows from a list of SpinnerRowModel entries, each with a label and an optional
 * value. The closed spinner is drawn by getDView using the compact row layout. Each drop-down
 * entry is drawn by getCView using the open layout, which also colours the row by the model's
 * selected flag. Both builders read the shared list by position and use the isValueVisible flag
 * fixed at construction. A new row view is inflated on every call.
 */
package com.lorlatec.worklog.tracker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.lorlatec.worklog.tracker.Model.SpinnerRowModel;
import com.lorlatec.worklog.tracker.R;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private final Context context;
    private ArrayList<SpinnerRowModel> list;
    LayoutInflater inflater;
    private boolean isBlackTheme;
    /**
     * When false, the value text is hidden in both row kinds: INVISIBLE in the drop-down, which
     * keeps its space, and GONE in the closed view, which removes it.
     */
    private boolean isValueVisible;

    public CustomSpinnerAdapter(Context context, ArrayList<SpinnerRowModel> list, boolean isBlackTheme, boolean isValueVisible) {
        this.context = context;
        this.list = list;
        this.isBlackTheme = isBlackTheme;
        this.isValueVisible = isValueVisible;
        // The inflater is fetched once here and reused by both row builders.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain list positions, so an item's id changes when entries before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getDView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCView(position, convertView, parent);
    }


    /**
     * Builds one drop-down entry; the list is indexed directly, so position must lie within the
     * list.
     */
    public View getCView(int position, View convertView, ViewGroup parent) {

        View view = inflater.inflate(R.layout.row_custom_spinner_item_open, parent, false);

        LinearLayout linMain = view.findViewById(R.id.linMain);
        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textTitleValue = view.findViewById(R.id.textTitleValue);

        if (isValueVisible) {
            textTitleValue.setVisibility(View.VISIBLE);
            // The value shows only when it has non-blank text after trimming. A value of "  "
            // collapses the view to GONE, overriding the VISIBLE set just above.
            textTitleValue.setVisibility(list.get(position).getValue().trim().length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            textTitleValue.setVisibility(View.INVISIBLE);
        }


        ImageView imgArrow = view.findViewById(R.id.imgArrow);

        // Selected entries get the toolbar colour background with white label and value text; all
        // others get a white background with black text.
        linMain.setBackgroundColor(list.get(position).isSelected() ? context.getResources().getColor(R.color.toolbarcolor) : context.getResources().getColor(R.color.white));
        textTitle.setTextColor(list.get(position).isSelected() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.colorBlack));
        textTitle.setText(list.get(position).getLabel());

        textTitleValue.setTextColor(list.get(position).isSelected() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.colorBlack));
        textTitleValue.setText(list.get(position).getValue());

        return view;
    }


    /**
     * Builds the view shown in the closed spinner: label and value only, with no selection
     * colouring.
     */
    public View getDView(int position, View convertView, ViewGroup parent) {

        View view = inflater.inflate(R.layout.row_custom_spinner_item, parent, false);

        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textTitleValue = view.findViewById(R.id.textTitleValue);

        textTitle.setText(list.get(position).getLabel());
        textTitleValue.setText(list.get(position).getValue());

        if (isValueVisible) {
            textTitleValue.setVisibility(View.VISIBLE);
        } else {
            textTitleValue.setVisibility(View.GONE);
        }

        return view;
    }


}
