/*
 * Describes a group-buying category cell; getEmptyObjectList pads the last grid row with
 * placeholder cells marked isEmpty.
 */
package com.ixrorix.zbradio.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购商品分类
 */
public class AnchorShopCategory extends BaseBean {
    public String id;
    public String name;
    public String cover;
    /**
     * 占位的空格子
     */
    public boolean isEmpty = false;

    /**
     * 补足最后一行的空格子
     *
     * @param count   已有的个数
     * @param columns 每行个数
     */
    public static List<AnchorShopCategory> getEmptyObjectList(int count, int columns) {
        List<AnchorShopCategory> list = new ArrayList<AnchorShopCategory>();
        // For example, count 7 and columns 3 start i at 1, giving 2 placeholders; count 6 starts
        // at 0 and gives none. A columns value of 0 makes the modulo throw ArithmeticException.
        for (int i = count % columns; i > 0 && i < columns; i++) {
            AnchorShopCategory category = new AnchorShopCategory();
            category.isEmpty = true;
            list.add(category);
        }
        return list;
    }
}
