package com.ixrorix.zbradio.adapter;

/**
 * Face cell clicks of the comment and chat panels; the same callback as FaceItemClickListener, so
 * these listeners can be given to FacePagerAdapter.
 */
public interface FaceSheetItemClickListener extends FaceItemClickListener {
}
