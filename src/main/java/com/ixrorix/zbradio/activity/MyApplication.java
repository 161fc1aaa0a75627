/*
 * Application subclass that initializes the Baidu map SDK once per process, stores itself in a
 * static field for getInstance, and fills emojiMap with the chat emoji table. The table maps each
 * bracketed tag to a smiley drawable id, with 107 entries from smiley_1 through smiley_107.
 * Because the map is a LinkedHashMap, iteration returns the tags in the order they are put, so the
 * first entry is smiley_1 and the last is smiley_107.
 */
package com.ixrorix.zbradio.activity;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;
import com.ixrorix.zbradio.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyApplication extends FrontiaApplication {

    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    private static MyApplication instance = null;

    /**
     * Public and mutable, and shared by every caller that reaches it through getInstance. Lookup
     * needs the exact key, brackets and case included, so "[OK]" is found but "[ok]" is not.
     */
    public Map<String,Integer> emojiMap = new LinkedHashMap<String, Integer>();

    public static MyApplication getInstance(){
        return instance;
    }

    /**
     * Each tag opens with "[", closes with "]" and holds no other bracket, so no tag can occur
     * inside another: "[刀]" never matches within "[菜刀]". All keys differ, so each put adds a new
     * entry. A repeated key would replace the drawable but keep its first position in the order.
     */
    private void populateEmojis(){
        emojiMap.put("[呲牙]",R.drawable.smiley_1);
        emojiMap.put("[调皮]",R.drawable.smiley_2);
        emojiMap.put("[流汗]",R.drawable.smiley_3);
        emojiMap.put("[偷笑]",R.drawable.smiley_4);
        emojiMap.put("[再见]",R.drawable.smiley_5);
        emojiMap.put("[敲打]",R.drawable.smiley_6);
        emojiMap.put("[擦汗]",R.drawable.smiley_7);
        emojiMap.put("[猪头]",R.drawable.smiley_8);
        emojiMap.put("[玫瑰]",R.drawable.smiley_9);
        emojiMap.put("[流泪]",R.drawable.smiley_10);
        emojiMap.put("[大哭]",R.drawable.smiley_11);
        emojiMap.put("[嘘]",R.drawable.smiley_12);
        emojiMap.put("[酷]",R.drawable.smiley_13);
        emojiMap.put("[抓狂]",R.drawable.smiley_14);
        emojiMap.put("[委屈]",R.drawable.smiley_15);
        emojiMap.put("[便便]",R.drawable.smiley_16);
        emojiMap.put("[炸弹]",R.drawable.smiley_17);
        emojiMap.put("[菜刀]",R.drawable.smiley_18);
        emojiMap.put("[可爱]",R.drawable.smiley_19);
        emojiMap.put("[色]",R.drawable.smiley_20);
        emojiMap.put("[害羞]",R.drawable.smiley_21);
        emojiMap.put("[得意]",R.drawable.smiley_22);
        emojiMap.put("[吐]",R.drawable.smiley_23);
        emojiMap.put("[微笑]",R.drawable.smiley_24);
        emojiMap.put("[发怒]",R.drawable.smiley_25);
        emojiMap.put("[尴尬]",R.drawable.smiley_26);
        emojiMap.put("[惊恐]",R.drawable.smiley_27);
        emojiMap.put("[冷汗]",R.drawable.smiley_28);
        emojiMap.put("[爱心]",R.drawable.smiley_29);
        emojiMap.put("[示爱]",R.drawable.smiley_30);
        emojiMap.put("[白眼]",R.drawable.smiley_31);
        emojiMap.put("[傲慢]",R.drawable.smiley_32);
        emojiMap.put("[难过]",R.drawable.smiley_33);
        emojiMap.put("[惊讶]",R.drawable.smiley_34);
        emojiMap.put("[疑问]",R.drawable.smiley_35);
        emojiMap.put("[睡]",R.drawable.smiley_36);
        emojiMap.put("[亲亲]",R.drawable.smiley_37);
        emojiMap.put("[憨笑]",R.drawable.smiley_38);
        emojiMap.put("[爱情]",R.drawable.smiley_39);
        emojiMap.put("[衰]",R.drawable.smiley_40);
        emojiMap.put("[撇嘴]",R.drawable.smiley_41);
        emojiMap.put("[阴险]",R.drawable.smiley_42);
        emojiMap.put("[奋斗]",R.drawable.smiley_43);
        emojiMap.put("[发呆]",R.drawable.smiley_44);
        emojiMap.put("[右哼哼]",R.drawable.smiley_45);
        emojiMap.put("[拥抱]",R.drawable.smiley_46);
        emojiMap.put("[坏笑]",R.drawable.smiley_47);
        emojiMap.put("[飞吻]",R.drawable.smiley_48);
        emojiMap.put("[鄙视]",R.drawable.smiley_49);
        emojiMap.put("[晕]",R.drawable.smiley_50);
        emojiMap.put("[大兵]",R.drawable.smiley_51);
        emojiMap.put("[可怜]",R.drawable.smiley_52);
        emojiMap.put("[强]",R.drawable.smiley_53);
        emojiMap.put("[弱]",R.drawable.smiley_54);
        emojiMap.put("[握手]",R.drawable.smiley_55);
        emojiMap.put("[胜利]",R.drawable.smiley_56);
        emojiMap.put("[抱拳]",R.drawable.smiley_57);
        emojiMap.put("[凋谢]",R.drawable.smiley_58);
        emojiMap.put("[饭]",R.drawable.smiley_59);
        emojiMap.put("[蛋糕]",R.drawable.smiley_60);
        emojiMap.put("[西瓜]",R.drawable.smiley_61);
        emojiMap.put("[啤酒]",R.drawable.smiley_62);
        emojiMap.put("[飘虫]",R.drawable.smiley_63);
        emojiMap.put("[勾引]",R.drawable.smiley_64);
        // "[OK]" and "[NO]" are the only tags written in Latin letters.
        emojiMap.put("[OK]",R.drawable.smiley_65);
        emojiMap.put("[爱你]",R.drawable.smiley_66);
        emojiMap.put("[咖啡]",R.drawable.smiley_67);
        emojiMap.put("[钱]",R.drawable.smiley_68);
        emojiMap.put("[月亮]",R.drawable.smiley_69);
        emojiMap.put("[美女]",R.drawable.smiley_70);
        emojiMap.put("[刀]",R.drawable.smiley_71);
        emojiMap.put("[发抖]",R.drawable.smiley_72);
        emojiMap.put("[差劲]",R.drawable.smiley_73);
        emojiMap.put("[拳头]",R.drawable.smiley_74);
        emojiMap.put("[心碎]",R.drawable.smiley_75);
        emojiMap.put("[太阳]",R.drawable.smiley_76);
        emojiMap.put("[礼物]",R.drawable.smiley_77);
        emojiMap.put("[足球]",R.drawable.smiley_78);
        emojiMap.put("[骷髅]",R.drawable.smiley_79);
        emojiMap.put("[挥手]",R.drawable.smiley_80);
        emojiMap.put("[闪电]",R.drawable.smiley_81);
        emojiMap.put("[饥饿]",R.drawable.smiley_82);
        emojiMap.put("[困]",R.drawable.smiley_83);
        emojiMap.put("[咒骂]",R.drawable.smiley_84);
        emojiMap.put("[折磨]",R.drawable.smiley_85);
        emojiMap.put("[抠鼻]",R.drawable.smiley_86);
        emojiMap.put("[鼓掌]",R.drawable.smiley_87);
        emojiMap.put("[糗大了]",R.drawable.smiley_88);
        emojiMap.put("[左哼哼]",R.drawable.smiley_89);
        emojiMap.put("[哈欠]",R.drawable.smiley_90);
        emojiMap.put("[快哭了]",R.drawable.smiley_91);
        emojiMap.put("[吓]",R.drawable.smiley_92);
        emojiMap.put("[篮球]",R.drawable.smiley_93);
        emojiMap.put("[乒乓球]",R.drawable.smiley_94);
        emojiMap.put("[NO]",R.drawable.smiley_95);
        emojiMap.put("[跳跳]",R.drawable.smiley_96);
        emojiMap.put("[怄火]",R.drawable.smiley_97);
        emojiMap.put("[转圈]",R.drawable.smiley_98);
        emojiMap.put("[磕头]",R.drawable.smiley_99);
        emojiMap.put("[回头]",R.drawable.smiley_100);
        emojiMap.put("[跳绳]",R.drawable.smiley_101);
        emojiMap.put("[激动]",R.drawable.smiley_102);
        emojiMap.put("[街舞]",R.drawable.smiley_103);
        emojiMap.put("[献吻]",R.drawable.smiley_104);
        emojiMap.put("[左太极]",R.drawable.smiley_105);
        emojiMap.put("[右太极]",R.drawable.smiley_106);
        // This is the last put, so its tag is the final entry in iteration order.
        emojiMap.put("[闭嘴]",R.drawable.smiley_107);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The map SDK is initialized before instance is set and before the emoji table is filled.
        SDKInitializer.initialize(this);
        // instance is set before populateEmojis, so getInstance already returns this object while
        // the table is still filling.
        instance = this;
        populateEmojis();
    }
}
