/*
 * Lists in-activity entries, with each row showing a title and up to three preview images from the
 * entry's imgs list. getView reuses rows through an InActivityViewHolder kept in the view tag.
 * onItemClick packs the entry's imgs and intro into an ImgVpBean and opens ImgVpActivity in
 * TYPE_INTRO mode.
 */
package com.ixrorix.zbradio.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.ImgVpActivity;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.OurInActivityBean;
import com.ixrorix.zbradio.util.ImageUtils;

class InActivityAdapter extends BaseListAdapter<OurInActivityBean> {

    /**
     * Owning fragment, used as the Activity context for inflating, loading images and starting the
     * next screen.
     */
    final InActivityListFragment fragment;

    InActivityAdapter(InActivityListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        OurInActivityBean data = items.get(i);
        InActivityViewHolder viewHolder;
        if (v == null) {
            viewHolder = new InActivityViewHolder(this);
            v = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.activity_view, null);
            viewHolder.firstImage = (ImageView) v.findViewById(R.id.iv_img1);
            viewHolder.secondImage = (ImageView) v.findViewById(R.id.iv_img2);
            viewHolder.thirdImage = (ImageView) v.findViewById(R.id.iv_img3);
            viewHolder.title = (TextView) v.findViewById(R.id.tv_nickname);
            v.setTag(viewHolder);
        } else {
            viewHolder = (InActivityViewHolder) v.getTag();
        }
        viewHolder.title.setText(data.title);
        // A recycled row must not keep the images of the row it showed before.
        viewHolder.firstImage.setImageDrawable(null);
        viewHolder.secondImage.setImageDrawable(null);
        viewHolder.thirdImage.setImageDrawable(null);

        // Slots are filled in order and images beyond the third are not shown. With two images,
        // for example, the first two slots load and the third stays cleared.
        if (data.imgs != null && data.imgs.size() > 0) {
            int imgSize = data.imgs.size();
            if (imgSize >= 1) {
                ImageUtils.getDefaultLoader(fragment.getActivity()).displayImage(viewHolder.firstImage,
                        data.imgs.get(0).img);
            }
            if (imgSize >= 2) {
                ImageUtils.getDefaultLoader(fragment.getActivity()).displayImage(
                        viewHolder.secondImage, data.imgs.get(1).img);
            }
            if (imgSize >= 3) {
                ImageUtils.getDefaultLoader(fragment.getActivity()).displayImage(viewHolder.thirdImage,
                        data.imgs.get(2).img);
            }
        }
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list's adapter, so the position is resolved the same way
        // the list resolves it.
        OurInActivityBean item = (OurInActivityBean) parent.getItemAtPosition(position);
        Intent i = new Intent(fragment.getActivity(), ImgVpActivity.class);
        i.putExtra("mode", ImgVpActivity.TYPE_INTRO);

        // Only imgs and intro go into the bean, and imgs is the same list object as the item's,
        // not a copy.
        ImgVpBean bean = new ImgVpBean();
        bean.imgs = item.imgs;
        bean.intro = item.intro;

        // Passing the bean as an Intent extra requires ImgVpBean to be Serializable or Parcelable.
        i.putExtra("bean", bean);
        fragment.startActivity(i);
    }

}
