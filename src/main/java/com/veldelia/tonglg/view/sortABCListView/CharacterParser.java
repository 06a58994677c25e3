/*
 * One shared instance with a fixed output format converts text one char at a time through
 * pinyin4j. getSpelling appends a character's first reading, or the character itself when pinyin4j
 * returns no reading or rejects the format.
 */
package com.veldelia.tonglg.view.sortABCListView;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters to pinyin (pinyin4j): each Han character becomes its (first) reading in
 * lower case without tones, every other character stays as it is. "张三" gives "zhangsan".
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 女 comes out as "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    public String getSpelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // The loop walks UTF-16 chars, so a character outside the Basic Multilingual Plane is
        // handled as two separate halves.
        for (char c : chs.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Non-Han characters get null from pinyin4j and are copied unchanged, so "A张" gives
            // "Azhang".
            if (readings != null && readings.length > 0) {
                buffer.append(readings[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
