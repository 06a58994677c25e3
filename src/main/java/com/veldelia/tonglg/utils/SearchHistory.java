package com.veldelia.tonglg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldelia.tonglg.base.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: the words searched, newest first, each once. Kept in the app's
 * preferences (through MyApp.context) as a JSON list, so it outlives the app and a sign-out.
 */
public class SearchHistory {

    private static final String FILE_NAME = "search_history";
    private static final String KEY = "history";

    private static SharedPreferences sp() {
        return MyApp.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static List<String> getHistory() {
        String json = sp().getString(KEY, "");
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * Puts the word first; an earlier search of the same word is dropped.
     */
    public static void addHistory(String word) {
        List<String> history = getHistory();
        history.remove(word);
        history.add(0, word);
        sp().edit().putString(KEY, new Gson().toJson(history)).apply();
    }

    public static void closeHistory() {
        sp().edit().remove(KEY).apply();
    }
}
