/*
 * Keeps the help question list: code and info, then object wrapping helpList, each question with
 * its texts and a list of answers. Only AnswerList has a setter, for its checked mark, and
 * reflection fills the rest. HelpListBean and AnswerList both implement Serializable, so a
 * question can be written out whole with its answers.
 */
package com.vallaza.catmap.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Help questions with their answers (helps_list.rm); object holds helpList.
 */
public class Ct1ListBean {

    private String info;
    private int code;
    private ObjectBean object;
    private boolean refrsh;

    public String getInfo() {
        return info;
    }

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<HelpListBean> helpList;

        public List<HelpListBean> getHelpList() {
            return helpList;
        }

        /**
         * One question; rides in an Intent to the landscape screen.
         */
        public static class HelpListBean implements Serializable {
            private String question;
            private String questionEn;
            /**
             * The elements must stay Serializable; a field of a non-serializable type would make
             * writing the question throw NotSerializableException.
             */
            private List<AnswerList> answerList;

            public String getQuestion() {
                return question;
            }

            public String getQuestionEn() {
                return questionEn;
            }

            public List<AnswerList> getAnswerList() {
                return answerList;
            }

            /**
             * No serialVersionUID is declared, so Java computes one from the class's shape, and
             * any change to its fields alters it.
             */
            public static class AnswerList implements Serializable {
                private String answer;
                private String answerEn;
                /**
                 * Marks the chosen answer; set by the screen, not by the server.
                 */
                private boolean checked;

                public String getAnswer() {
                    return answer;
                }

                public String getAnswerEn() {
                    return answerEn;
                }

                public boolean isChecked() {
                    return checked;
                }

                /**
                 * The mark lives only in this object, and a fresh reply starts every answer at
                 * false.
                 */
                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
