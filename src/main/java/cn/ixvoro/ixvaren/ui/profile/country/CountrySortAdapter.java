/*
 * Feeds country sort models into an AdapterView, inflating one row per entry and recycling rows
 * through a holder stored in the view tag. Sections are keyed by the first character of each
 * entry's sortLetters, and a row that starts its section gets a divider. One selected entry is
 * tracked by identity and shows a selection icon unless it is the China entry, which shows an
 * arrow instead. updateListView swaps the data and updateSelectedPosition changes the selection,
 * and both trigger a redraw.
 */
package cn.ixvoro.ixvaren.ui.profile.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.ixvoro.ixvaren.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext = null;
    private List<CountrySortModel> mList = null;
    private CountrySortModel mSelectedModel = null;

    /**
     * A null list becomes an empty one so that getCount and the section lookups never dereference
     * null; a non-null list is kept by reference.
     */
    public CountrySortAdapter(Context mContext, List<CountrySortModel> mList) {
        this.mContext = mContext;
        if (mList == null) {
            this.mList = new ArrayList<CountrySortModel>();
        } else {
            this.mList = mList;
        }
    }

    public int getCount() {
        return this.mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final CountrySortModel mContent = mList.get(position);
        // New rows inflate the item layout and cache their child views in a ViewHolder on the tag;
        // recycled rows reuse that holder.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_country_list_item,arg2,false);
            viewHolder.country_sortName = view.findViewById(R.id.country_catalog);
            viewHolder.country_name = view.findViewById(R.id.country_name);
            viewHolder.country_number = view.findViewById(R.id.country_number);
            viewHolder.divider_view = view.findViewById(R.id.divider);
            viewHolder.list_item_arrow_view = view.findViewById(R.id.list_item_arrow);
            viewHolder.icon_selected_view = view.findViewById(R.id.icon_selected);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        int section = getSectionForPosition(position);
        // A row starts its section when the first index found for its section is its own position:
        // with sort letters "A", "A", "B", positions 0 and 2 start sections. The catalog label
        // stays hidden in every case, and only section starts after position 0 show the divider.
        if (position == getPositionForSection(section)) {
            viewHolder.country_sortName.setVisibility(View.GONE);
            viewHolder.country_sortName.setText(mContent.sortLetters);
            if (position != 0) {
                viewHolder.divider_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.divider_view.setVisibility(View.GONE);
            }
        } else {
            viewHolder.country_sortName.setVisibility(View.GONE);
            viewHolder.divider_view.setVisibility(View.GONE);
        }

        CountrySortModel curModel = mList.get(position);
        viewHolder.country_name.setText(curModel.countryName);
        viewHolder.country_number.setText(curModel.countryNumber);

        if (curModel.isChina()) {
            viewHolder.list_item_arrow_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.list_item_arrow_view.setVisibility(View.GONE);
        }
        // Selection matches the stored model by object identity, so new model instances passed in
        // through updateListView are not shown as selected.
        if (curModel == mSelectedModel && !curModel.isChina()) {
            viewHolder.icon_selected_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon_selected_view.setVisibility(View.GONE);
        }

        return view;
    }

    public static class ViewHolder {
        public TextView country_sortName;
        public TextView country_name;
        public TextView country_number;
        public ImageView list_item_arrow_view;
        public ImageView icon_selected_view;
        public View divider_view;
    }

    /**
     * Scans in order for the first entry whose upper-cased leading sort letter equals the section
     * code. The code '*' maps to position 0, and a section with no match returns -1.
     */
    public int getPositionForSection(int section) {
        if (section == '*') {
            return 0;
        }

        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the leading sortLetters character as its char code, so "B" gives 66; sortLetters
     * must be non-empty.
     */
    public int getSectionForPosition(int arg0) {
        return mList.get(arg0).sortLetters.charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * A negative position clears the selection; any other value must be a valid index into the
     * current list.
     */
    public void updateSelectedPosition(int position) {
        if (position >= 0) {
            mSelectedModel = mList.get(position);
        } else {
            mSelectedModel = null;
        }
        notifyDataSetChanged();
    }

    public void updateListView(List<CountrySortModel> list) {
        if (list == null) {
            this.mList = new ArrayList<CountrySortModel>();
        } else {
            this.mList = list;
        }
        notifyDataSetChanged();
    }
}
