/*
 * One carousel slide: image, link, text and a tag that points back to its source object.
 */
package com.ixrorix.zbradio.bean;

/**
 * 轮播图
 */
public class BannerBean extends BaseBean {
    public String img_url;
    public String url;
    public String content;
    /**
     * 轮播图对应的对象，如团购商品
     */
    public Object tag;
}
