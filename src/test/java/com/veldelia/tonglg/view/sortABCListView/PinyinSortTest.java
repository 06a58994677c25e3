package com.veldelia.tonglg.view.sortABCListView;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The contact list is sectioned by the first pinyin letter of each name, A to Z, and names that
 * don't start with a letter go under "#" after Z.
 */
public class PinyinSortTest {

    /** The section letter as the contacts page derives it from CharacterParser's pinyin. */
    private static SortModel row(String name) {
        SortModel model = new SortModel();
        model.setName(name);
        String first = CharacterParser.getInstance().getSpelling(name).substring(0, 1).toUpperCase();
        model.setSortLetters(first.matches("[A-Z]") ? first : "#");
        return model;
    }

    @Test
    public void contactsSortByPinyinFirstLetterWithHashLast() {
        List<SortModel> list = new ArrayList<>();
        for (String name : new String[]{"张三", "123", "李四", "bob", "阿明", "王五", "@home", "陈晨"}) {
            list.add(row(name));
        }
        Collections.sort(list, new PinyinComparator());

        StringBuilder letters = new StringBuilder();
        List<String> names = new ArrayList<>();
        for (SortModel m : list) {
            letters.append(m.getSortLetters());
            names.add(m.getName());
        }
        assertEquals("ABCLWZ##", letters.toString());
        assertEquals("阿明", names.get(0));
        assertEquals("bob", names.get(1));
        assertEquals("陈晨", names.get(2));
        assertEquals("张三", names.get(5));
    }

    @Test
    public void hanCharactersBecomeTonelessPinyinAndOthersStay() {
        assertEquals("zhangsan", CharacterParser.getInstance().getSpelling("张三"));
        assertEquals("a1b", CharacterParser.getInstance().getSpelling("a1b"));
    }
}
