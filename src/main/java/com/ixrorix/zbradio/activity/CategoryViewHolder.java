/*
 * Caches a category cell's image and title views; AnchorShopCategoryAdapter stores it in the
 * cell's tag so that reused cells skip the lookups.
 */
package com.ixrorix.zbradio.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分类/九宫图格 VIEW HOLDER
 */
class CategoryViewHolder {

    final AnchorShopCategoryAdapter adapter;

    public CategoryViewHolder(AnchorShopCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView image;
    TextView title;

}
