/*
 * Shows shop categories in a four-column grid and sizes the grid to fit them. setCategories
 * replaces the list, and addPlaceholders appends whatever empty entries
 * AnchorShopCategory.getEmptyObjectList returns for the current size and 4; both then set
 * activity.categoryGrid's height from getGridHeight. getView draws a real entry with its cover and
 * name. It draws an empty entry as a "更多" cell while hasMore is true, and as a blank cell
 * otherwise. onItemClick opens GrouponListActivity for a real entry; on an empty cell while
 * hasMore is true, it swaps in the full activity.categories list instead.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.AnchorShopCategory;
import com.ixrorix.zbradio.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类适配器
 */
public class AnchorShopCategoryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    final AnchorShopActivity activity;
    /**
     * Owned by the adapter: setCategories copies items into it with addAll, so later changes to
     * the caller's list do not show here.
     */
    public List<AnchorShopCategory> categories = new ArrayList<AnchorShopCategory>();
    public boolean hasMore = false;

    public AnchorShopCategoryAdapter(AnchorShopActivity activity) {
        this.activity = activity;
    }

    public void addPlaceholders() {
        this.categories.addAll(AnchorShopCategory.getEmptyObjectList(categories.size(), 4));
        // The row count depends on the item count, so the height is set again after the
        // placeholders are added. Adding .5 before the int cast rounds to the nearest pixel.
        activity.categoryGrid.getLayoutParams().height = (int) (getGridHeight() + .5);
    }

    public void setCategories(List<AnchorShopCategory> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        activity.categoryGrid.getLayoutParams().height = (int) (getGridHeight() + .5);
    }

    /**
     * Rows are the count divided by 4, rounded up, times the item height dimension. For example, 9
     * items give 9 / 4 = 2 plus 1 for the remainder, so 3 rows.
     */
    public float getGridHeight() {
//        无论有多少个条目， 占几行，每条目最大高度，计算每条目调整后的高度
        return ((float) (getCount() / 4 + (getCount() % 4 == 0 ? 0 : 1))) * activity.getResources().getDimension(R.dimen.group_shop_nav_icon_height);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        // An index past the end yields null instead of throwing.
        return categories.size() > i ? categories.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CategoryViewHolder holder = null;
        if (null == view) {
            holder = new CategoryViewHolder(this);
            view = LayoutInflater.from(activity).inflate(R.layout.anchor_shop_category_item, null);
            holder.image = (ImageView) view.findViewById(R.id.cimg);
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        if (!categories.get(i).isEmpty) {
            ImageUtils.getInstance(activity).displayImage(holder.image, categories.get(i).cover);
            holder.title.setText(categories.get(i).name);
        } else if (hasMore) {
            holder.image.setImageResource(R.drawable.arrow_right);
            holder.title.setText("更多");
        } else {
            // a recycled cell must not keep what it showed before
            holder.image.setImageDrawable(null);
            holder.title.setText("");
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        AnchorShopCategory category = (AnchorShopCategory) adapterView.getItemAtPosition(i);
        if (!category.isEmpty) {
            Intent intent = new Intent(activity, GrouponListActivity.class);
            intent.putExtra("category", category);
            activity.startActivity(intent);
        } else if (hasMore) {
            // show all
            setCategories(activity.categories);
            addPlaceholders();
            // Cleared after expanding, so any placeholder cells now draw blank and clicks on them
            // do nothing.
            hasMore = false;
            notifyDataSetChanged();
        }
    }

}
