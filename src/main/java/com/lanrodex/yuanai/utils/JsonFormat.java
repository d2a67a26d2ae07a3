package com.lanrodex.yuanai.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Indents JSON for the log; other text is returned as it is.
 */
public class JsonFormat {

    public static String format(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            return text;
        }
        try {
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(trimmed));
        } catch (RuntimeException e) {
            return text;
        }
    }
}
