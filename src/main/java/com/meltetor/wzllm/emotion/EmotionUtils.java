/*
 * Maps bracketed text tokens such as "[微笑]" to mipmap image resource ids. A static initializer
 * fills one shared LinkedHashMap once, when the class is loaded, and getImgByName looks a token up
 * in it, returning -1 for unknown tokens. Iterating the map follows insertion order, so anything
 * that walks emojiMap sees the tokens in the order they are put below.
 */
package com.meltetor.wzllm.emotion;

import com.meltetor.wzllm.R;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The only field is static, so serializing an instance writes none of the map.
 */
public class EmotionUtils implements Serializable {

    /**
     * Public and mutable, so entries added or removed elsewhere affect every later lookup. The
     * keys include the square brackets, so lookups must include them too.
     */
    public static Map<String, Integer> emojiMap = new LinkedHashMap<>();

    static {
        // Runs once at class load, before the first access to emojiMap or getImgByName. Each put
        // both registers a token and fixes its position in iteration order.
        emojiMap.put("[微笑]", R.mipmap.expression_1);
        emojiMap.put("[撇嘴]", R.mipmap.expression_2);
        emojiMap.put("[色色]", R.mipmap.expression_3);
        emojiMap.put("[爱你]", R.mipmap.expression_4);
        emojiMap.put("[得意]", R.mipmap.expression_5);
        emojiMap.put("[大哭]", R.mipmap.expression_6);
        emojiMap.put("[害羞]", R.mipmap.expression_7);
        emojiMap.put("[闭嘴]", R.mipmap.expression_8);
        emojiMap.put("[瞌睡]", R.mipmap.expression_9);
        emojiMap.put("[抓狂]", R.mipmap.expression_10);
        emojiMap.put("[哼]", R.mipmap.expression_11);
        emojiMap.put("[可爱]", R.mipmap.expression_12);
        emojiMap.put("[怒]", R.mipmap.expression_13);
        emojiMap.put("[汗]", R.mipmap.expression_14);
        emojiMap.put("[惊讶]", R.mipmap.expression_15);
        emojiMap.put("[睡觉]", R.mipmap.expression_16);
        emojiMap.put("[酷]", R.mipmap.expression_17);
        emojiMap.put("[偷笑]", R.mipmap.expression_18);
        emojiMap.put("[笑cry]", R.mipmap.expression_19);
        emojiMap.put("[doge]", R.mipmap.expression_20);
        emojiMap.put("[喵喵]", R.mipmap.expression_21);
        // Repeats the key "[可爱]" from above: put replaces expression_12 with expression_22 for
        // that token, while the entry keeps its earlier position, so lookups of "[可爱]" return
        // expression_22.
        emojiMap.put("[可爱]", R.mipmap.expression_22);
        emojiMap.put("[白眼]", R.mipmap.expression_23);
        emojiMap.put("[傲慢]", R.mipmap.expression_24);
        // Same rule for "[撇嘴]": its value becomes expression_25 and it stays second in iteration
        // order.
        emojiMap.put("[撇嘴]", R.mipmap.expression_25);
        emojiMap.put("[困]", R.mipmap.expression_26);
        emojiMap.put("[恼火]", R.mipmap.expression_27);
        // Same rule for "[汗]": expression_28 replaces expression_14.
        emojiMap.put("[汗]", R.mipmap.expression_28);
        emojiMap.put("[憨笑]", R.mipmap.expression_29);
        emojiMap.put("[大兵]", R.mipmap.expression_30);
        emojiMap.put("[奋斗]", R.mipmap.expression_31);
        emojiMap.put("[骂]", R.mipmap.expression_32);
        emojiMap.put("[疑问]", R.mipmap.expression_33);
        emojiMap.put("[嘘]", R.mipmap.expression_34);
        emojiMap.put("[晕]", R.mipmap.expression_35);
        emojiMap.put("[折磨]", R.mipmap.expression_36);
        emojiMap.put("[衰]", R.mipmap.expression_37);
        emojiMap.put("[骷髅头]", R.mipmap.expression_38);
        emojiMap.put("[敲打]", R.mipmap.expression_39);
        emojiMap.put("[再见]", R.mipmap.expression_40);
        emojiMap.put("[抠鼻]", R.mipmap.expression_42);
        emojiMap.put("[故障]", R.mipmap.expression_43);
        emojiMap.put("[溴大了]", R.mipmap.expression_44);
        emojiMap.put("[坏笑]", R.mipmap.expression_45);
        emojiMap.put("[左哼哼]", R.mipmap.expression_46);
        emojiMap.put("[右哼哼]", R.mipmap.expression_47);
        emojiMap.put("[打哈欠]", R.mipmap.expression_48);
        emojiMap.put("[鄙视]", R.mipmap.expression_49);
        emojiMap.put("[委屈]", R.mipmap.expression_50);
        emojiMap.put("[难过]", R.mipmap.expression_51);
        emojiMap.put("[阴险]", R.mipmap.expression_52);
        emojiMap.put("[亲亲]", R.mipmap.expression_53);
        emojiMap.put("[吓]", R.mipmap.expression_54);
        emojiMap.put("[可怜]", R.mipmap.expression_55);
        emojiMap.put("[西瓜]", R.mipmap.expression_57);
        emojiMap.put("[啤酒]", R.mipmap.expression_58);
        emojiMap.put("[篮球]", R.mipmap.expression_59);
        emojiMap.put("[兵乓球]", R.mipmap.expression_60);
        emojiMap.put("[咖啡]", R.mipmap.expression_61);
        emojiMap.put("[吃饭]", R.mipmap.expression_62);
        emojiMap.put("[猪头]", R.mipmap.expression_63);
        emojiMap.put("[玫瑰]", R.mipmap.expression_64);
        emojiMap.put("[凋谢]", R.mipmap.expression_65);
        emojiMap.put("[嘴唇]", R.mipmap.expression_66);
        emojiMap.put("[爱心]", R.mipmap.expression_67);
        emojiMap.put("[心碎了]", R.mipmap.expression_68);
        emojiMap.put("[蛋糕]", R.mipmap.expression_69);
        emojiMap.put("[闪电]", R.mipmap.expression_70);
        emojiMap.put("[炸弹]", R.mipmap.expression_71);
        emojiMap.put("[刀]", R.mipmap.expression_72);
        emojiMap.put("[足球]", R.mipmap.expression_73);
        emojiMap.put("[瓢虫]", R.mipmap.expression_74);
        emojiMap.put("[屎]", R.mipmap.expression_75);
        emojiMap.put("[月亮]", R.mipmap.expression_76);
        emojiMap.put("[太阳]", R.mipmap.expression_77);
        emojiMap.put("[礼物]", R.mipmap.expression_78);
        emojiMap.put("[拥抱]", R.mipmap.expression_79);
        emojiMap.put("[厉害]", R.mipmap.expression_80);
        emojiMap.put("[差劲]", R.mipmap.expression_81);
        emojiMap.put("[握手]", R.mipmap.expression_82);
        emojiMap.put("[剪刀手]", R.mipmap.expression_83);
        emojiMap.put("[合手]", R.mipmap.expression_84);
        emojiMap.put("[勾引]", R.mipmap.expression_85);
        emojiMap.put("[强]", R.mipmap.expression_86);
        emojiMap.put("[弱]", R.mipmap.expression_87);
        emojiMap.put("[三指]", R.mipmap.expression_88);
        emojiMap.put("[食指]", R.mipmap.expression_89);
        emojiMap.put("[OK]", R.mipmap.expression_90);
        emojiMap.put("[恋爱]", R.mipmap.expression_91);
        emojiMap.put("[飞吻]", R.mipmap.expression_92);
        emojiMap.put("[右蹦蹦]", R.mipmap.expression_93);
        emojiMap.put("[发抖]", R.mipmap.expression_94);
        emojiMap.put("[生气]", R.mipmap.expression_95);
        emojiMap.put("[举白旗]", R.mipmap.expression_96);
        emojiMap.put("[QQ]", R.mipmap.expression_97);
        emojiMap.put("[向后看]", R.mipmap.expression_98);
        emojiMap.put("[跳跳]", R.mipmap.expression_99);
        emojiMap.put("[投降]", R.mipmap.expression_100);
        emojiMap.put("[跳绳]", R.mipmap.expression_101);
        emojiMap.put("[天使]", R.mipmap.expression_102);
        emojiMap.put("[调皮]", R.mipmap.expression_103);
        emojiMap.put("[女Q]", R.mipmap.expression_104);
        emojiMap.put("[男Q]", R.mipmap.expression_105);
    }

    /**
     * Needs an exact, case-sensitive match including the brackets: "[微笑]" gives
     * R.mipmap.expression_1, while "微笑" or "[ok]" give -1. A null name also gives -1, because
     * LinkedHashMap accepts null in get.
     */
    public static int getImgByName(String imgName) {
        Integer integer = emojiMap.get(imgName);
        // The null check comes before unboxing, since unboxing a missing entry would throw
        // NullPointerException; -1 marks a token that has no image.
        return integer == null ? -1 : integer;
    }
}
