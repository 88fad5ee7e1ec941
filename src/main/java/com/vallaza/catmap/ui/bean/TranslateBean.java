/*
 * Maps a translation reply that has no info/code envelope, so success shows only by data being
 * present. Reading get(0) of translations needs a null check and an empty check first.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * A translation reply: {"data":{"translations":[{"translatedText":...}]}}, no envelope.
 */
public class TranslateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TranslationsBean> translations;

        public List<TranslationsBean> getTranslations() {
            return translations;
        }

        public static class TranslationsBean {
            private String translatedText;

            public String getTranslatedText() {
                return translatedText;
            }
        }
    }
}
