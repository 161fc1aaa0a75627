/*
 * Opens a tapped chat image full-screen. A one-image ImgVpBean holding the item's src is built,
 * starting at the first position, and passed to ImgVpActivity as "bean" along with a "mode" extra.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.InteractBean;

import java.util.ArrayList;
import java.util.List;

class InteractImageClickListener implements View.OnClickListener {
  final InteractListAdapter adapter;
  private final InteractBean bean;
  
  InteractImageClickListener(InteractListAdapter adapter, 
      InteractBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }
  
  @Override
  public void onClick(View v) {
    Intent intent = new Intent(adapter.activity, ImgVpActivity.class);
    ImgVpBean img = new ImgVpBean();
    
    // Only one image is in the list, so the viewer must start at index 0.
    img.startPosition = 0;
    
    List<String> imgs = new ArrayList<String>();
    imgs.add(bean.src);
    
    img.setImgs(imgs);
    
    intent.putExtra("bean", img);
    intent.putExtra("mode", 0);
    // The adapter's activity starts the viewer because the listener holds no context of its own.
    adapter.activity.startActivity(intent);
  }
}
